package app.sound

/**
 * A key sound; value is the sound file's path in assets.
 */
data class SoundItem(val name: String, val value: String, var isSelected: Boolean = false)
