/*
 * Launches two independent coroutines in the receiver scope: one vibrates if vibration is enabled,
 * and the other plays the key's sound if sound is enabled.
 */
package com.velrinix.cheeetahkeyboard.android

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.feedbackOnKey(keyboard: CustomKeyboard, code: Int) {
    launch {
        if (keyboard.vibrationEnabled) keyboard.vibrateKeyBridge()
    }

    launch {
        if (keyboard.soundEnabled) keyboard.launchSoundBridge(code)
    }
}
