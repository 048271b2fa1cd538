package menu

/**
 * A settings menu entry: layout is the card's background drawable, icon its icon drawable.
 * SettingActivity (Kotlin) calls getTitle() by name, so the title is read through that function.
 */
data class MenuItem(val id: Int, private val title: String, val layout: Int, val icon: Int) {
    fun getTitle(): String = title
}
