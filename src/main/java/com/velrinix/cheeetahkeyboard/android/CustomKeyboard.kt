/*
 * Runs an input method that shows one of several XML key layouts, turns key presses into text in
 * the focused editor, and switches between English, Farsi, Pashto, symbol, number and phone
 * layouts. Taps on the keyboard view come back through the action listener overrides, and onKey
 * hands each one to a main-thread coroutine. In that coroutine, handleKeyCode does one of three
 * things: it commits a separator directly, runs a control action, or appends the character to
 * composingText. That buffer is shown as composing text until a separator, an emoji, closing the
 * keyboard or a moved selection commits or drops it. The layout depends on the editor's input
 * type, the system subtype locale and stored preferences, and updateKeyboardForSubtype and
 * updateLanguageKeyboard write the choice into currentKeyboard and the shared currentLocale.
 * onCreate must run first, because it sets prefs, the input method manager and wordSeparators,
 * which every later callback reads.
 */
package com.velrinix.cheeetahkeyboard.android

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.inputmethodservice.InputMethodService
import android.inputmethodservice.Keyboard
import android.media.MediaPlayer
import android.os.Handler
import android.os.Vibrator
import android.text.InputType
import android.text.method.MetaKeyKeyListener
import android.view.Gravity
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.CompletionInfo
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.view.inputmethod.InputMethodSubtype

import com.fancyledkeyboard.photokeyboardaps.R

import emojikeyboard.EmojiKeyboardPopup

import app.databinding.EmojiListBinding

import preferences.KeyboardThemes
import preferences.PreferenceStore

import softkeyboard.CandidateView
import softkeyboard.LatinKeyboard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own OnKeyboardActionListener, so inputView sends presses, text and swipes back to
 * the overrides below.
 */
class CustomKeyboard : InputMethodService(), android.inputmethodservice.KeyboardView.OnKeyboardActionListener {
    private lateinit var vibrator: Vibrator
    private lateinit var inputMethodManager: InputMethodManager
    /**
     * Reassigned on every onCreateInputView call, including the one onStartInput makes for each
     * new editor.
     */
    private lateinit var inputView: LatinKeyboardViewEnglish
    private lateinit var candidateView: CandidateView
    /**
     * Reset to null at each input start; pickCandidate returns at once while it is null.
     */
    private var completions: Array<CompletionInfo>? = null

    /**
     * Besides suggestions, this flag decides whether hardware keys are turned into characters by
     * processUnicodeKey and whether onKeyUp updates metaState.
     */
    private var suggestionsEnabled = false
    /**
     * Set only when the editor asks for auto complete; it gates swipeRight and the completion
     * branch of pickCandidate.
     */
    private var fullscreenMode = false
    /**
     * Read from preferences in onCreateInputView and again in onStartInput; handleKeyCode checks
     * both flags before launching feedback.
     */
    internal var soundEnabled = false
    internal var vibrationEnabled = false

    private var popupWindow: EmojiKeyboardPopup? = null

    /**
     * Display width at the last layout rebuild, compared with maxWidth in onInitializeInterface.
     */
    private var lastMaxWidth = 0
    /**
     * Toggled by two shift taps less than 800 ms apart; while true, qwerty stays shifted.
     */
    private var capsLocked = false
    private var lastShiftTapTime: Long = 0
    /**
     * Modifier state tracked by MetaKeyKeyListener for hardware keys; cleared on a new input but
     * kept when the same editor restarts.
     */
    private var metaState: Long = 0
    /**
     * Characters from a string resource; a key code whose character appears here commits the
     * pending word and is then sent on its own.
     */
    private lateinit var wordSeparators: String

    /**
     * Layout chosen by onStartInput and the locale logic. It can differ from what inputView shows,
     * because toggleShift and handleKeyModeChange call setKeyboard without changing it.
     */
    private var currentKeyboard: LatinKeyboard? = null
    private var qwertyKeyboard: LatinKeyboard? = null
    private var numbersKeyboard: LatinKeyboard? = null
    private var symbolsKeyboard: LatinKeyboard? = null
    private var symbolsShiftKeyboard: LatinKeyboard? = null
    private var farsiKeyboard: LatinKeyboard? = null

    private var phoneKeyboard: LatinKeyboard? = null
    private var pashtoKeyboard: LatinKeyboard? = null
    private var symbolsAfKeyboard: LatinKeyboard? = null
    private var symbolsShiftAfKeyboard: LatinKeyboard? = null

    /**
     * Characters typed since the last commit. Each change is mirrored into the editor with
     * setComposingText, and the buffer is cleared whenever it is committed or discarded.
     */
    private var composingText = StringBuilder()
    /**
     * pickCandidate commits entry i of this list followed by a space.
     */
    private var candidateList: ArrayList<String>? = null

    override fun onCreate() {
        super.onCreate()

        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        wordSeparators = resources.getString(R.string.word_separators)
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator

        // Set here so later callbacks can read it; as a lateinit, any read before onCreate would
        // throw.
        prefs = PreferenceStore(this)
    }
    /**
     * The first call always builds all nine layouts. A later call rebuilds them only if maxWidth
     * differs from lastMaxWidth: if maxWidth stays 1080, it returns early; if it changes to 2340,
     * the value is recorded and every layout is rebuilt for the new width.
     */
    override fun onInitializeInterface() {
        if (qwertyKeyboard != null) {
            val displayWidth = maxWidth
            if (displayWidth == lastMaxWidth) return
            lastMaxWidth = displayWidth
        }
        qwertyKeyboard = LatinKeyboard(this, R.xml.qwerty)
        symbolsKeyboard = LatinKeyboard(this, R.xml.symbols)
        symbolsShiftKeyboard = LatinKeyboard(this, R.xml.symbols_shift)
        phoneKeyboard = LatinKeyboard(this, R.xml.phone)
        numbersKeyboard = LatinKeyboard(this, R.xml.numbers)
        farsiKeyboard = LatinKeyboard(this, R.xml.farsi)
        pashtoKeyboard = LatinKeyboard(this, R.xml.pashto)
        symbolsAfKeyboard = LatinKeyboard(this, R.xml.symbols_af)
        symbolsShiftAfKeyboard = LatinKeyboard(this, R.xml.symbols_shift_af)
    }

    override fun onCreateCandidatesView(): View {
        candidateView = CandidateView(this)
        candidateView.setService(this)
        return candidateView
    }

    /**
     * Inflates the themed key layout picked by the keyboard_key index and applies the sound,
     * vibration and background preferences. It returns the inflated root, while inputView points
     * at the keyboard inside it.
     */
    override fun onCreateInputView(): View {

        val inflater = layoutInflater
        val keysLayouts = KeyboardThemes.keyLayouts()
        // The stored keyboard_key value is used directly as an index, so it must lie within the
        // list returned by keyLayouts.
        val view = inflater.inflate(
            keysLayouts[prefs.getInt("keyboard_key")], null, true
        )
        inputView = view.findViewById(R.id.keyboard)
        soundEnabled = prefs.getBoolean("enable_sound")

        // Indexes 0 to 9 each pick an asset file name for playSound; any other index leaves the
        // previous name in place.
        if (soundEnabled) {
            when (prefs.getInt("keyboard_sound")) {
                0 -> soundFileName = getString(R.string.click_value)
                1 -> soundFileName = getString(R.string.dog_value)
                2 -> soundFileName = getString(R.string.funny_value)
                3 -> soundFileName = getString(R.string.knock_value)
                4 -> soundFileName = getString(R.string.littlero_value)
                5 -> soundFileName = getString(R.string.pop_value)
                6 -> soundFileName = getString(R.string.shooting_value)
                7 -> soundFileName = getString(R.string.taira_value)
                8 -> soundFileName = getString(R.string.type_value)
                9 -> soundFileName = getString(R.string.water_value)
            }
        }

        vibrationEnabled = prefs.getBoolean("enable_vibration")
        inputView.setOnKeyboardActionListener(this)

        // A background_status of 3 uses a colour, 2 a drawable and 4 a stored photo; any other
        // value keeps the layout's own background.
        when (prefs.getInt("background_status")) {
            3 -> {
                val colors = KeyboardThemes.colors()
                inputView.setBackgroundResource(colors[prefs.getInt("color_keyboard")])
            }
            2 -> {
                val backgrounds = KeyboardThemes.backgrounds()
                inputView.setBackgroundResource(backgrounds[prefs.getInt("background_keyboard")])
            }
            4 -> applyBackgroundImage()
        }
        // Each ACTION_DOWN closes the view's popups. Returning false lets the view still handle
        // the touch as a key press.
        inputView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                inputView.closing()
            }
            false
        }
        // Besides returning a layout, updateKeyboardForSubtype also sets currentKeyboard and
        // currentLocale.
        setKeyboard(updateKeyboardForSubtype())
        return view
    }

    /**
     * Rebuilds the input view for every editor so preference changes take effect, resets composing
     * and suggestion state, then picks a layout from the input type class.
     */
    override fun onStartInput(attribute: EditorInfo, restarting: Boolean) {
        super.onStartInput(attribute, restarting)
        setInputView(onCreateInputView())
        composingText.setLength(0)
        if (!restarting) metaState = 0
        suggestionsEnabled = false
        fullscreenMode = false
        completions = null

        // TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_EMAIL_ADDRESS masks to the text class
        // here. The variation mask then yields the email variation, which gives qwerty, en_US and
        // no suggestions.
        when (attribute.inputType and InputType.TYPE_MASK_CLASS) {
            InputType.TYPE_CLASS_TEXT -> {
                currentKeyboard = updateKeyboardForSubtype()
                suggestionsEnabled = prefs.getBoolean("suggestion")
                val checkedVariation = attribute.inputType and InputType.TYPE_MASK_VARIATION

                // Password fields never get suggestions, whatever the preference says.
                if (checkedVariation == InputType.TYPE_TEXT_VARIATION_PASSWORD || checkedVariation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    suggestionsEnabled = false
                }

                // Email, URI and filter fields force English qwerty, overriding both the subtype
                // and the language preferences.
                if (checkedVariation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS || checkedVariation == InputType.TYPE_TEXT_VARIATION_URI || checkedVariation == InputType.TYPE_TEXT_VARIATION_FILTER) {
                    suggestionsEnabled = false
                    currentLocale = "en_US"
                    currentKeyboard = qwertyKeyboard
                }
                // Auto complete fields turn suggestions off; fullscreenMode copies the service's
                // current fullscreen state.
                if (attribute.inputType and InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE != 0) {
                    suggestionsEnabled = false
                    fullscreenMode = isFullscreenMode
                }
                updateShiftState(attribute)
            }
            InputType.TYPE_CLASS_NUMBER -> {
                currentKeyboard = numbersKeyboard
            }
            InputType.TYPE_CLASS_PHONE -> {
                currentKeyboard = phoneKeyboard
            }
            // Date and time fields use the symbols layout.
            InputType.TYPE_CLASS_DATETIME -> {
                currentKeyboard = symbolsKeyboard
            }
            else -> {
                currentKeyboard = updateKeyboardForSubtype()
                updateShiftState(attribute)
            }
        }
        // Layouts are null until onInitializeInterface has built them, and this block is skipped
        // in that case.
        currentKeyboard?.let {
            it.setImeOptions(resources, attribute.imeOptions)
            soundEnabled = prefs.getBoolean("enable_sound")
            vibrationEnabled = prefs.getBoolean("enable_vibration")
        }
        setKeyboard(currentKeyboard)
    }

    /**
     * Dismisses any emoji popup left from earlier input, closes the view's popups and shows the
     * current subtype on the space key.
     */
    override fun onStartInputView(attribute: EditorInfo, restarting: Boolean) {
        super.onStartInputView(attribute, restarting)
        dismissPopup()
        inputView.closing()
        val subtype = inputMethodManager.currentInputMethodSubtype
        inputView.setSubtypeOnSpaceKey(subtype)
    }

    /**
     * Clears the buffer without calling commitText. currentKeyboard is reset to qwerty, but
     * inputView keeps its layout until the next setKeyboard.
     */
    override fun onFinishInput() {
        super.onFinishInput()
        composingText.setLength(0)
        setCandidatesViewShown(false)
        currentKeyboard = qwertyKeyboard
        inputView.closing()
    }

    override fun onDisplayCompletions(info: Array<CompletionInfo>?) {}

    /**
     * The subtype locale picks a layout first; updateLanguageKeyboard may then override it and
     * applies the result. For example, with an en_US subtype and both enable_language and
     * enable_persian set, Farsi is shown.
     */
    override fun onCurrentInputMethodSubtypeChanged(subtype: InputMethodSubtype) {
        inputView.setSubtypeOnSpaceKey(subtype)
        when (subtype.locale) {
            "ps_AF" -> {
                currentKeyboard = pashtoKeyboard
                currentLocale = "ps_AF"
            }
            "fa_AF" -> {
                currentKeyboard = farsiKeyboard
                currentLocale = "fa_AF"
            }
            else -> {
                currentKeyboard = qwertyKeyboard
                currentLocale = "en_US"
            }
        }
        updateLanguageKeyboard()
    }

    override fun onPress(primaryCode: Int) {
        inputView.setPreviewEnabled(true)
        // Preview is re-enabled on every press and turned off only for these codes: emoji
        // popup, delete, space, mode change, shift, and -101.
        if (primaryCode == -10000 || primaryCode == -101 || primaryCode == Keyboard.KEYCODE_DELETE || primaryCode == 32 || primaryCode == Keyboard.KEYCODE_MODE_CHANGE || primaryCode == Keyboard.KEYCODE_SHIFT)
            inputView.setPreviewEnabled(false)
    }

    override fun onRelease(primaryCode: Int) {
    }

    /**
     * Handling runs later on the main thread, after this callback has returned.
     */
    override fun onKey(primaryCode: Int, keyCodes: IntArray) {
        serviceScope.launch { handleKeyCode(primaryCode, keyCodes) }
    }

    /**
     * The batch edit groups the commit of pending composing text with the new text, so the editor
     * sees one change. The composing text is committed first so it stays in front of the new text.
     */
    override fun onText(text: CharSequence) {
        val ic = currentInputConnection ?: return
        ic.beginBatchEdit()
        if (composingText.isNotEmpty()) commitComposingText(ic)
        ic.commitText(text, 1)
        ic.endBatchEdit()
        updateShiftState(currentInputEditorInfo)
    }

    /**
     * A left swipe deletes like the delete key, a right swipe picks candidate 0 only in fullscreen
     * mode, and a down swipe commits the pending text and hides the keyboard.
     */
    override fun swipeLeft() {
        handleDelete()
    }

    override fun swipeRight() {
        if (fullscreenMode) pickDefaultCandidate()
    }

    override fun swipeDown() { closeKeyboard() }
    override fun swipeUp() { }

    /**
     * On the first Back press, inputView gets a chance to consume it. Delete with pending
     * composing text goes through onKey, so the buffer shrinks instead of the editor's text. Enter
     * returns false so the event is not consumed here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (event.repeatCount == 0) {
                    if (inputView.handleBack()) return true
                }
            }
            KeyEvent.KEYCODE_DEL -> {
                if (composingText.isNotEmpty()) {
                    onKey(Keyboard.KEYCODE_DELETE, intArrayOf())
                    return true
                }
            }
            KeyEvent.KEYCODE_ENTER -> return false
            KeyEvent.KEYCODE_SPACE -> {
                // Alt+Space types "android"
                if (event.metaState and KeyEvent.META_ALT_ON != 0) {
                    val ic = currentInputConnection
                    if (ic != null) {
                        ic.clearMetaKeyStates(KeyEvent.META_ALT_ON)
                        sendKeyPress(KeyEvent.KEYCODE_A)
                        sendKeyPress(KeyEvent.KEYCODE_N)
                        sendKeyPress(KeyEvent.KEYCODE_D)
                        sendKeyPress(KeyEvent.KEYCODE_R)
                        sendKeyPress(KeyEvent.KEYCODE_O)
                        sendKeyPress(KeyEvent.KEYCODE_I)
                        sendKeyPress(KeyEvent.KEYCODE_D)
                        return true
                    }
                }
                // With suggestions on, keys that map to a character are consumed and typed through
                // processUnicodeKey; otherwise they fall through to super.
                if (suggestionsEnabled) {
                    if (processUnicodeKey(keyCode, event)) return true
                }
            }
            else -> {
                if (suggestionsEnabled) {
                    if (processUnicodeKey(keyCode, event)) return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (suggestionsEnabled) {
            // Releases modifiers only while suggestions are on, matching the presses tracked in
            // processUnicodeKey.
            metaState = MetaKeyKeyListener.handleKeyUp(metaState, keyCode, event)
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onUpdateSelection(oldSelStart: Int, oldSelEnd: Int, newSelStart: Int, newSelEnd: Int,
        candidatesStart: Int, candidatesEnd: Int) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd)
        // If the cursor no longer sits at the end of the composing region, the buffer is dropped
        // and the editor keeps its text as is. For example, with "hel" composed at 10 to 13 and a
        // tap at position 5, newSelStart 5 is not 13, so the buffer is reset.
        if (composingText.isNotEmpty() && (newSelStart != candidatesEnd || newSelEnd != candidatesEnd)) {
            composingText.setLength(0)
            currentInputConnection?.finishComposingText()
        }
    }

    private fun pickDefaultCandidate() { pickCandidate(0) }
    /**
     * Switches to the main thread because playSound builds a Handler on the current thread's
     * Looper, which an IO worker thread lacks.
     */
    private suspend fun launchSoundCoroutine(primaryCode: Int) = Dispatchers.Main { playSound(this@CustomKeyboard, soundFileName) }

    private fun playSound(context: Context, sound: String) {
        try {
            // Each press creates a new player, and playback is cut off and the player released
            // after 200 ms. Any failure is only logged; the key has already been typed.
            val mediaPlayer = MediaPlayer()
            // openFd works only for assets stored uncompressed in the package; otherwise it
            // throws, and the catch below logs it.
            val descriptor = context.assets.openFd(sound)
            mediaPlayer.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
            // MediaPlayer allows the caller to close the descriptor once setDataSource has
            // returned.
            descriptor.close()
            mediaPlayer.prepare()
            mediaPlayer.setVolume(1f, 1f)
            mediaPlayer.isLooping = false
            mediaPlayer.start()
            Handler().postDelayed({ mediaPlayer.stop(); mediaPlayer.release() }, 200)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Internal entry points to the private sound and vibration coroutines; they take the same path
     * as a normal key press.
     */
    internal suspend fun launchSoundBridge(code: Int) = launchSoundCoroutine(code)

    internal suspend fun vibrateKeyBridge() = vibrateKeyCoroutine()

    /**
     * Vibrates for 60 ms on the main thread; any failure is printed and dropped.
     */
    private suspend fun vibrateKeyCoroutine() = Dispatchers.Main {
        runCatching { vibrator.vibrate(60) }.onFailure { it.printStackTrace() }
    }

    /**
     * Newline and digits are sent as key events so the editor treats them like hardware keys;
     * every other code is committed as text. For example, '7' (code 55) gives KEYCODE_0 + 55 - 48,
     * which is KEYCODE_7.
     */
    private fun sendCharacter(char: Int) {
        if (char == '\n'.code) {
            sendKeyPress(KeyEvent.KEYCODE_ENTER)
        } else if (char in '0'.code..'9'.code) {
            sendKeyPress(KeyEvent.KEYCODE_0 + char - '0'.code)
        } else {
            currentInputConnection.commitText(char.toChar().toString(), 1)
        }
    }

    private fun setKeyboard(keyboard: LatinKeyboard?) { inputView.keyboard = keyboard }

    /**
     * Builds a new popup on each call and replaces the stored reference. The popup spans the full
     * width at the keyboard's height and sits at the bottom of the keyboard's root view.
     */
    private fun showEmojiPopup() {
        val inflater = baseContext.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding: EmojiListBinding = EmojiListBinding.inflate(inflater)
        val keyboardPopup = EmojiKeyboardPopup(binding.root, this)
        popupWindow = keyboardPopup
        keyboardPopup.watchKeyboardHeight()
        popupWindow!!.setDimensions(ViewGroup.LayoutParams.MATCH_PARENT, inputView.height)
        popupWindow!!.showAtLocation(inputView.rootView, Gravity.BOTTOM, 10, 10)
        popupWindow!!.setHeightListener(PopupDismissListener(keyboardPopup))
        // Each emoji is appended and committed at once, so any pending composing text is committed
        // together with it, ahead of the emoji.
        popupWindow!!.setEmojiClickListener {
            composingText.append(it.emoji)
            commitComposingText(currentInputConnection)
        }
        popupWindow!!.setBackspaceListener { handleDelete() }
    }

    /**
     * Turns a hardware key into a character using the tracked modifier state, and combines dead
     * keys. An accent key is stripped of its combining flag and typed as a character; if the next
     * key, such as e, combines with it, the accent is removed from the buffer and the combined
     * letter, é, is typed instead.
     */
    private fun processUnicodeKey(keyCode: Int, event: KeyEvent): Boolean {
        metaState = MetaKeyKeyListener.handleKeyDown(metaState, keyCode, event)
        var c = event.getUnicodeChar(MetaKeyKeyListener.getMetaState(metaState))
        metaState = MetaKeyKeyListener.adjustMetaAfterKeypress(metaState)
        val ic = currentInputConnection
        // Returns false when there is no character or no connection, so onKeyDown hands the event
        // to super.
        if (c == 0 || ic == null) return false
        if (c and KeyCharacterMap.COMBINING_ACCENT != 0) {
            c = c and KeyCharacterMap.COMBINING_ACCENT_MASK
        }
        if (composingText.isNotEmpty()) {
            val accent = composingText[composingText.length - 1]
            val composed = KeyEvent.getDeadChar(accent.code, c)
            if (composed != 0) {
                c = composed
                composingText.setLength(composingText.length - 1)
            }
        }
        // The character goes through onKey, the same path as an on-screen key, including sound and
        // vibration.
        onKey(c, intArrayOf())
        return true
    }

    /**
     * Each language applies only when enable_language is also set. Persian is checked last, so
     * when both languages are set, Farsi wins. The method always ends by showing currentKeyboard.
     */
    private fun updateLanguageKeyboard() {
        if (prefs.getBoolean("language_pashto")) {
            if (prefs.getBoolean("enable_language")) {
                currentKeyboard = pashtoKeyboard
                currentLocale = "ps_AF"
            }
        }
        if (prefs.getBoolean("enable_persian")) {
            if (prefs.getBoolean("enable_language")) {
                currentKeyboard = farsiKeyboard
                currentLocale = "fa_AF"
            }
        }
        setKeyboard(currentKeyboard)
    }

    /**
     * Updates only the qwerty shift key. It clears the label so the icon shows, and uses the "on"
     * icon while shifted or caps locked.
     */
    private fun updateCapsIcon() {
        val keys = qwertyKeyboard?.getKeys() ?: return
        for (i in 0..<keys.size - 1) {
            val key = keys[i]
            inputView.invalidateAllKeys()
            if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
                key.label = null
                key.icon = if (inputView.isShifted || capsLocked) resources.getDrawable(R.drawable.ic_keyboard_capslock_on_24dp, null)
                else resources.getDrawable(R.drawable.ic_keyboard_capslock_24dp, null)
                break
            }
        }
    }

    /**
     * Acts only while qwerty is shown. The shift state comes from the editor's caps mode at the
     * cursor, so at a sentence start in a CAP_SENTENCES field the mode is nonzero and the keyboard
     * shifts; caps lock forces shift on.
     */
    private fun updateShiftState(info: EditorInfo) {
        if (qwertyKeyboard == inputView.keyboard) {
            var caps = 0
            val editorInfo = currentInputEditorInfo
            if (editorInfo != null && editorInfo.inputType != InputType.TYPE_NULL)
                caps = currentInputConnection.getCursorCapsMode(info.inputType)
            inputView.isShifted = capsLocked || caps != 0
            updateCapsIcon()
        }
    }

    /**
     * Has three cases: "ab" becomes "a" and stays composing; "a" becomes empty and an empty commit
     * replaces the composing region; an empty buffer sends a real DEL key to the editor.
     */
    private fun handleDelete() {
        val length = composingText.length
        if (length > 1) {
            composingText.delete(length - 1, length)
            currentInputConnection.setComposingText(composingText, 1)
        } else if (length > 0) {
            composingText.setLength(0)
            currentInputConnection.commitText("", 0)
        } else {
            sendKeyPress(KeyEvent.KEYCODE_DEL)
        }
        updateShiftState(currentInputEditorInfo)
    }

    private fun isLetterCode(keyCode: Int): Boolean {
        // Works on the code point, so Arabic script letters count as letters too.
        return Character.isLetter(keyCode)
    }

    /**
     * While the view is visible and shifted, the code is uppercased, so 97 ('a') becomes 65 ('A').
     * Letters and other characters both go into the buffer, but only letters re-check the shift
     * state afterwards.
     */
    private fun appendKey(keyCode: Int, keyCodes: IntArray) {
        var keyCode = keyCode
        if (isInputViewShown) {
            if (inputView.isShifted) keyCode = Character.toUpperCase(keyCode)
        }
        if (isLetterCode(keyCode)) {
            composingText.append(keyCode.toChar())
            currentInputConnection.setComposingText(composingText, 1)
            updateShiftState(currentInputEditorInfo)
        } else {
            composingText.append(keyCode.toChar())
            currentInputConnection.setComposingText(composingText, 1)
        }
    }

    /**
     * Commits pending text before hiding, so the typed word is not lost.
     */
    private fun closeKeyboard() {
        commitComposingText(currentInputConnection)
        requestHideSelf(0)
        inputView.closing()
    }

    /**
     * On qwerty, the tap is first checked for a double tap. Symbol layouts switch to their shifted
     * variant and back. Any other layout only gets its icon refreshed.
     */
    private fun toggleShift() {
        val currentKeyboard = inputView.keyboard
        if (qwertyKeyboard == currentKeyboard) {
            toggleShiftOnDoubleTap()
            // Taps at 0 ms and 500 ms: the first shifts, the second (inside 800 ms) locks caps. A
            // tap at 2000 ms starts a new pair and stays shifted; a tap at 2300 ms unlocks caps,
            // and shift flips off.
            inputView.isShifted = if (capsLocked) true else !inputView.isShifted
        } else if (currentKeyboard === symbolsKeyboard) {
            symbolsKeyboard?.isShifted = true
            setKeyboard(symbolsShiftKeyboard)
            symbolsShiftKeyboard?.isShifted = true
        } else if (currentKeyboard === symbolsAfKeyboard) {
            symbolsAfKeyboard?.isShifted = true
            setKeyboard(symbolsShiftAfKeyboard)
            symbolsShiftAfKeyboard?.isShifted = true
        } else if (currentKeyboard === symbolsShiftAfKeyboard) {
            symbolsShiftAfKeyboard?.isShifted = false
            setKeyboard(symbolsAfKeyboard)
            symbolsAfKeyboard?.isShifted = false
        } else if (currentKeyboard === symbolsShiftKeyboard) {
            symbolsShiftKeyboard?.isShifted = false
            setKeyboard(symbolsKeyboard)
            symbolsKeyboard?.isShifted = false
        }
        updateCapsIcon()
    }

    /**
     * Separators are checked first, so a separator code never reaches the later branches. Only the
     * final branch plays sound or vibrates.
     */
    private suspend fun handleKeyCode(primaryCode: Int, keyCodes: IntArray) {
        if (isWordSeparator(primaryCode)) {
            if (composingText.isNotEmpty()) commitComposingText(currentInputConnection)
            // Committing the pending word first keeps it in front of the separator.
            sendCharacter(primaryCode)
            updateShiftState(currentInputEditorInfo)
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            handleDelete()
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            toggleShift()
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            closeKeyboard()
        } else if (primaryCode == -100) {
            // this key has no action
        } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
            handleKeyModeChange()
        } else if (primaryCode == -10000) {
            showEmojiPopup()
        } else if (primaryCode == ZWNJ) {
            composingText.append("\u200C")
            currentInputConnection.setComposingText(composingText, 1)
        } else if (primaryCode == KEHEH) {
            composingText.append("\u06A9")
            currentInputConnection.setComposingText(composingText, 1)
        } else if (primaryCode == YEH) {
            composingText.append("\u06CC")
            currentInputConnection.setComposingText(composingText, 1)
        } else if (primaryCode == ARABIC_QUESTION_MARK) {
            composingText.append("\u061F")
            currentInputConnection.setComposingText(composingText, 1)
        } else {
            appendKey(primaryCode, keyCodes)
            // Feedback is launched after the text has been updated, so typing does not wait for
            // it. Both coroutines switch back to the main thread.
            serviceScope.launch {
                withContext(Dispatchers.IO) {
                    if (soundEnabled) launchSoundCoroutine(primaryCode)
                    if (vibrationEnabled) vibrateKeyCoroutine()
                }
            }
        }
    }

    /**
     * From the Afghan symbol layouts, this returns to Farsi or Pashto when the subtype and
     * preferences resolve to one of them. Farsi or Pashto goes to the Afghan symbols, symbols go
     * back to qwerty, and any other layout goes to symbols. Each updateKeyboardForSubtype call
     * itself shows a layout, so the setKeyboard calls after it decide what finally stays on
     * screen.
     */
    private fun handleKeyModeChange() {
        val keyboard = inputView.keyboard
        if (keyboard === symbolsAfKeyboard || keyboard === symbolsShiftAfKeyboard) {
            val keyboardForSubtype = updateKeyboardForSubtype()
            if (keyboardForSubtype === farsiKeyboard) {
                setKeyboard(farsiKeyboard)
                updateCapsIcon()
                return
            }
        }
        if (keyboard === symbolsAfKeyboard || keyboard === symbolsShiftAfKeyboard) {
            val keyboardForSubtype = updateKeyboardForSubtype()
            if (keyboardForSubtype === pashtoKeyboard) {
                setKeyboard(pashtoKeyboard)
                updateCapsIcon()
                return
            }
        }
        if (keyboard === farsiKeyboard || keyboard === pashtoKeyboard) {
            setKeyboard(symbolsAfKeyboard)
            symbolsAfKeyboard?.isShifted = false
        } else if (keyboard === symbolsKeyboard || keyboard === symbolsShiftKeyboard) {
            setKeyboard(qwertyKeyboard)
            updateCapsIcon()
        } else {
            setKeyboard(symbolsKeyboard)
            symbolsKeyboard?.isShifted = false
        }
    }

    /**
     * Maps ps_AF and fa_AF to their layouts and any other locale to qwerty with en_US.
     * updateLanguageKeyboard may then override that choice and shows it; the final choice is
     * returned.
     */
    private fun updateKeyboardForSubtype(): LatinKeyboard? {
        val locale = inputMethodManager.currentInputMethodSubtype.locale
        currentKeyboard = if (locale == "ps_AF") {
            currentLocale = "ps_AF"
            pashtoKeyboard
        } else if (locale == "fa_AF") {
            currentLocale = "fa_AF"
            farsiKeyboard
        } else {
            currentLocale = "en_US"
            qwertyKeyboard
        }
        updateLanguageKeyboard()
        return currentKeyboard
    }

    /**
     * Does nothing while completions is null. In fullscreen mode, with an index from 0 to size
     * minus 1, it commits that completion. Otherwise, if text is pending, it replaces the buffer
     * with candidate i plus a space and commits it.
     */
    fun pickCandidate(i: Int) {
        if (completions == null) return
        if (fullscreenMode && i >= 0 && i < completions!!.size) {
            val completion = completions!!.get(i)
            currentInputConnection.commitCompletion(completion)
            candidateView.clear()
            updateShiftState(currentInputEditorInfo)
        } else if (composingText.isNotEmpty()) {
            composingText.setLength(i)
            if (candidateList != null) {
                composingText = StringBuilder(candidateList!![i] + " ")
                commitComposingText(currentInputConnection)
            }
        }
    }

    /**
     * Does nothing when the buffer is empty; a position of 1 puts the cursor after the committed
     * text.
     */
    private fun commitComposingText(inputConnection: InputConnection) {
        if (composingText.isNotEmpty()) {
            inputConnection.commitText(composingText, 1)
            composingText.setLength(0)
        }
    }

    private fun dismissPopup() {
        if (popupWindow != null) popupWindow!!.dismiss()
    }

    /**
     * Converts the code to a single character and checks it against the resource string; for
     * example, if the string holds a space, code 32 matches.
     */
    private fun isWordSeparator(primaryCode: Int): Boolean {
        return wordSeparators.contains(primaryCode.toChar().toString())
    }

    /**
     * Sends a down event and then an up event, so the editor sees a full key press.
     */
    private fun sendKeyPress(keyCode: Int) {
        currentInputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        currentInputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
    }

    /**
     * The stored image is scaled so its longer side is 1000, then stretched to a fixed 200x400
     * bitmap. decodeFile returns null for a missing or unreadable file, and passing that to
     * scaleBitmap throws into the catch.
     */
    private fun applyBackgroundImage() {
        try {
            val bitmap = BitmapFactory.decodeFile(prefs.getString("photo_keyboard"))
            val background = BitmapDrawable(
                resources,
                Bitmap.createScaledBitmap(
                    scaleBitmap(bitmap, 1000),
                    200,
                    400,
                    false
                )
            )
            inputView.background = background
        } catch (e: java.lang.Exception) {
            // keep the current background if the image can't be loaded
        }
    }

    /**
     * Two taps within 800 ms flip caps lock. Resetting the time to 0 means a third tap starts a
     * new pair.
     */
    private fun toggleShiftOnDoubleTap() {
        val currentTime = System.currentTimeMillis()
        if (lastShiftTapTime + 800 > currentTime) {
            capsLocked = !capsLocked
            lastShiftTapTime = 0
        } else {
            lastShiftTapTime = currentTime
        }
    }

    /**
     * Scales so the longer side equals maxSize and the aspect ratio is kept. 3000x2000 (ratio 1.5)
     * becomes 1000x666, 2000x3000 becomes 666x1000, and a square image takes the else branch and
     * becomes 1000x1000.
     */
    fun scaleBitmap(image: Bitmap, maxSize: Int): Bitmap {
        val width: Int = image.getWidth()
        val height: Int = image.getHeight()
        val aspectRatio = width.toFloat() / height.toFloat()
        val newWidth: Int
        val newHeight: Int
        if (aspectRatio > 1) {
            newWidth = maxSize
            newHeight = (newWidth / aspectRatio).toInt()
        } else {
            newHeight = maxSize
            newWidth = (newHeight * aspectRatio).toInt()
        }
        return Bitmap.createScaledBitmap(image, newWidth, newHeight, true)
    }

    /**
     * currentLocale lives in the companion, so every instance shares it. The custom key codes are
     * negative, so they cannot collide with character codes.
     */
    companion object {
        private var currentLocale: String? = null
        private const val ARABIC_QUESTION_MARK = 1567
        private val ZWNJ = -10001
        private val KEHEH = -10002
        private val YEH = -10003
    }

    private var soundFileName: String = ""

    /**
     * Everything launched here starts on the main thread.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main)

    private lateinit var prefs: PreferenceStore

    private val logTag: String = "SoftKeyboard"

}
