/*
 * Dismisses the emoji popup when the keyboard hides, but only if the popup is showing. Height
 * changes are ignored.
 */
package com.velrinix.cheeetahkeyboard.android

import emojikeyboard.EmojiKeyboardPopup

class PopupDismissListener(private val popup: EmojiKeyboardPopup) : EmojiKeyboardPopup.KeyboardHeightListener {

    override fun onKeyboardHidden() {
        if (popup.isShowing) {
            popup.dismiss()
        }
    }

    override fun onKeyboardHeightChanged(height: Int) {
    }
}
