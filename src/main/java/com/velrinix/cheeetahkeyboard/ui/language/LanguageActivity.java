/*
 * Lets the user pick a keyboard language from English, Pashto and Persian, stores the choice as
 * boolean preferences, and filters the list by title. onCreate creates both lists and the
 * PreferenceStore, then loadLanguages builds list from the preferences, copies it into
 * duplicateList and binds a fresh adapter. A click clears every language flag, sets the clicked
 * one and rebuilds everything. The search button filters list by case-insensitive substring and
 * shows either the matches or a not-found dialog; emptying the search field restores the
 * duplicateList copy. A checkbox stored as enable_language dims and disables search and the list
 * while it is off, and its value is passed to every adapter created here.
 */
package com.velrinix.cheeetahkeyboard.ui.language;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.LanguageBinding;
import app.language.Language;
import app.language.LanguageAdapter;

import com.fancyledkeyboard.photokeyboardaps.R;

import helpers.ActivityHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import preferences.PreferenceStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class LanguageActivity extends AppCompatActivity implements LanguageAdapter.OnLanguageClickListener {
    /**
     * Null until onCreate inflates it. Each read checks it and throws
     * UninitializedPropertyAccessException naming binding if it is unset.
     */
    private LanguageBinding binding;
    /**
     * Replaced on each load, on each non-empty search result and on each cleared search.
     * notifyDataSetChanged and setClickable therefore act on whichever adapter is current.
     */
    private LanguageAdapter languageAdapter;
    /**
     * The three language rows, in the fixed order English, Pashto, Persian. loadLanguages only
     * appends, so this list must be empty before each load.
     */
    private ArrayList list;
    /**
     * Copy of list taken at the end of each load, used to show all rows again when the search text
     * becomes empty. It holds the same Language objects as list, not copies of them.
     */
    private ArrayList duplicateList;
    private PreferenceStore prefs;
    /**
     * Mirrors the enable_language preference. It is handed to each new adapter and decides whether
     * search and the list are dimmed.
     */
    private boolean languageEnabled;

    /**
     * Static setter so the anonymous TextWatcher can replace the private adapter field.
     */
    public static final void setLanguageAdapter(LanguageActivity activity, LanguageAdapter languageAdapter) {
        activity.languageAdapter = languageAdapter;
    }

    /**
     * Appends the three rows to list with their checked states read from preferences, refreshes
     * duplicateList, and binds a new adapter. Calling it without first clearing list would leave
     * six rows.
     */
    private final void loadLanguages() {
        ArrayList arrayList = null;
        boolean englishSelected = false;
        PreferenceStore preferenceStore = null;
        PreferenceStore preferenceStore2 = prefs;
        if (preferenceStore2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            preferenceStore2 = null;
        }
        // English counts as selected only while neither Pashto nor Persian is
        if (preferenceStore2.getBoolean("language_pashto")) {
            // Pashto on means English is unchecked, whatever Persian holds.
            englishSelected = false;
        } else {
            PreferenceStore preferenceStore3 = prefs;
            if (preferenceStore3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                preferenceStore3 = null;
            }
            // With Pashto off, English is checked exactly when Persian is off too. So when all
            // flags are false, English shows as the selected row.
            englishSelected = !preferenceStore3.getBoolean("enable_persian");
        }
        ArrayList arrayList2 = this.list;
        if (arrayList2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
            arrayList2 = null;
        }
        String englishTitle = getString(R.string.english);
        Intrinsics.checkNotNullExpressionValue(englishTitle, "getString(R.string.english)");
        String englishCode = getString(R.string.en_US);
        Intrinsics.checkNotNullExpressionValue(englishCode, "getString(R.string.en_US)");
        // The order of the adds fixes the adapter positions: English is 0, Pashto 1 and Persian 2.
        arrayList2.add(new Language(englishTitle, englishCode, englishSelected));
        ArrayList arrayList3 = this.list;
        if (arrayList3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
            arrayList3 = null;
        }
        String pashtoTitle = getString(R.string.pashto);
        Intrinsics.checkNotNullExpressionValue(pashtoTitle, "getString(R.string.pashto)");
        String pashtoCode = getString(R.string.ps_AF);
        Intrinsics.checkNotNullExpressionValue(pashtoCode, "getString(R.string.ps_AF)");
        PreferenceStore preferenceStore4 = prefs;
        if (preferenceStore4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            preferenceStore4 = null;
        }
        arrayList3.add(new Language(pashtoTitle, pashtoCode, preferenceStore4.getBoolean("language_pashto")));
        ArrayList arrayList4 = this.list;
        if (arrayList4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
            arrayList4 = null;
        }
        String persianTitle = getString(R.string.persian);
        Intrinsics.checkNotNullExpressionValue(persianTitle, "getString(R.string.persian)");
        String persianCode = getString(R.string.fa_AF);
        Intrinsics.checkNotNullExpressionValue(persianCode, "getString(R.string.fa_AF)");
        PreferenceStore preferenceStore5 = prefs;
        if (preferenceStore5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
        } else {
            preferenceStore = preferenceStore5;
        }
        arrayList4.add(new Language(persianTitle, persianCode, preferenceStore.getBoolean("enable_persian")));
        ArrayList arrayList5 = this.duplicateList;
        if (arrayList5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("duplicateList");
            arrayList5 = null;
        }
        // Clearing before addAll makes the copy replace the old one. Without it, the restore list
        // would grow by three rows on every click.
        arrayList5.clear();
        ArrayList arrayList6 = this.duplicateList;
        if (arrayList6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("duplicateList");
            arrayList6 = null;
        }
        ArrayList arrayList7 = this.list;
        if (arrayList7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
            arrayList7 = null;
        }
        arrayList6.addAll(arrayList7);
        ArrayList arrayList8 = this.list;
        if (arrayList8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
        } else {
            arrayList = arrayList8;
        }
        // A new adapter is built over list. The current languageEnabled is passed in at
        // construction, so later toggles reach this adapter only through setClickable.
        this.languageAdapter = new LanguageAdapter(arrayList, this, this, this.languageEnabled);
        LanguageBinding languageBinding = this.binding;
        if (languageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            languageBinding = null;
        }
        // The layout manager is set again on every load, together with the new adapter.
        languageBinding.languagesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        LanguageBinding languageBinding2 = this.binding;
        if (languageBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            languageBinding2 = null;
        }
        languageBinding2.languagesRecyclerView.setAdapter(this.languageAdapter);
    }

    /**
     * Adds a text watcher whose only effect is in onTextChanged. Typing does not filter the list;
     * filtering waits for the search button.
     */
    private final void setupSearch() {
        LanguageBinding languageBinding = this.binding;
        if (languageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            languageBinding = null;
        }
        languageBinding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
                ArrayList arrayList2 = null;
                // Only a fully emptied field acts: the full list comes back from duplicateList.
                // Any non-empty text leaves the current rows as they are.
                if (s.length() == 0) {
                    LanguageActivity languageActivity = LanguageActivity.this;
                    ArrayList duplicateList = LanguageActivity.getDuplicateList(LanguageActivity.this);
                    if (duplicateList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("duplicateList");
                    } else {
                        arrayList2 = duplicateList;
                    }
                    // The restore builds a fresh adapter over duplicateList rather than reusing
                    // the search adapter, and passes the current languageEnabled value.
                    LanguageActivity.setLanguageAdapter(languageActivity, new LanguageAdapter(arrayList2, LanguageActivity.this, LanguageActivity.this, LanguageActivity.isLanguageEnabled(LanguageActivity.this)));
                    LanguageBinding binding = LanguageActivity.getBinding(LanguageActivity.this);
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }
                    binding.languagesRecyclerView.setAdapter(LanguageActivity.getLanguageAdapter(LanguageActivity.this));
                }
            }
        });
    }

    /**
     * Sets all three language flags to false. Because onLanguageClick calls this first, at most
     * one flag is true after a click.
     */
    private final void resetLanguages() {
        PreferenceStore preferenceStore = this.prefs;
        PreferenceStore preferenceStore2 = null;
        if (preferenceStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            preferenceStore = null;
        }
        preferenceStore.putBoolean("language_english", false);
        PreferenceStore preferenceStore3 = this.prefs;
        if (preferenceStore3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            preferenceStore3 = null;
        }
        preferenceStore3.putBoolean("language_pashto", false);
        PreferenceStore preferenceStore4 = this.prefs;
        if (preferenceStore4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
        } else {
            preferenceStore2 = preferenceStore4;
        }
        preferenceStore2.putBoolean("enable_persian", false);
    }

    /**
     * Shows a modal telling the user that no language matched text. Tapping its button refreshes
     * the current adapter and closes the dialog.
     */
    private final void showNotFoundDialog(String text) {
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The width is 90% of the screen, truncated by the int cast. For example, 1080 px gives
        // 972, and 1079 px gives 971.1, which becomes 971.
        int widthPixels = (int) (getResources().getDisplayMetrics().widthPixels * 0.9d);
        Window window = dialog.getWindow();
        if (window != null) {
            // The default window background is replaced with transparent, so only the empty_search
            // layout itself is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The content is set first because the findViewById lookups below search this layout.
        // tv_Desc then gets the searched text, a space and the specific_language string.
        dialog.setContentView(R.layout.empty_search);
        Window window2 = dialog.getWindow();
        if (window2 != null) {
            // Width is the computed pixel value and height wraps the content.
            window2.setLayout(widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) dialog.findViewById(R.id.tv_Desc)).setText(text + " " + getString(R.string.specific_language));
        dialog.findViewById(R.id.btn_yes).setOnClickListener(view -> LanguageActivity.onNotFoundConfirm(this, dialog, view));
        dialog.show();
    }

    /**
     * Matches each title in the full list against text, not just the rows currently shown. Both
     * sides are lowercased with Locale.ROOT, so the query "PASH" becomes "pash" and matches
     * "Pashto".
     */
    private final void searchLanguages(String text) {
        ArrayList matches = new ArrayList();
        ArrayList arrayList2 = this.list;
        if (arrayList2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
            arrayList2 = null;
        }
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            Language language = (Language) it.next();
            String lowerCase = language.getTitle().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            String lowerCase2 = text.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            // ignoreCase is false here because both strings were already lowercased above.
            if (StringsKt.contains(lowerCase, lowerCase2, false)) {
                matches.add(language);
            }
        }
        // runOnUiThread runs the action at once when called on the UI thread, as it is from the
        // search button's click handler. matches and text are captured for showSearchResults.
        runOnUiThread(() -> LanguageActivity.showSearchResults(matches, this, text));
    }

    @Override
    public void onLanguageClick(int position, String code, boolean isChecked) {
        Intrinsics.checkNotNullParameter(code, "code");
        // Reset happens first so that only the clicked code can end up true. Example: Persian is
        // on and Pashto is checked, so all flags become false and then language_pashto becomes
        // true; the reload shows English off, Pashto on and Persian off.
        resetLanguages();
        ArrayList arrayList = null;
        // The code is compared with the resource strings. A code that matches none of them leaves
        // all three flags false, which the reload shows as English checked.
        if (Intrinsics.areEqual(code, getString(R.string.en_US))) {
            PreferenceStore preferenceStore = this.prefs;
            if (preferenceStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                preferenceStore = null;
            }
            // isChecked is stored as given, so unchecking the clicked row leaves every flag false.
            preferenceStore.putBoolean("language_english", isChecked);
        } else if (Intrinsics.areEqual(code, getString(R.string.ps_AF))) {
            PreferenceStore preferenceStore2 = this.prefs;
            if (preferenceStore2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                preferenceStore2 = null;
            }
            preferenceStore2.putBoolean("language_pashto", isChecked);
        } else if (Intrinsics.areEqual(code, getString(R.string.fa_AF))) {
            PreferenceStore preferenceStore3 = this.prefs;
            if (preferenceStore3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                preferenceStore3 = null;
            }
            preferenceStore3.putBoolean("enable_persian", isChecked);
        }
        ArrayList arrayList2 = this.list;
        if (arrayList2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
        } else {
            arrayList = arrayList2;
        }
        // list must be emptied because loadLanguages appends to it. The reload also rebuilds
        // duplicateList and the adapter, which drops any active search filter.
        arrayList.clear();
        loadLanguages();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters. The binding is needed by everything else. list, duplicateList
        // and prefs must exist before loadLanguages, and languageEnabled must be read before it so
        // that the first adapter gets the stored value.
        super.onCreate(savedInstanceState);
        ActivityHelper.setupWindow(this);
        ActivityHelper.hideStatusBar(this);
        LanguageBinding inflate = LanguageBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        LanguageBinding languageBinding = null;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        setContentView(inflate.getRootView());
        this.list = new ArrayList();
        this.duplicateList = new ArrayList();
        PreferenceStore preferenceStore = new PreferenceStore(this);
        this.prefs = preferenceStore;
        this.languageEnabled = preferenceStore.getBoolean("enable_language");
        LanguageBinding languageBinding2 = this.binding;
        if (languageBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            languageBinding2 = null;
        }
        languageBinding2.backButton.setOnClickListener(view -> LanguageActivity.onBackClick(this, view));
        // Builds the first adapter. applyToggleState depends on it existing before the checkbox
        // listener can fire.
        loadLanguages();
        setupSearch();
        LanguageBinding languageBinding3 = this.binding;
        if (languageBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            languageBinding3 = null;
        }
        languageBinding3.searchButton.setOnClickListener(view -> LanguageActivity.onSearchClick(this, view));
        LanguageBinding languageBinding4 = this.binding;
        if (languageBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            languageBinding4 = null;
        }
        // setChecked runs before the listener is attached, so restoring the stored state does not
        // call onToggleChanged or write the preference again.
        languageBinding4.systemLanguageCheckBox.setChecked(this.languageEnabled);
        // The stored state is applied directly here because the listener that would normally do it
        // is not attached yet.
        setLanguagesEnabled(this.languageEnabled);
        LanguageBinding languageBinding5 = this.binding;
        if (languageBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            languageBinding = languageBinding5;
        }
        languageBinding.systemLanguageCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> LanguageActivity.onToggleChanged(this, compoundButton, isChecked));
    }

    private static final void onBackClick(LanguageActivity languageActivity, View view) {
        Intrinsics.checkNotNullParameter(languageActivity, "this$0");
        languageActivity.onBackPressed();
    }

    /**
     * Searches only when the field holds at least one character, otherwise it shows the
     * enter_something toast. The text is not trimmed, so a single space is searched as " ".
     */
    private static final void onSearchClick(LanguageActivity languageActivity, View view) {
        Intrinsics.checkNotNullParameter(languageActivity, "this$0");
        LanguageBinding languageBinding = languageActivity.binding;
        if (languageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            languageBinding = null;
        }
        if (languageBinding.searchEditText.getText().toString().length() > 0) {
            LanguageBinding languageBinding2 = languageActivity.binding;
            if (languageBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                languageBinding2 = null;
            }
            languageActivity.searchLanguages(languageBinding2.searchEditText.getText().toString());
        } else {
            Toast.makeText(languageActivity, languageActivity.getString(R.string.enter_something), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Only list is cleared here; duplicateList and the adapter keep their references.
        super.onDestroy();
        ArrayList arrayList = this.list;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
            arrayList = null;
        }
        arrayList.clear();
    }

    /**
     * Dialog button handler. It notifies the current adapter, which still shows the rows from
     * before the search that failed, then dismisses the dialog.
     */
    private static final void onNotFoundConfirm(LanguageActivity languageActivity, Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(languageActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        LanguageAdapter languageAdapter2 = languageActivity.languageAdapter;
        if (languageAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("languageAdapter");
            languageAdapter2 = null;
        }
        languageAdapter2.notifyDataSetChanged();
        dialog.dismiss();
    }

    /**
     * A non-empty result replaces the adapter with one over matches. An empty result keeps the
     * current adapter and opens the not-found dialog for text.
     */
    private static final void showSearchResults(ArrayList matches, LanguageActivity languageActivity, String text) {
        Intrinsics.checkNotNullParameter(matches, "$matches");
        Intrinsics.checkNotNullParameter(languageActivity, "this$0");
        Intrinsics.checkNotNullParameter(text, "$text");
        if (matches.size() > 0) {
            languageActivity.languageAdapter = new LanguageAdapter(matches, languageActivity, languageActivity, languageActivity.languageEnabled);
            LanguageBinding languageBinding = languageActivity.binding;
            if (languageBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                languageBinding = null;
            }
            languageBinding.languagesRecyclerView.setAdapter(languageActivity.languageAdapter);
            return;
        }
        languageActivity.showNotFoundDialog(text);
    }

    /**
     * The field and the preference are updated before the UI work. The checked-change callback
     * arrives on the UI thread, so runOnUiThread runs applyToggleState immediately.
     */
    private static final void onToggleChanged(LanguageActivity languageActivity, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(languageActivity, "this$0");
        languageActivity.languageEnabled = isChecked;
        PreferenceStore preferenceStore = languageActivity.prefs;
        if (preferenceStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            preferenceStore = null;
        }
        preferenceStore.putBoolean("enable_language", isChecked);
        languageActivity.runOnUiThread(() -> LanguageActivity.applyToggleState(languageActivity));
    }

    private static final void applyToggleState(LanguageActivity languageActivity) {
        Intrinsics.checkNotNullParameter(languageActivity, "this$0");
        // Dims or restores the views, then switches the current adapter's clickability to match.
        // This needs languageAdapter to be set, which loadLanguages in onCreate ensures.
        languageActivity.setLanguagesEnabled(languageActivity.languageEnabled);
        LanguageAdapter languageAdapter2 = languageActivity.languageAdapter;
        if (languageAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("languageAdapter");
            languageAdapter2 = null;
        }
        languageAdapter2.setClickable(languageActivity.languageEnabled);
    }

    /**
     * Off disables the search field, the search button and the list, making them unclickable and
     * drawing them at alpha 0.5. On reverses all three with alpha 1.0. The recycler's enabled flag
     * does not change its child rows, so the rows rely on the adapter's own clickability.
     */
    private final void setLanguagesEnabled(boolean enabled) {
        if (!enabled) {
            LanguageBinding languageBinding = this.binding;
            LanguageBinding languageBinding2 = null;
            if (languageBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                languageBinding = null;
            }
            languageBinding.searchEditText.setClickable(false);
            LanguageBinding languageBinding3 = this.binding;
            if (languageBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                languageBinding3 = null;
            }
            languageBinding3.searchEditText.setEnabled(false);
            LanguageBinding languageBinding4 = this.binding;
            if (languageBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                languageBinding4 = null;
            }
            languageBinding4.searchEditText.setAlpha(0.5f);
            LanguageBinding languageBinding5 = this.binding;
            if (languageBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                languageBinding5 = null;
            }
            languageBinding5.searchButton.setClickable(false);
            LanguageBinding languageBinding6 = this.binding;
            if (languageBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                languageBinding6 = null;
            }
            languageBinding6.searchButton.setEnabled(false);
            LanguageBinding languageBinding7 = this.binding;
            if (languageBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                languageBinding7 = null;
            }
            languageBinding7.searchButton.setAlpha(0.5f);
            LanguageBinding languageBinding8 = this.binding;
            if (languageBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                languageBinding8 = null;
            }
            languageBinding8.languagesRecyclerView.setClickable(false);
            LanguageBinding languageBinding9 = this.binding;
            if (languageBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                languageBinding9 = null;
            }
            languageBinding9.languagesRecyclerView.setEnabled(false);
            LanguageBinding languageBinding10 = this.binding;
            if (languageBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                languageBinding2 = languageBinding10;
            }
            languageBinding2.languagesRecyclerView.setAlpha(0.5f);
        } else {
            LanguageBinding languageBinding11 = this.binding;
            LanguageBinding languageBinding12 = null;
            if (languageBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                languageBinding11 = null;
            }
            languageBinding11.searchEditText.setClickable(true);
            LanguageBinding languageBinding13 = this.binding;
            if (languageBinding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                languageBinding13 = null;
            }
            languageBinding13.searchEditText.setEnabled(true);
            LanguageBinding languageBinding14 = this.binding;
            if (languageBinding14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                languageBinding14 = null;
            }
            languageBinding14.searchEditText.setAlpha(1.0f);
            LanguageBinding languageBinding15 = this.binding;
            if (languageBinding15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                languageBinding15 = null;
            }
            languageBinding15.searchButton.setClickable(true);
            LanguageBinding languageBinding16 = this.binding;
            if (languageBinding16 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                languageBinding16 = null;
            }
            languageBinding16.searchButton.setEnabled(true);
            LanguageBinding languageBinding17 = this.binding;
            if (languageBinding17 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                languageBinding17 = null;
            }
            languageBinding17.searchButton.setAlpha(1.0f);
            LanguageBinding languageBinding18 = this.binding;
            if (languageBinding18 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                languageBinding18 = null;
            }
            languageBinding18.languagesRecyclerView.setClickable(true);
            LanguageBinding languageBinding19 = this.binding;
            if (languageBinding19 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                languageBinding19 = null;
            }
            languageBinding19.languagesRecyclerView.setEnabled(true);
            LanguageBinding languageBinding20 = this.binding;
            if (languageBinding20 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                languageBinding12 = languageBinding20;
            }
            languageBinding12.languagesRecyclerView.setAlpha(1.0f);
        }
    }


    /**
     * Static accessors used by the anonymous TextWatcher to read private state. Each returns the
     * raw field, which is null before onCreate assigns it.
     */
    public static final LanguageBinding getBinding(LanguageActivity activity) {
        return activity.binding;
    }

    public static final ArrayList getDuplicateList(LanguageActivity activity) {
        return activity.duplicateList;
    }

    public static final LanguageAdapter getLanguageAdapter(LanguageActivity activity) {
        return activity.languageAdapter;
    }

    public static final boolean isLanguageEnabled(LanguageActivity activity) {
        return activity.languageEnabled;
    }
}
