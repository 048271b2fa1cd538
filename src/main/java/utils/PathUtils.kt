package utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * Turns a picked image uri into a file path: a file uri gives its path, a content uri the
 * "_data" column of its row.
 */
object PathUtils {

    fun getPath(context: Context, uri: Uri): String? {
        if ("file".equals(uri.scheme, ignoreCase = true)) return uri.path
        if (!"content".equals(uri.scheme, ignoreCase = true)) return null
        val column = MediaStore.Images.Media.DATA
        context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) return cursor.getString(cursor.getColumnIndexOrThrow(column))
        }
        return null
    }
}
