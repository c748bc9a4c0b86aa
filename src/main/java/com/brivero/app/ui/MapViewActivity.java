/*
 * Shows the page given in the "url" extra in a WebView with JavaScript enabled. Before loading, it
 * copies the JSESSIONID cookie from the application's HTTP cookie store into the WebView, so the
 * page shares the app's session. A progress layout covers the view until the page finishes
 * loading.
 */
package com.brivero.app.ui;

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

public class MapViewActivity extends BaseActivity {
	private RelativeLayout progressLayout;
	private WebView webView;
	private TitleBarTextView titleBarTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_view);

		progressLayout = (RelativeLayout) findViewById(R.id.progressbar);
		webView = (WebView) findViewById(R.id.webview);
		titleBarTextView = (TitleBarTextView) findViewById(R.id.title);

		String url = getIntent().getStringExtra("url");
		XApplication application = (XApplication) getApplication();
		CookieStore cookieStore = application.getCookieStore();
		if (cookieStore != null) {
			List<Cookie> cookies = cookieStore.getCookies();
			if (cookies != null) {
				// Uses only the first cookie named JSESSIONID, compared without case, formatted as
				// JSESSIONID=value;Path=path;HttpOnly. If none matches, the string stays empty and
				// is still passed on.
				String cookie = "";
				for (Cookie c : cookies) {
					if ("JSESSIONID".equalsIgnoreCase(c.getName())) {
						cookie = "JSESSIONID="
								+ c.getValue()
								+ ";Path="
								+ c.getPath()
								+ ";HttpOnly";
						break;
					}
				}
				// Synced before loadUrl below, so the first request already carries the session
				// cookie.
				WebViewUtils.synCookies(this, url, cookie);
			}
		}

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progressLayout.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the WebView load followed links itself instead of handing
				// them to another app.
				return false;
			}
		});
		webView.loadUrl(url);

	}

	public void onBackBtnClick(View view) {
		finish();
	}
}
