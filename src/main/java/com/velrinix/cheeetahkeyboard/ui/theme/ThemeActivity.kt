/*
 * Shows the keyboard themes in a two-column grid and saves the tapped one. The themeItems live
 * data from app.theme.ThemeViewModel fills the adapter. The adapter calls onThemeSelected with the
 * item and its position, and the view model stores them before a toast is shown.
 */
package com.velrinix.cheeetahkeyboard.ui.theme

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ThemeBinding
import app.theme.KeyTheme
import app.theme.KeyThemeAdapter
import app.theme.KeyThemeAdapter.KeyThemeSelectListener
import app.theme.ThemeViewModel
import com.fancyledkeyboard.photokeyboardaps.R
import helpers.ActivityHelper
import keyboard.KeyboardStatusChecker

/**
 * Grid of the keyboard themes; a tap saves the theme and clears the other customisations.
 */
class ThemeActivity : AppCompatActivity(), KeyThemeSelectListener {

    private lateinit var binding: ThemeBinding
    /**
     * This is app.theme.ThemeViewModel, a different class from the keyboard.theme one that
     * ColorActivity uses.
     */
    private val viewModel: ThemeViewModel by viewModels {
        ThemeViewModel.create(application)
    }
    private val adapter by lazy { KeyThemeAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setupWindow(this)
        binding = ThemeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The title here is a literal string, while the colour and sound screens read theirs from
        // string resources.
        binding.toolbarTitle.text = "Keyboard Themes"
        binding.backButton.setOnClickListener { onBackPressed() }

        binding.themesRecyclerView.apply {
            layoutManager = GridLayoutManager(this@ThemeActivity, 2)
            adapter = this@ThemeActivity.adapter
        }

        viewModel.themeItems.observe(this) { themes -> adapter.setItems(themes) }
    }

    override fun onThemeSelected(theme: KeyTheme, position: Int) {
        viewModel.updateTheme(theme, position)
        KeyboardStatusChecker.showToast(this, R.string.aplply_changes)
    }
}
