/*
 * Shows one message as a web page. onCreate builds the message URL from the intent's id, copies
 * the app's JSESSIONID cookie into the WebView through WebViewUtils.synCookies, and only then
 * calls loadUrl. When a page finishes loading, the progress layout is hidden and the WebView is
 * shown. onPause reloads the page, and onDestroy reloads it and then destroys it.
 */
package com.brivero.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.ui.widget.TitleBarTextView;
import com.brivero.app.util.WebViewUtils;

import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

/**
 * 消息内容展示
 */
public class MessageViewActivity extends BaseActivity {

    private TitleBarTextView titleBarTextView;
    private RelativeLayout progressLayout;
    private WebView webView;

    private Long messageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_view);

        Intent intent = getIntent();
        // A missing extra yields 0, so the URL then ends in /msg/0.
        messageId = intent.getLongExtra("messageId", 0L);
        // %d formats the unboxed id, e.g. id 42 gives a path ending in /msg/42.
        String url = String.format("https://edu.example/site/app/msg/%d", messageId);
        // A true home flag appends the bare query "?home", e.g. .../msg/42?home.
        if (intent.getBooleanExtra("home", false)) {
            url = url + "?home";
        }

        progressLayout = findViewById(R.id.progressbar);
        webView = findViewById(R.id.webview);

        titleBarTextView = findViewById(R.id.title);

        webView.getSettings().setJavaScriptEnabled(true);

        //不使用缓存，只从网络获取数据.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        XApplication app = (XApplication) getApplication();
        CookieStore cookieStore = app.getCookieStore();
        if (cookieStore != null) {
            List<Cookie> cookies = cookieStore.getCookies();

            if (cookies != null) {
                // Stays empty when no JSESSIONID cookie is present, and synCookies is still called
                // with that value.
                String jSessionIdValue = "";
                for (Cookie c : cookies) {
                    // The name match ignores case, and only the first match is used. It is rebuilt
                    // with its own path plus the Secure and HttpOnly attributes.
                    if ("JSESSIONID".equalsIgnoreCase(c.getName())) {
                        jSessionIdValue = "JSESSIONID=" + c.getValue() + ";Path=" + c.getPath() + ";Secure;HttpOnly";
                        break;
                    }
                }

                //同步cookies
                WebViewUtils.synCookies(this, url, jSessionIdValue);
            }
        }

        webView.setWebViewClient(new WebViewClient() {

            // Runs after every finished page load, not just the first, so the swap repeats
            // harmlessly on later navigations.
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }

            // 重写此方法表明点击网页里面的链接还是在当前的WebView里跳转，不跳到浏览器那边
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        webView.loadUrl(url);
    }

    public void onBackBtnClick(View v) {
        finish();
    }

    @Override
    protected void onPause() {
        // Reloads the current page on every pause, before the superclass call.
        webView.reload();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The check covers destruction before onCreate reached the findViewById that assigns the
        // view.
        if (webView != null) {
            webView.reload();
            webView.destroy();
        }
        super.onDestroy();
    }
}
