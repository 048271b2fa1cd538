/*
 * Lists the key sounds and applies a tapped one. The view model's soundItems fill the adapter, and
 * a tap reaches onSoundSelected. That method saves the sound through the view model, shows a
 * toast, and then plays the sound's asset once as a preview.
 */
package com.velrinix.cheeetahkeyboard.ui.sound

import android.media.MediaPlayer
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ThemeBinding
import app.sound.SoundAdapter
import app.sound.SoundAdapter.SoundSelectListener
import app.sound.SoundItem
import app.sound.SoundViewModel
import com.fancyledkeyboard.photokeyboardaps.R
import helpers.ActivityHelper
import keyboard.KeyboardStatusChecker

/**
 * List of the key sounds; Apply saves the sound and plays it once.
 */
class SoundActivity : AppCompatActivity(), SoundSelectListener {

    private lateinit var binding: ThemeBinding
    private val viewModel: SoundViewModel by viewModels {
        SoundViewModel.create(application)
    }
    private val adapter by lazy { SoundAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setupWindow(this)
        binding = ThemeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbarTitle.text = getString(R.string.sound)
        binding.backButton.setOnClickListener { onBackPressed() }

        binding.themesRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@SoundActivity)
            adapter = this@SoundActivity.adapter
        }

        viewModel.soundItems.observe(this) { sounds -> adapter.setItems(sounds) }
    }

    override fun onSoundSelected(sound: SoundItem, position: Int) {
        viewModel.updateSound(sound, position)
        KeyboardStatusChecker.showToast(this, R.string.aplply_changes)
        playSound(sound.value)
    }

    /**
     * path is a file name inside the app's assets. openFd needs the asset to be stored
     * uncompressed; otherwise it throws, and the catch below skips playback.
     */
    private fun playSound(path: String) {
        val mediaPlayer = MediaPlayer()
        try {
            val descriptor = assets.openFd(path)
            mediaPlayer.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
            // MediaPlayer allows the caller to close the descriptor as soon as setDataSource
            // returns, so playback still works.
            descriptor.close()
            // Each preview gets its own player, released when it finishes, so quick taps can
            // overlap without sharing one.
            mediaPlayer.setOnCompletionListener { it.release() }
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (e: Exception) {
            // A sound that cannot be played is skipped; the choice is already saved.
            mediaPlayer.release()
            e.printStackTrace()
        }
    }
}
