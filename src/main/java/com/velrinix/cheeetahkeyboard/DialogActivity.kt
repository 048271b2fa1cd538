package com.velrinix.cheeetahkeyboard

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ExitDialogBinding

/**
 * Exit dialog opened by back on the home screen: Yes closes the app, No closes the dialog.
 */
class DialogActivity : AppCompatActivity() {

    private lateinit var binding: ExitDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ExitDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnExitYes.setOnClickListener { onYesClicked(this, it) }
        binding.btnExitNo.setOnClickListener { onNoClicked(this, it) }
    }

    private fun onYesClicked(activity: DialogActivity, view: View) {
        // Finishes every activity of this task below the dialog too, so the app closes.
        activity.finishAffinity()
    }

    private fun onNoClicked(activity: DialogActivity, view: View) {
        activity.finish()
    }
}
