/*
 * Shows an emoji keyboard as a PopupWindow at the bottom of an anchor view. createContentView
 * picks a background from preferences and puts six grid pages (recents first, then five
 * categories) into a ViewPager. It also wires six tab views to pager positions, plus a repeating
 * backspace button and a close button. Page changes mark the matching tab and store the page in
 * RecentEmojis, and emoji selections from the category pages are passed on to the recents page.
 * watchKeyboardHeight follows the soft keyboard's height through layout callbacks, and dismiss
 * saves recents.
 */
package emojikeyboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fancyledkeyboard.photokeyboardaps.R;

import emoji.ActivityEmojis;
import emoji.CarEmojis;
import emoji.Emoji;
import emoji.NatureEmojis;
import emoji.PeopleEmojis;
import emoji.PunctuationEmojis;

import preferences.PreferenceStore;

import java.util.Arrays;
import java.util.List;

public class EmojiKeyboardPopup extends PopupWindow implements ViewPager.OnPageChangeListener, EmojiSelectionListener {

    /**
     * Created at the start of createContentView, before any preference is read there or in
     * setPhotoBackground.
     */
    private PreferenceStore settings;

    /**
     * The context in which the parent view resides
     */
    Context context;

    /**
     * The "anchor" view, whose position will determine the popup position
     */
    View anchor;

    /**
     * The internal emoji grid pager
     */
    private ViewPager pager;

    /**
     * The pager adapter
     */
    private PagerAdapter pagerAdapter;

    /**
     * Indexed by pager position, in the same order as the pages list built in createContentView.
     */
    private View[] tabs;

    /**
     * Listener for delete emoji
     */
    BackspaceListener backspaceListener;

    /**
     * Listener for click on a single emoji
     */
    EmojiGridPage.OnEmojiClickListener emojiClickListener;

    /**
     * Listener for emoticons height
     */
    KeyboardHeightListener heightListener;

    /**
     * Recent emojis
     */
    private RecentEmojis recents;

    /**
     * The selected tab
     * Initially, an invalid position.
     */
    private int selectedTab = -1;

    /**
     * Keyboard height
     */
    private int keyboardHeight = 0;

    /**
     * Is soft keyboard opened or not?
     */
    private Boolean keyboardVisible = false;

    /**
     * Whether or not the popup should be displayed "pending" keyboard show
     */
    private Boolean pendingShow = false;

    /**
     * Construct an instance of this class
     * @param view     the rootview which can be anchor, too
     * @param context  the context hosting the view tree
     */
    public EmojiKeyboardPopup(View view, Context context) {
        super(context);
        this.context = context;
        this.anchor = view;

        // Must come after this.context is assigned, since building the content reads the context
        // for preferences, inflation and page construction.
        setContentView(createContentView());

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        setDimensions((int) context.getResources().getDimension(R.dimen.keyboard_height), WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Indexed by the "keyboard_key" preference. It has 16 entries, so valid values are 0 to 15,
     * and any other value throws while the content view is built.
     */
    int[] backgroundDrawables = {R.drawable.keyboard_background_holo, R.drawable.keyboard_bg_water_heart, R.drawable.keyboard_bg_door_gradient, R.drawable.keyboard_bg_neon_lights, R.drawable.keyboard_bg_girl_lying, R.drawable.keyboard_bg_happy_father, R.drawable.keyboard_bg_couple, R.drawable.keyboard_bg_alone, R.drawable.keyboard_bg_slow_down, R.drawable.keyboard_bg_neon_lights, R.color.black, R.color.black, R.color.black, R.color.black, R.color.black, R.color.black};

    /**
     * Indexed by "background_keyboard" when the background-store flag is on; valid values are 0 to
     * 13.
     */
    int[] storeDrawables = {R.drawable.store1, R.drawable.store2, R.drawable.store3, R.drawable.store4, R.drawable.store5, R.drawable.store6, R.drawable.store7, R.drawable.store8, R.drawable.store9, R.drawable.store10, R.drawable.store11, R.drawable.store12, R.drawable.store13, R.drawable.store14};

    /**
     * Indexed by "color_keyboard" when the color flag is on; valid values are 0 to 11.
     */
    int[] colorResources = {R.color.white, R.color.black, R.color.keyboardColor1, R.color.keyboardColor2, R.color.keyboardColor3, R.color.keyboardColor4, R.color.keyboardColor5, R.color.keyboardColor6, R.color.keyboardColor7, R.color.keyboardColor8, R.color.keyboardColor9, R.color.keyboardColor10};

    /**
     * Loads the photo whose file path is stored under "photo_keyboard" and scales its longer side
     * to 1000 pixels. It then rescales the result to a fixed 200 by 400 without filtering,
     * whatever the photo's aspect ratio. If the file can't be decoded, decodeFile yields null and
     * scaleBitmap throws. The exception is swallowed, and the view keeps its inflated background.
     */
    private void setPhotoBackground(View contentView) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(this.settings.getString("photo_keyboard"));
            bitmap = scaleBitmap(bitmap, 1000);
            contentView.setBackground(new BitmapDrawable(this.context.getResources(), Bitmap.createScaledBitmap(bitmap, 200, 400, false)));
        } catch (Exception e) {}
    }

    private View createContentView() {
        settings = new PreferenceStore(this.context);
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.emojicons, null, false);
        if (this.settings.getBoolean("enable_photo_keyboard")) {
            setPhotoBackground(rootView);
        } else {
            // The color flag wins over the background-store flag, which wins over the theme index.
            // For example, with color off, store on and background_keyboard 3, the background is
            // storeDrawables[3].
            rootView.setBackgroundResource(this.settings.getBoolean("enable_color_keyboard") ? this.colorResources[this.settings.getInt("color_keyboard")] : (this.settings.getBoolean("enable_background_keyboard") ? this.storeDrawables[this.settings.getInt("background_keyboard")] : this.backgroundDrawables[this.settings.getInt("keyboard_key")]));
        }
        this.pager = (ViewPager) rootView.findViewById(R.id.emojis_pager);

        // Registered before the adapter is set and before the initial page is chosen below, so
        // that selection reaches onPageSelected.
        this.pager.setOnPageChangeListener(this);

        // Page order must match the tab order below. The recents page gets no emoji array and no
        // selection listener. Each category page reports selections to this popup, which forwards
        // them to the recents page.
        List<EmojiGridPage> pages = Arrays.asList(new EmojiGridPage[] {new RecentEmojisPage(context, null, null, this), new EmojiGridPage(context, PeopleEmojis.ALL, this, this), new EmojiGridPage(context, NatureEmojis.ALL, this, this), new EmojiGridPage(context, ActivityEmojis.ALL, this, this), new EmojiGridPage(context, CarEmojis.ALL, this, this), new EmojiGridPage(context, PunctuationEmojis.ALL, this, this)});

        this.pagerAdapter = new EmojiPagerAdapter(pages);

        this.pager.setAdapter(pagerAdapter);

        // Six tabs for six pages; onPageSelected only handles positions 0 to 5.
        this.tabs = new View[6];

        this.tabs[0] = rootView.findViewById(R.id.emojis_tab_0_recents);
        this.tabs[1] = rootView.findViewById(R.id.emojis_tab_1_people);
        this.tabs[2] = rootView.findViewById(R.id.emojis_tab_2_nature);
        this.tabs[3] = rootView.findViewById(R.id.emojis_tab_3_objects);
        this.tabs[4] = rootView.findViewById(R.id.emojis_tab_4_cars);
        this.tabs[5] = rootView.findViewById(R.id.emojis_tab_5_punctuation);

        for (int i = 0; i < this.tabs.length; i++) {
            // Copies the loop index into a final local so each anonymous listener keeps its own
            // position.
            final int tab = i;
            this.tabs[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EmojiKeyboardPopup.this.pager.setCurrentItem(tab);
                        }
                    });
        }

        // Reads the field at click time, so a listener set through setBackspaceListener after
        // construction still takes effect. While the field is null, presses are ignored.
        View.OnClickListener backspaceListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EmojiKeyboardPopup.this.backspaceListener != null) {
                        EmojiKeyboardPopup.this.backspaceListener.onBackspaceClick(v);
                    }
                }
            };

        View backspace = rootView.findViewById(R.id.emojis_backspace);
        // Fires one backspace on press, then repeats after 1000 ms every 50 ms while held. For
        // example, a 1.2 s hold gives one delete at press plus about five repeats.
        backspace.setOnTouchListener(new RepeatTouchListener(1000, 50, backspaceListener));

        View closeEmoji = rootView.findViewById(R.id.emojis_keyboard_image);
        closeEmoji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Calls the overridden dismiss below, so closing from this button also saves
                    // recents.
                    dismiss();
                }
            });
        // Get ID of initially selected tab from RecentEmojis provider
        this.recents = RecentEmojis.getInstance(rootView.getContext());
        // Reopens on the last viewed page. If that is the recents page but no recents are stored,
        // it falls back to page 1.
        int initPage = this.recents.getRecentPage();
        if (initPage == 0 && this.recents.size() == 0) {
            initPage = 1;
        }
        // Change to initial page
        if (initPage == 0) {
            onPageSelected(initPage);
        } else {
            this.pager.setCurrentItem(initPage, false);
        }
        return rootView;
    }

    /**
     * Serves views that each EmojiGridPage inflates once in its constructor. instantiateItem adds
     * the prebuilt view and returns it as the page key, which is why isViewFromObject compares by
     * identity. destroyItem only detaches the view, so a later instantiateItem re-adds the same
     * view.
     */
    private static class EmojiPagerAdapter extends PagerAdapter {

        private List<EmojiGridPage> pages;

        public EmojiPagerAdapter(List<EmojiGridPage> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return this.pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View grid = this.pages.get(position).view;
            container.addView(grid, 0);
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Returns the first RecentEmojisPage in the list, or null if there is none.
         * onEmojiSelected dereferences the result without a check, so the list must contain one.
         */
        public RecentEmojisPage getRecentsPage() {
            for (EmojiGridPage gridPage : pages) {
                if (gridPage instanceof RecentEmojisPage) {
                    return (RecentEmojisPage) gridPage;
                }
            }

            return null;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {} // Do nothing

    @Override
    public void onPageScrollStateChanged(int state) {} // Do nothing

    @Override
    public void onPageSelected(int position) {
        // Reselecting the current tab is a no-op, so the page is not stored again and the tab is
        // not toggled.
        if (this.selectedTab == position) {
            return;
        }

        // Positions outside 0 to 5 are ignored, matching the six entries of tabs.
        if (position == 0 || position == 1 || position == 2 || position == 3 || position == 4 || position == 5) {
            // selectedTab starts at -1, so the first selection has no previous tab to clear.
            if (this.selectedTab >= 0 && this.selectedTab < this.tabs.length) {
                this.tabs[this.selectedTab].setSelected(false);
            }

            this.tabs[position].setSelected(true);
            this.selectedTab = position;
            // Stored so the next popup built by createContentView opens on this page.
            this.recents.setRecentPage(position);
        }
    }

    @Override
    public void onEmojiSelected(Context context, Emoji emoji) {
        // The cast holds because createContentView sets an EmojiPagerAdapter as the pager's only
        // adapter.
        EmojiPagerAdapter adapter = (EmojiPagerAdapter) this.pager.getAdapter();
        adapter.getRecentsPage().onEmojiSelected(context, emoji);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Persists recents after the window closes; this also runs when the close button is
        // tapped.
        RecentEmojis.getInstance(context).saveRecents();
    }

    public void setBackspaceListener(BackspaceListener listener) {
        this.backspaceListener = listener;
    }

    public void setEmojiClickListener(EmojiGridPage.OnEmojiClickListener listener) {
        this.emojiClickListener = listener;
    }

    public void setHeightListener(KeyboardHeightListener listener) {
        this.heightListener = listener;
    }

    /**
     * Width comes first, then height.
     */
    public void setDimensions(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    /**
     * Each call adds one more global layout listener on the anchor's view tree. Each layout pass
     * then compares the visible window area with the full screen height.
     */
    public void watchKeyboardHeight() {
        this.anchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    EmojiKeyboardPopup.this.anchor.getWindowVisibleDisplayFrame(r);
                    int screenHeight = EmojiKeyboardPopup.this.getScreenHeight();
                    // Screen height minus visible frame height, minus the status bar height when
                    // that resource exists. For example, screen 1920, frame top 0 and bottom 1100,
                    // status bar 60: 1920 - 1100 - 60 = 760.
                    int heightDifference = screenHeight - (r.bottom - r.top);
                    int resourceId = EmojiKeyboardPopup.this.context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        heightDifference -= EmojiKeyboardPopup.this.context.getResources().getDimensionPixelSize(resourceId);
                    }
                    // A gap of 100 pixels or less is treated as no keyboard.
                    if (heightDifference > 100) {
                        EmojiKeyboardPopup.this.keyboardHeight = heightDifference;
                        // The popup is resized to full width and the measured height on every
                        // layout pass where the keyboard is detected.
                        EmojiKeyboardPopup.this.setDimensions(WindowManager.LayoutParams.MATCH_PARENT, EmojiKeyboardPopup.this.keyboardHeight);
                        // The height listener fires only on the change from hidden to visible, not
                        // on repeated layouts while the keyboard stays open.
                        if (!EmojiKeyboardPopup.this.keyboardVisible) {
                            if (EmojiKeyboardPopup.this.heightListener != null) {
                                EmojiKeyboardPopup.this.heightListener.onKeyboardHeightChanged(EmojiKeyboardPopup.this.keyboardHeight);
                            }
                        }
                        EmojiKeyboardPopup.this.keyboardVisible = true;

                        // A show deferred through pendingShow happens once, on the first layout
                        // that detects the keyboard, and the flag is then cleared.
                        if (EmojiKeyboardPopup.this.pendingShow) {
                            EmojiKeyboardPopup.this.show();
                            EmojiKeyboardPopup.this.pendingShow = false;
                        }
                    } else {
                        // onKeyboardHidden fires on every layout pass without the keyboard, not
                        // only on the change from visible.
                        EmojiKeyboardPopup.this.keyboardVisible = false;

                        if (EmojiKeyboardPopup.this.heightListener != null) {
                            EmojiKeyboardPopup.this.heightListener.onKeyboardHidden();
                        }
                    }
                }
            });

    }

    private int getScreenHeight() {
        DisplayMetrics result = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(result);
        // Full display height in pixels, which the visible frame height is subtracted from in the
        // layout listener.
        return result.heightPixels;
    }

    public void show() {
        // Places the popup at the bottom of the anchor's window with no offset.
        this.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Called once per backspace press and again on each repeat while the key is held.
     */
    public interface BackspaceListener {

        void onBackspaceClick(View view);
    }

    /**
     * On press it clicks at once and schedules a repeater after delay. The repeater re-posts
     * itself every interval before clicking again. Release, cancel or an outside touch removes
     * pending posts tagged with the target view and clears target, which stops the loop.
     */
    public static class RepeatTouchListener implements View.OnTouchListener {

        private Runnable repeater = new Runnable() {
                @Override
                public void run() {
                    // A repeater that was already dequeued when the touch ended sees target null
                    // and stops without clicking.
                    if (target == null) {
                        return;
                    }
                    // Clears any pending post tagged with target before scheduling the next one,
                    // so at most one repeat is queued.
                    handler.removeCallbacksAndMessages(target);
                    handler.postAtTime(this, target, SystemClock.uptimeMillis() + interval);
                    clickListener.onClick(target);
                }
            };

        /**
         * Created with the looper of the thread that constructs the listener, so repeats run on
         * that thread.
         */
        private Handler handler = new Handler();
        private int delay;
        private View target;
        private final int interval;
        private final View.OnClickListener clickListener;

        public RepeatTouchListener(int delay, int interval, View.OnClickListener clickListener) {
            // A null listener and negative timings are rejected at construction, so onTouch never
            // checks them.
            if (clickListener == null) {
                throw new IllegalArgumentException("null runnable");
            }
            if (delay < 0 || interval < 0) {
                throw new IllegalArgumentException("negative interval");
            }

            this.delay = delay;
            this.interval = interval;
            this.clickListener = clickListener;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    target = v;
                    // Removes any repeater left from an earlier press before scheduling a new one.
                    handler.removeCallbacks(this.repeater);
                    handler.postAtTime(this.repeater, target, SystemClock.uptimeMillis() + delay);
                    this.clickListener.onClick(v);
                    // Consuming the down event makes the view deliver the following up or cancel,
                    // which stops the repeats.
                    return true;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    handler.removeCallbacksAndMessages(target);
                    target = null;
                    return true;
            }
            // Other actions, such as moves, are left unconsumed and do not affect the repeat.
            return false;
        }
    }

    /**
     * Sets the longer side to maxSize and keeps the aspect ratio, with bilinear filtering. For
     * example, 3000x2000 gives a ratio of 1.5 and a result of 1000x666, while a square photo gives
     * 1000x1000.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int maxSize) {
        float aspectRatio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
        int newWidth, newHeight;
        if (aspectRatio > 1) {
            newWidth = maxSize;
            newHeight = (int) (maxSize / aspectRatio);
        } else {
            newWidth = (int) (maxSize * aspectRatio);
            newHeight = maxSize;
        }

        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * onKeyboardHeightChanged receives the height in pixels when the keyboard becomes visible.
     * onKeyboardHidden is called on each layout pass without it.
     */
    public interface KeyboardHeightListener {

        void onKeyboardHeightChanged(int height);

        void onKeyboardHidden();
    }
}
