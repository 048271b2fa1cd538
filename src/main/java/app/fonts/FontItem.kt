package app.fonts

/**
 * A key font; value is the font file's path in assets.
 */
data class FontItem(val name: String, val value: String, var selected: Boolean = false)
