/*
 * Shows a long-form dynamic passed in the launching intent. It fills the header with the title,
 * author avatar, name, and a line giving publish time and read count. It also reports a read to
 * the server and loads the article page into a WebView. The Dynamic extra is read before the
 * layout is inflated and kept in a field shared by onCreate, the click handlers and share(), so
 * every later step assumes it is present. Sharing sends the same content page, with an extra query
 * flag, through the share manager and reports the outcome with toasts.
 */
package com.brivero.app.dynamicstate_old.module.follow;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.beam.expansion.BeamBaseActivity;
import com.jude.utils.JUtils;
import com.squareup.picasso.Picasso;
import com.umeng.share.ShareManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.JTimeTransform;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.data.ImageModel;
import com.brivero.app.dynamicstate_old.data.server.ErrorTransform;
import com.brivero.app.dynamicstate_old.domain.entity.Dynamic;
import com.brivero.app.dynamicstate_old.module.user.UserProfileActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicLongDetailActivity extends BeamBaseActivity {

    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.image_share)
    ImageView imageShare;
    @BindView(R.id.photo)
    CircleImageView photo;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_info)
    TextView textInfo;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Set once from the intent extra in onCreate; the avatar click, the page address and share()
     * all read from it afterwards.
     */
    private Dynamic dynamic;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dynamic = (Dynamic) getIntent().getSerializableExtra("dynamic");

        setContentView(R.layout.activity_dynamic_long_detail);
        // Binding must follow setContentView, because the annotated fields are looked up in the
        // inflated layout; before this call they are still null.
        ButterKnife.bind(this);

        tvTitle.setText(dynamic.getTitle());

        imageBack.setOnClickListener(v -> finish());
        imageShare.setOnClickListener(v -> {
            share();
        });
        // Opens the author's profile, keyed by the dynamic's user profile id.
        photo.setOnClickListener(v->{
            Intent i = new Intent(this, UserProfileActivity.class);
            i.putExtra("user_profile_id", dynamic.getUserProfileId());
            startActivity(i);
        });

        Picasso.with(this)
                .load(ImageModel.getXueDouImage(dynamic.getHeadUrl()))
                .placeholder(R.drawable.default_head_img)
                .into(photo);

        textName.setText(dynamic.getUserName());
        // Read report with ErrorTransform's NONE server-error handler; the subscription has no
        // callbacks, so the screen neither waits on nor reacts to the result.
        DynamicModel.getInstance()
                .readArticleCount(dynamic.getId())
                .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.NONE))
                .subscribe();
        // The count shown is the one carried in the extra, not the read just reported: a dynamic
        // read 12 times shows its recent-format publish time, then 12 and the reads suffix.
        textInfo.setText(new JTimeTransform(dynamic.getPublishTime()).toString(new JTimeTransform.RecentDateFormat()) + " " + dynamic.getReadnum() + "次阅读");


        webview.loadUrl("http://portal.example/content/" + dynamic.getUrl());
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Office documents and audio are handed to an external app, everything else stays in the WebView
                String extensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(url);
                // A url ending in report.pptx gives extension pptx and goes to an external viewer;
                // report.pdf gives pdf and loads in place. The comparison is case-sensitive, so
                // DOCX stays in the WebView.
                if (extensionFromUrl.equals("docx")||extensionFromUrl.equals("ppt")||extensionFromUrl.equals("pptx")||extensionFromUrl.equals("doc")||extensionFromUrl.equals("mp3")) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        JUtils.Log(e.getMessage());
                    }
                } else {
                    view.loadUrl(url);
                }

                // Always true: both branches handle the url themselves, so the WebView never runs
                // its own default navigation.
                return true;
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);
    }

    public void share() {
        String content = dynamic.getContent();// 分享信息
        String imgUrl = dynamic.getImgpath();// 分享头图

        ShareManager instance = ShareManager.getInstance(DynamicLongDetailActivity.this);
        // The shared link is the page loaded above with isshow=1 appended; the dynamic's content
        // is the text and its image path the thumbnail. Each listener callback shows a toast
        // naming the platform.
        instance.shareContent(this, content, "http://portal.example/content/" + dynamic.getUrl() + "?isshow=1", "知栈分享", imgUrl, new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(DynamicLongDetailActivity.this, share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                JUtils.Log(throwable.getMessage());
                Toast.makeText(DynamicLongDetailActivity.this, share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(DynamicLongDetailActivity.this, share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
