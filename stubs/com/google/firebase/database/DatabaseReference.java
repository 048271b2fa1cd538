// Stand-in for the Firebase Realtime Database: a path in the local JSON tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Reads the file and delivers the snapshot of this path on the main looper, after this
     * returns. A file that cannot be read or parsed goes to onCancelled.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Object tree;
                try {
                    tree = readTree();
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError(String.valueOf(e.getMessage())));
                    return;
                }
                listener.onDataChange(new DataSnapshot(DataSnapshot.walk(tree, path)));
            }
        });
        return listener;
    }

    private static Object readTree() throws Exception {
        String fileName = System.getProperty("firebase.database.file");
        if (fileName == null) {
            return new JSONObject();
        }
        byte[] bytes = Files.readAllBytes(new File(fileName).toPath());
        return new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue();
    }
}
