/*
 * Draws a restyled keyboard on top of the platform KeyboardView. On every draw, onDraw builds a
 * fresh PreferenceStore and reads colour, font and button-shape indices from it. It sets up the
 * shared paint field with either a flat colour or a horizontal gradient from createGradientPaint,
 * plus a typeface loaded from assets. It then walks the keys, optionally painting a background
 * with drawKeyDrawable and always painting the label or icon with drawKeyLabel. Preference changes
 * therefore appear on the next redraw, such as the one setSubtypeOnSpaceKey forces.
 */
package com.velrinix.cheeetahkeyboard.android

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet
import android.view.inputmethod.InputMethodSubtype

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.fancyledkeyboard.photokeyboardaps.R

import softkeyboard.LatinKeyboard

import preferences.PreferenceStore

class LatinKeyboardViewEnglish(context: Context?, attrs: AttributeSet?) :
    KeyboardView(context, attrs) {

    /**
     * One Paint is reused for every key and every draw, so colour, shader and typeface carry over
     * between draws unless onDraw overwrites them.
     */
    private var paint = Paint()
    private var settings: PreferenceStore? = null
    /**
     * Kept across draws, so a font index with no case here leaves the previously loaded typeface
     * in use.
     */
    private var typeface: Typeface? = null

    /**
     * The cast throws ClassCastException when the current keyboard is some other type, so the
     * redraw below only happens for a LatinKeyboard.
     */
    fun setSubtypeOnSpaceKey(subtype: InputMethodSubtype?){
        // Only checks that the current keyboard is a LatinKeyboard
        keyboard as LatinKeyboard
        // Forces a full onDraw, which rereads every preference.
        invalidateAllKeys()

    }

    /**
     * Builds a horizontal gradient from x = 0 to the measured view width, clamping the end colours
     * beyond it. For a 1080-pixel-wide view, the left edge gets the start colour and x = 1080 gets
     * the end colour. The passed paint is changed in place and returned, so callers that assign
     * the result keep the same object.
     */
    private fun createGradientPaint(startColorRes: Int, endColorRes: Int, paint: Paint): Paint {
        val startColor = ContextCompat.getColor(context, startColorRes)
        val endColor = ContextCompat.getColor(context, endColorRes)
        val gradient = LinearGradient(
            0f, 0f, measuredWidth.toFloat(), 0f,
            intArrayOf(startColor, endColor), null, Shader.TileMode.CLAMP
        )
        paint.setShader(gradient)
        return paint
    }

    /**
     * Loads the drawable anew on each call and stretches it to fill the key's rectangle.
     */
    private fun drawKeyDrawable(@DrawableRes resId: Int, canvas: Canvas, key: Keyboard.Key) {
        val drawable = context.resources.getDrawable(resId, null)
        val drawableState: IntArray = key.currentDrawableState
        // A key whose first code is 0 keeps the drawable's default state, while any other key
        // takes on its current pressed or checked state.
        if (key.codes[0] != 0) {
            drawable.setState(drawableState)
        }
        drawable.setBounds(
            key.x,
            key.y,
            key.x + key.width,
            key.y + key.height
        )
        drawable.draw(canvas)
    }
    /**
     * Draws the key's text label centred in the key, or, if the key has no label, draws its icon
     * centred at its intrinsic size. A key with neither is left blank.
     */
    private fun drawKeyLabel(canvas: Canvas, key: Keyboard.Key) {
        val bounds = Rect()


        if (key.label != null) {
            var textSize = 0

            // Either branch sets the size to the platform's private mLabelTextSize, read by
            // reflection, plus 10. If the field cannot be read, textSize stays 0.
            if (key.label.toString().length > 1 && key.codes.size < 2) {
                try {
                    val labelTextSizeField = KeyboardView::class.java.getDeclaredField("mLabelTextSize")
                    labelTextSizeField.isAccessible = true
                    textSize = labelTextSizeField.get(this) as Int + 10
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
            } else {
                try {
                    val labelTextSizeField = KeyboardView::class.java.getDeclaredField("mLabelTextSize")
                    labelTextSizeField.isAccessible = true
                    textSize = labelTextSizeField.get(this) as Int + 10 // Default size plus extra
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
            }

            paint.textSize = textSize.toFloat()
            // The bounds are measured on the label as stored, not the shifted text, and only their
            // height is used, for vertical centring.
            paint.getTextBounds(key.label.toString(), 0, key.label.toString().length, bounds)

            // Upper-case the label while the keyboard is shifted
            val labelText = if (isShifted) {
                key.label.toString().uppercase()
            } else {
                key.label.toString()
            }

            // x is the key's centre, because onDraw sets the text alignment to CENTER. The
            // baseline is the key's middle plus half the text height. For example, a key with y =
            // 100, height 80 and text 30 pixels tall gets a baseline at 100 + 40 + 15 = 155.
            canvas.drawText(
                labelText,
                (key.x + key.width / 2).toFloat(),
                key.y + key.height / 2f + bounds.height() / 2f,
                paint
            )
        } else if (key.icon != null) {
            val drawable: Drawable? = key.icon
            // Centres the icon. For example, a key with x = 0 and width 100 and an icon 40 wide
            // gets left = 30 and right = 70.
            drawable!!.setBounds(
                key.x + (key.width - drawable.intrinsicWidth) / 2,
                key.y + (key.height - drawable.intrinsicHeight) / 2,
                key.x + (key.width - drawable.intrinsicWidth) / 2 + drawable.intrinsicWidth,
                key.y + (key.height - drawable.intrinsicHeight) / 2 + drawable.intrinsicHeight
            )
            drawable.draw(canvas)
        }
    }



    override fun onDraw(canvas: Canvas) {
        // The platform draws its normal keyboard first, and everything below is painted over it.
        super.onDraw(canvas)
        // A new store is created on each draw, so the checks that follow always see a non-null
        // value.
        settings = PreferenceStore(context)
        paint.textAlign = Paint.Align.CENTER
        paint.isAntiAlias = true
        if (settings != null) {
            val whiteColor = context.getColor(R.color.white)
            val colorIndex = settings!!.getInt("color_key")
            // Colour index 0 defers to keyboard_key, which may choose a gradient. Any other listed
            // index sets a flat colour. An earlier gradient is cleared first; an unlisted index
            // leaves the colour as the previous draw left it, because paint is a field.
            paint.shader = null
            when (colorIndex) {
                // Under colour index 0, keyboard_key values 10, 11, 13, 14 and 15 give a gradient,
                // 12 and 5 give a flat colour, and any other value gives white. For example,
                // keyboard_key 11 gives a green gradient across the view's width.
                0 -> when (settings!!.getInt("keyboard_key")) {
                    0 -> paint.color = whiteColor
                    10 -> paint = createGradientPaint(R.color.circle_blue, R.color.circle_blue2, paint)
                    11 -> paint = createGradientPaint(R.color.circle_green, R.color.circle_green2, paint)
                    12 -> paint.color = context.getColor(R.color.circle_pink)
                    13 -> paint = createGradientPaint(R.color.border_gradient, R.color.border_gradient2, paint)
                    14 -> paint = createGradientPaint(R.color.circle_red, R.color.circle_red2, paint)
                    15 -> paint = createGradientPaint(R.color.circle_orange, R.color.circle_orange2, paint)
                    5 -> paint.color = context.getColor(R.color.happy_father)
                    else -> paint.color = whiteColor
                }

                1 -> paint.color = context.getColor(R.color.white)
                2 -> paint.color = context.getColor(R.color.black)
                3 -> paint.color = context.getColor(R.color.keyboardColor1)
                4 -> paint.color = context.getColor(R.color.keyboardColor2)
                5 -> paint.color = context.getColor(R.color.keyboardColor3)
                6 -> paint.color = context.getColor(R.color.keyboardColor4)
                7 -> paint.color = context.getColor(R.color.keyboardColor5)
                8 -> paint.color = context.getColor(R.color.keyboardColor6)
                9 -> paint.color = context.getColor(R.color.keyboardColor7)
                10 -> paint.color = context.getColor(R.color.keyboardColor8)
                11 -> paint.color = context.getColor(R.color.keyboardColor9)
                12 -> paint.color = context.getColor(R.color.keyboardColor10)
            }
            // Each draw loads the chosen font again from the asset path held in a string resource.
            when (settings!!.getInt("font_key")) {
                0 -> typeface = Typeface.createFromAsset(
                    context.assets, context.getString(R.string.default_font_value)
                )
                1 -> typeface = Typeface.createFromAsset(
                    context.assets, context.getString(R.string.allura_value)
                )
                2 -> typeface = Typeface.createFromAsset(
                    context.assets, context.getString(R.string.blackjack_value)
                )
                3 -> typeface = Typeface.createFromAsset(
                    context.assets, context.getString(R.string.caviar_dreams_value)
                )
                4 -> typeface = Typeface.createFromAsset(
                    context.assets, context.getString(R.string.chunkfive_value)
                )
                5 -> typeface = Typeface.createFromAsset(
                    context.assets, context.getString(R.string.franky_value)
                )
                6 -> typeface = Typeface.createFromAsset(
                    context.assets, context.getString(R.string.grandhotel_value)
                )
                7 -> typeface = Typeface.createFromAsset(
                    context.assets, context.getString(R.string.great_vibes_value)
                )
                8 -> typeface = Typeface.createFromAsset(
                    context.assets, context.getString(R.string.kaushanscript_value)
                )
                9 -> typeface = Typeface.createFromAsset(
                    context.assets, context.getString(R.string.lato_heavy_value)
                )
                10 -> typeface = Typeface.createFromAsset(
                    context.assets, context.getString(R.string.pacifico_value)
                )
            }
            // The paint's typeface changes only once some font has been loaded, so before any
            // listed index appears the paint keeps its default.
            if (typeface != null) paint.typeface = typeface
        }
        val keys = getKeyboard().getKeys()
        for (key in keys) {
            // A background is painted only while enable_button_key is true. A button_key value
            // outside 0 to 10 paints no background. Each background is painted before that key's
            // label, so the label sits on top of it.
            if (settings != null && settings!!.getBoolean("enable_button_key")) {
                when (settings!!.getInt("button_key")) {
                    0 -> drawKeyDrawable(R.drawable.key_bg_transparent, canvas, key!!)
                    1 -> drawKeyDrawable(R.drawable.fire, canvas, key!!)
                    2 -> drawKeyDrawable(R.drawable.drop, canvas, key!!)
                    3 -> drawKeyDrawable(R.drawable.diamond, canvas, key!!)
                    4 -> drawKeyDrawable(R.drawable.enso, canvas, key!!)
                    5 -> drawKeyDrawable(R.drawable.square, canvas, key!!)
                    6 -> drawKeyDrawable(R.drawable.triangle, canvas, key!!)
                    7 -> drawKeyDrawable(R.drawable.hexagon, canvas, key!!)
                    8 -> drawKeyDrawable(R.drawable.hexagon_2, canvas, key!!)
                    9 -> drawKeyDrawable(R.drawable.hexagon_3, canvas, key!!)
                    10 -> drawKeyDrawable(R.drawable.circle, canvas, key!!)
                }
            }
            // The label or icon is drawn for every key, whatever the background settings are.
            drawKeyLabel(canvas, key)
        }
    }

    companion object
}
