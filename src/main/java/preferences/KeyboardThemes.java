package preferences;

import com.fancyledkeyboard.photokeyboardaps.R;

/** The keyboard's theme resources, in the order of the lists the screens show. */
public final class KeyboardThemes {

    private KeyboardThemes() {
    }

    /** Indexed by keyboard_key, in the order of app.theme.ThemeViewModel's themes. */
    public static int[] keyLayouts() {
        return new int[] {R.layout.keyboard_layout_0, R.layout.keyboard_layout_1, R.layout.keyboard_layout_2,
                R.layout.keyboard_layout_3, R.layout.keyboard_layout_4, R.layout.keyboard_layout_5,
                R.layout.keyboard_layout_6, R.layout.keyboard_layout_7, R.layout.keyboard_layout_8,
                R.layout.keyboard_layout_9, R.layout.keyboard_layout_10, R.layout.keyboard_layout_11,
                R.layout.keyboard_layout_12, R.layout.keyboard_layout_13, R.layout.keyboard_layout_14,
                R.layout.keyboard_layout_15};
    }

    /** Indexed by color_keyboard, in the order of keyboard.theme.ThemeViewModel. */
    public static int[] colors() {
        return new int[] {R.color.white, R.color.black, R.color.keyboardColor1, R.color.keyboardColor2,
                R.color.keyboardColor3, R.color.keyboardColor4, R.color.keyboardColor5, R.color.keyboardColor6,
                R.color.keyboardColor7, R.color.keyboardColor8, R.color.keyboardColor9, R.color.keyboardColor10};
    }

    /** Indexed by background_keyboard, in the order of app.store.StoreViewModel. */
    public static int[] backgrounds() {
        return new int[] {R.drawable.store1, R.drawable.store2, R.drawable.store3, R.drawable.store4,
                R.drawable.store5, R.drawable.store6, R.drawable.store7, R.drawable.store8, R.drawable.store9,
                R.drawable.store10, R.drawable.store11, R.drawable.store12, R.drawable.store13, R.drawable.store14};
    }
}
