/*
 * Shows a web page in a WebView with JavaScript enabled. start and startWithResIds put the title,
 * url, their resource ids and a back-to-main flag into the intent. onCreate prefers the resource
 * ids, falls back to the plain extras and loads the page. Load progress feeds the bound progress
 * field, page titles replace the activity title, script alerts become native dialogs, and scripts
 * can reach the native bridge.
 */
package com.fentevik.motorcycle.ui.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.databinding.WebViewBinding;
import com.fentevik.motorcycle.view.activity.MainActivity;

public class WebActivity extends BaseActionBarActivity {

    private boolean backToMain;
    /**
     * Bound to the layout in onCreate and set by the chrome client to values from 0 to 100.
     */
    private ObservableInt progress = new ObservableInt(0);

    @SuppressLint("SetJavaScriptEnabled")
    private void loadPage(String url, WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the bridge as the global object native.
        webView.addJavascriptInterface(new NativeJsBridge(this), "native");
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning true marks the alert as handled here. The JsResult must be settled, so
                // OK confirms it and cancelling the dialog cancels it, letting the page script
                // continue.
                new AlertDialog.Builder(WebActivity.this).setMessage(message)
                        .setOnCancelListener(dialog -> result.cancel())
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> result.confirm())
                        .create()
                        .show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progress.set(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each title a page reports replaces the one chosen in onCreate.
                setTitle(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            //加载失败
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        webView.loadUrl(url);
    }

    public static void startWithResIds(Context context
            , int titleId
            , int urlId
    ) {


        // Null title and url make onCreate use both resource ids, and backToMain is false.
        start(context, null, titleId, null, urlId, false);
    }

    public static void start(Context context
            , CharSequence title
            , int titleId
            , String url
            , int urlId
            , boolean backToMain) {
        Intent intent = new Intent(context, WebActivity.class);
        // A titleId or urlId of -1 marks that id as unused, since onCreate treats -1 as absent.
        intent.putExtra("title", title);
        intent.putExtra("title_ID", titleId);
        intent.putExtra("url", url);
        intent.putExtra("url_id", urlId);
        intent.putExtra("back_to_main", backToMain);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Pages opened with backToMain start the main screen before this activity finishes.
        if (backToMain) {
            MainActivity.launch(asContext());
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.getComponent().getActivityInjector().inject(this);

        WebViewBinding binding = DataBindingUtil.setContentView(this, R.layout.web_view_html);
        binding.setProgress(progress);

        backToMain = getIntent().getBooleanExtra("back_to_main", false);

        int titleId = getIntent().getIntExtra("title_ID", -1);
        int urlId = getIntent().getIntExtra("url_id", -1);

        // A url resource id wins over the url string; for example, start(ctx, null, -1, link, -1,
        // false) loads link.
        String url = urlId != -1 ? getString(urlId) : getIntent().getStringExtra("url");

        // The title is chosen the same way, with title_web as the last fallback when neither is
        // given.
        CharSequence title = titleId != -1 ? getText(titleId) : getIntent().getCharSequenceExtra("title");
        setTitle(title != null ? title : getText(R.string.title_web));

        loadPage(url, binding.webView);
    }
}
