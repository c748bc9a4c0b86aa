/*
 * Displays an activity page in a WebView, choosing its source from the launching Intent. A
 * non-zero "activityId" extra starts an ActivityDetailTask whose reply supplies the page URL and
 * title; otherwise a "pageurl" extra is loaded directly, and failing that a "pagecontent" HTML
 * string is rendered. The progress bar stays up until the WebView reports a finished page, and
 * sharing works only after the detail reply has arrived.
 */
package com.brivero.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvovo.edu.ucenter.models.activity.ActivityWithAgency;
import com.brivero.app.R;
import com.brivero.app.ui.task.ActivityDetailTask;
import com.brivero.app.util.Maps;

import java.util.HashMap;

public class ActivityViewActivity extends BaseActivity {

    private boolean isLoadFinish = false;
    private ProgressBar progressBar;
    private ActivityDetailTask activityDetailTask;
    private TextView title;
    private Long activityId;
    private String activityPageUrl;
    private String activityTitle;
    private WebView webView;
    private String pageContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_activity_view);

        Intent intent = getIntent();
        // 0 is the default when the extra is absent, and the check below reads it as having no id.
        activityId = intent.getLongExtra("activityId", 0L);
        Log.i("zibianji", "pageContent--" + intent.getStringExtra("pagecontent"));
        pageContent = intent.getStringExtra("pagecontent");
        activityPageUrl = intent.getStringExtra("pageurl");

        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        title = (TextView) findViewById(R.id.title);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Swapping the progress bar for the WebView here means the page appears only once
                // a load completes.
                progressBar.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        });


        // The sources are checked in a fixed order: an id wins over a URL, and a URL wins over
        // inline HTML; with none of them nothing is loaded.
        if (0 != activityId){
            title.setText("活动详情");
            HashMap<String, String> params = Maps.newHashMap();
            params.put("activity_id",activityId +"");

            activityDetailTask = new ActivityDetailTask(this,activityDetailTaskHandler);
            addTask(activityDetailTask);
            activityDetailTask.execute(params);
        }else if(activityPageUrl!=null){
            title.setText("外部链接");
            webView.loadUrl(activityPageUrl);
            Log.i("zibianji", "pageContent--" + activityPageUrl);
        }else if(pageContent!=null){
            Log.i("zibianji", "pageContent--" + pageContent);
            Log.i("zibianji", "pageContent--");

            title.setText("自编辑页面");
            Log.i("zibianji", "pageContent--" + pageContent);

            // The HTML is rendered from memory with about:blank as its base, so relative links in
            // it have no server to resolve against.
            webView.loadDataWithBaseURL("about:blank", pageContent, "text/html", "utf-8", "");
        }
    }

    public void onBackBtnClick(View v){
        finish();
    }

    public void onShareClick(View v){
        // activityTitle and isLoadFinish are set only by the detail handler, so pages opened from
        // a URL or inline HTML never reach the share chooser.
        if(isLoadFinish ){
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
            shareIntent.putExtra(Intent.EXTRA_TEXT, activityTitle);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(shareIntent, getString(R.string.shared_to)));
        }
    }

    public void onJoinClick(View v){

    }

    public void onFavoriteClick(View v){

    }

    private static final int SUCCESS        = 0;

    private Handler activityDetailTaskHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only SUCCESS is handled; any other reply loads nothing, so the progress bar keeps
            // showing.
            if (msg.what == SUCCESS) {
                ActivityWithAgency ac = (ActivityWithAgency) msg.getData().getSerializable("activity");
                activityPageUrl = ac.getActivityPageUrl();
                activityTitle = ac.getTitle();
                isLoadFinish = true;
                webView.loadUrl(activityPageUrl);
            }
        }
    };


}
