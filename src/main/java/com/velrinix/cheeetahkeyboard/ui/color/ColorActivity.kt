/*
 * Shows the keyboard background colours in a two-column grid and saves the tapped one. The view
 * model's colors live data fills the adapter whenever it changes. The adapter calls
 * onThemeSelected with the tapped item and its position, which go to the view model before a toast
 * is shown.
 */
package com.velrinix.cheeetahkeyboard.ui.color

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ThemeBinding
import app.theme.KeyTheme
import app.theme.KeyThemeAdapter
import app.theme.KeyThemeAdapter.KeyThemeSelectListener
import com.fancyledkeyboard.photokeyboardaps.R
import helpers.ActivityHelper
import keyboard.KeyboardStatusChecker
import keyboard.theme.ThemeViewModel

/**
 * Grid of the keyboard background colours; a tap switches the keyboard to that colour.
 */
class ColorActivity : AppCompatActivity(), KeyThemeSelectListener {

    private lateinit var binding: ThemeBinding
    /**
     * Built through the factory from ThemeViewModel.create and scoped to this activity, so it
     * outlives rotation and the grid keeps its list.
     */
    private val viewModel: ThemeViewModel by viewModels {
        ThemeViewModel.create(application)
    }
    /**
     * Lazy, so the adapter is built on first use in onCreate; it takes this activity as its
     * listener.
     */
    private val adapter by lazy { KeyThemeAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setupWindow(this)
        binding = ThemeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbarTitle.text = getString(R.string.keyboard_color)
        binding.backButton.setOnClickListener { onBackPressed() }

        binding.themesRecyclerView.apply {
            layoutManager = GridLayoutManager(this@ColorActivity, 2)
            adapter = this@ColorActivity.adapter
        }

        viewModel.colors.observe(this) { colors -> adapter.setItems(colors) }
    }

    override fun onThemeSelected(theme: KeyTheme, position: Int) {
        // The position is what the view model saves as the colour index.
        viewModel.applyThemeColor(theme, position)
        KeyboardStatusChecker.showToast(this, R.string.aplply_changes)
    }
}
