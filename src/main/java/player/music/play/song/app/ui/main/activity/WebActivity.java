/*
 * Opens a web page in a WebView: the URL comes from a launch intent extra, JavaScript is enabled
 * and the activity itself is exposed to page scripts.
 */
package player.music.play.song.app.ui.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import java.util.Objects;

import StringTable.StringLookup;

import play.music.mp3.music.player.R;
import player.music.play.song.app.base.BaseActivity;
import player.music.play.song.app.databinding.ActivityWebBinding;
import player.music.play.song.app.ui.main.viewmodel.ThemeViewModel;

public class WebActivity extends BaseActivity<ActivityWebBinding, ThemeViewModel> {
    /**
     * Stays empty unless the intent extra is non-empty.
     */
    public String url = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.topBar.setRightSortVisibility(View.GONE);
        binding.topBar.setSongsSortVisibility(View.GONE);
        Intent intent = getIntent();
        String result = intent.getStringExtra(StringLookup.lookup("", ""));
        // A missing extra throws a NullPointerException here and ends initView before the WebView
        // is set up.
        Objects.requireNonNull(result);
        if (!result.isEmpty())
            url = getIntent().getStringExtra(StringLookup.lookup("", ""));
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient, navigation stays inside this WebView instead of opening a
        // browser.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.addJavascriptInterface(this, StringLookup.lookup("", ""));
        // Errors from loadUrl are only logged.
        try {
            binding.webView.loadUrl(url);
        } catch (Throwable t) {
            Log.e(StringLookup.lookup("", ""), t.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
