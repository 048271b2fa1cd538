/*
 * Shows the privacy policy by loading the URL from R.string.privacy_policy_url into a WebView,
 * after the shared window setup and layout inflation.
 */
package com.velrinix.cheeetahkeyboard.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fancyledkeyboard.photokeyboardaps.R;

import app.databinding.PrivacyPolicyBinding;

import helpers.ActivityHelper;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyPolicyActivity extends AppCompatActivity {

    private PrivacyPolicyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupWindow(this);
        PrivacyPolicyBinding inflate = PrivacyPolicyBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        PrivacyPolicyBinding privacyPolicyBinding = this.binding;
        if (privacyPolicyBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            privacyPolicyBinding = null;
        }

        this.setContentView(privacyPolicyBinding.getRootView());

        privacyPolicyBinding = this.binding;
        if (privacyPolicyBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            privacyPolicyBinding = null;
        }

        // The URL is loaded only in onCreate, so the page is fetched again each time the activity
        // is created anew.
        privacyPolicyBinding.privacyPolicyWebView.loadUrl(this.getString(R.string.privacy_policy_url));

    }
}
