/*
 * Shows a form for reporting a posted item. onCreate binds the views, initData reads the item id,
 * author name, content and a profile id from the launching Intent and renders a highlighted title
 * and a short preview, and initListener maps the checked radio button to a reason code. On submit,
 * the trimmed remark, reason and ids are packed into a Report, serialized to JSON and posted as a
 * form field. The reply is parsed on the network thread and handled on the UI thread, closing the
 * screen on success. mReason and mRemark are the state shared between the listener, submit and the
 * request.
 */
package com.brivero.app.dynamicstate_old.module.follow;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvovo.edu.ucenter.common.messages.Message;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jude.beam.expansion.BeamBaseActivity;
import com.jude.utils.JUtils;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.dynamicstate_old.data.server.HeaderInterceptors;
import com.brivero.app.dynamicstate_old.domain.entity.Report;
import com.brivero.app.dynamicstate_old.widget.ContainsEmojiEditText;
import com.brivero.app.dynamicstate_old.widget.MyRadioGroup;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ReportActivity extends BeamBaseActivity {

    /**
     * Intent extra keys callers must use; initData reads the two strings with getStringExtra and
     * the ids with getLongExtra, defaulting to 0 when absent.
     */
    public static final String REPORTED_USER_NAME="reported_user_name";
    public static final String REPORTED_CONTENT="reported_content";
    public static final String REPORTED_DYNAMIC_ID="dynamic_id";
    public static final String USER_PROFILE_ID="user_profile_id";

    @BindView(R.id.dynamic_activity_report_title)
    TextView mTitle;
    @BindView(R.id.dynamic_activity_report_dynamic_content)
    TextView mDynamicContent;
    @BindView(R.id.dynamic_activity_report_content)
    ContainsEmojiEditText mEditContent;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.radio3)
    RadioButton radio3;
    @BindView(R.id.radio4)
    RadioButton radio4;
    @BindView(R.id.radio5)
    RadioButton radio5;
    @BindView(R.id.radio6)
    RadioButton radio6;
    @BindView(R.id.radio_group)
    MyRadioGroup radioGroup;
    @BindView(R.id.dynamic_activity_report_submit)
    Button dynamicActivityReportSubmit;

    private String mReportedUserName;
    private String mReportedContent;
    private long mDynamicId;
    private long mUserProfileId;

    /**
     * Reason code sent with the report; starts at 1, matching the first radio button, and is
     * changed only by the radio group listener.
     */
    private int mReason = 1;
    private String mRemark;

    XApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_activity_report);
        // Binding must precede initData and initListener, which both touch the bound views.
        ButterKnife.bind(this);
        initData();
        initListener();
    }


    @OnClick(R.id.dynamic_activity_report_submit)
    public void submit(View view){
        // Trimming means input of only spaces counts as empty and is rejected without sending a
        // request.
        mRemark = mEditContent.getText().toString().trim();
        if(mRemark.isEmpty()){
            JUtils.Toast("请填写举报内容");
        }else{
            // The progress dialog opened here is dismissed in both network callbacks.
            getExpansion().showProgressDialog("提交中");
            Report report = new Report();
            report.setDynamicId(mDynamicId);
            report.setReason(mReason);
            report.setRemark(mRemark);
            // The current user's profile id comes from the application object, while the id from
            // the Intent is stored as the reporter id.
            report.setUserProileId(app.getUserProfileId());
            report.setReporterId(mUserProfileId);
            report.setReporterName(mReportedUserName);
            // Only fields of Report annotated with @Expose are written to the JSON.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String json = gson.toJson(report);
            report(json);
        }
    }

    private void report(String json){

        String url = "https://edu.example/api/v1/app/dynamic/submit_report";
        // The whole report travels as one JSON string in the form field named report.
        RequestBody requestBody = new FormBody.Builder()
                .add("report", json)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        // A new client is built for each submission, with HeaderInterceptors added at the network
        // level.
        OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(new HeaderInterceptors()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This is called off the main thread, the same as onResponse, so the dialog and
                // toast are posted to the UI thread.
                runOnUiThread(() ->{
                    getExpansion().dismissProgressDialog();
                    JUtils.Toast("提交失败，请稍后重试");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                Message parsed = null;
                try {
                    // The body is read and parsed here, off the UI thread; an unreadable body or
                    // malformed JSON yields null, which the UI branch treats as failure.
                    parsed = gson.fromJson(response.body().string(),Message.class);
                } catch (IOException | RuntimeException e) {
                    parsed = null;
                }
                final Message message = parsed;

                runOnUiThread(() ->{

                    getExpansion().dismissProgressDialog();
                    // Only a result equal to the string 0 counts as success; otherwise the
                    // server's error message is shown when present, else a generic failure text.
                    if(message != null && "0".equals(message.getResult())){
                        JUtils.Toast("提交成功");
                        finish();
                    }else{
                        JUtils.Toast(message != null && message.getErrorMessage() != null
                                ? message.getErrorMessage() : "提交失败，请稍后重试");
                    }
                });
            }
        });
    }

    @OnClick(R.id.image_back)
    public void cancelReport(View view){
        finish();
    }


    protected void initData(){
        app = (XApplication)getApplication();
        Intent intent = getIntent();
        mDynamicId  = intent.getLongExtra(REPORTED_DYNAMIC_ID, 0);
        mUserProfileId = intent.getLongExtra(USER_PROFILE_ID,0);
        mReportedUserName = intent.getStringExtra(REPORTED_USER_NAME);
        mReportedContent = intent.getStringExtra(REPORTED_CONTENT);

        // The name span starts at index 2, just after the two-character prefix, and covers the @
        // plus the name: for a three-letter name it spans indices 2 to 5, ending exclusively at 6.
        SpannableString titleContent = new SpannableString("举报@"+mReportedUserName+"学兜动态：");
        titleContent.setSpan(new ForegroundColorSpan(Color.GREEN),2,2+mReportedUserName.length()+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleContent.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
        },2,2+mReportedUserName.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTitle.setText(titleContent);

        String str = "";
        // Content over 10 characters is cut to its first 10 plus an ellipsis, so 15 characters
        // show as 10 followed by three dots; 10 or fewer are shown whole.
        if(mReportedContent.length() > 10){
            str = mReportedContent.substring(0,10)+"...";
        }else{
            str = mReportedContent;
        }

        SpannableString dynamicContent = new SpannableString("@"+mReportedUserName+":"+str);
        // Here the highlight starts at 0 and covers the @ and the name, stopping before the colon.
        dynamicContent.setSpan(new ForegroundColorSpan(Color.GREEN),0,1+mReportedUserName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dynamicContent.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
        },0,1+mReportedUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDynamicContent.setText(dynamicContent);
    }


    protected void initListener(){

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button id maps to a reason from 1 to 6; any other id leaves mReason
                // unchanged.
                switch (checkedId){
                    case R.id.radio1:
                        mReason = 1;
                        break;
                    case R.id.radio2:
                        mReason = 2;
                        break;
                    case R.id.radio3:
                        mReason = 3;
                        break;
                    case R.id.radio4:
                        mReason = 4;
                        break;
                    case R.id.radio5:
                        mReason = 5;
                        break;
                    case R.id.radio6:
                        mReason = 6;
                        break;
                }
            }
        });
    }
}
