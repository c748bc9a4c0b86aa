/*
 * Reads the post and an optional comment from the intent, retitles the screen for a reply, and on
 * send builds a DynamicComment, serializes its @Expose fields and posts it through DynamicModel.
 * Errors are toasted by ErrorTransform and leave the screen open; only a successful post sets the
 * result and closes it.
 */
package com.brivero.app.dynamicstate_old.module.follow;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.jude.beam.expansion.BeamBaseActivity;
import com.jude.utils.JUtils;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.data.server.ErrorTransform;
import com.brivero.app.dynamicstate_old.domain.entity.Dynamic;
import com.brivero.app.dynamicstate_old.domain.entity.DynamicComment;
import com.brivero.app.dynamicstate_old.widget.ContainsEmojiEditText;

/**
 * Writes a comment on the "dynamic" extra, or a reply to the "dynamicComment" extra when given;
 * returns RESULT_OK once the server has it.
 */
public class CommentActivity extends BeamBaseActivity {

    Dynamic dynamic;
    DynamicComment replyTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // Required: without it, tapping send with text throws at dynamic.getId().
        dynamic = (Dynamic) getIntent().getSerializableExtra("dynamic");
        replyTo = (DynamicComment) getIntent().getSerializableExtra("dynamicComment");
        ContainsEmojiEditText edit = findViewById(R.id.comment_edit);
        TextView send = findViewById(R.id.comment_send);
        if (replyTo != null) {
            ((TextView) findViewById(R.id.comment_title)).setText("回复");
            edit.setHint("回复" + replyTo.getUserName() + "：");
        }
        findViewById(R.id.comment_cancel).setOnClickListener(v -> finish());
        send.setOnClickListener(v -> {
            // Trimmed first, so input of only spaces counts as empty.
            String content = edit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                JUtils.Toast("请输入评论内容");
                return;
            }
            DynamicComment comment = new DynamicComment();
            comment.setDynamicId(dynamic.getId());
            comment.setContent(content);
            comment.setUsertype(XApplication.getInstance().isStudent() ? 2 : 1);
            if (replyTo != null) {
                // For a reply, pId holds the replied user's profile id, not a comment id, and
                // pName their name; a top-level comment keeps pId 0.
                comment.setpId(replyTo.getUserProfileId());
                comment.setpName(replyTo.getUserName());
            }
            // Blocks repeated taps while the request runs; doAfterTerminate re-enables it on
            // completion, which includes a failure since ErrorTransform turns errors into an empty
            // completion.
            send.setClickable(false);
            // Expose-only Gson sends dynamicId, pId, pName, usertype and content, and leaves out
            // id, userProfileId, userName and commentTime.
            DynamicModel.getInstance()
                    .commentDynamic(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(comment))
                    .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                    .doAfterTerminate(() -> send.setClickable(true))
                    .subscribe(result -> {
                        setResult(RESULT_OK);
                        JUtils.Toast(replyTo == null ? "评论成功" : "回复成功");
                        finish();
                    });
        });
    }
}
