package app.theme

/**
 * One entry of a theme grid; res is a drawable or a colour resource.
 */
data class KeyTheme(val name: String, val res: Int, var selected: Boolean = false)
