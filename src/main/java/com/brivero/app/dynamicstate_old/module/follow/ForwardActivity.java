/*
 * Lets the user forward a Dynamic received in the intent, with an optional reason. On create it
 * binds the views, shows the item's first image or a placeholder, and shows the author and
 * content. The send control rewrites the same Dynamic object in place into a forward record: type
 * 2, parent id, parent user fields and an optional parent comment id. It serialises only the Gson
 * @Expose fields and posts them. On success it sets RESULT_OK, shows a toast and finishes. The
 * send control's colour follows whether the reason is empty.
 */
package com.brivero.app.dynamicstate_old.module.follow;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.jude.beam.expansion.BeamBaseActivity;
import com.squareup.picasso.Picasso;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.data.ImageModel;
import com.brivero.app.dynamicstate_old.domain.entity.Dynamic;
import com.brivero.app.dynamicstate_old.domain.entity.DynamicComment;
import com.brivero.app.dynamicstate_old.widget.ContainsEmojiEditText;
import com.brivero.app.util.StringUtils;

import rx.Subscriber;

public class ForwardActivity extends BeamBaseActivity {

    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.edit_comment)
    ContainsEmojiEditText editComment;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_p_name)
    TextView tvPName;
    @BindView(R.id.tv_p_content)
    TextView tvPContent;

    /**
     * Mutated in place by the send handler, so after one send its fields describe the forward
     * rather than the original.
     */
    Dynamic dynamic;
    XApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_forward);
        ButterKnife.bind(this);
        // Kept for the isStudent check made when sending.
        app = (XApplication) getApplication();
        setupView();
    }

    private void setupView() {
        // The "dynamic" extra must be present; it is dereferenced immediately below.
        dynamic = (Dynamic) getIntent().getSerializableExtra("dynamic");

        if (!TextUtils.isEmpty(dynamic.getImgpath())) {
            // imgpath holds semicolon-separated paths and only the first is shown, e.g.
            // "a.jpg;b.jpg" loads a.jpg.
            Picasso.with(this).load(ImageModel.getXueDouImage(dynamic.getImgpath().split(";")[0])).into(image);
        } else {
            Picasso.with(this).load(R.mipmap.bg).into(image);
        }
        tvPName.setText("@" + dynamic.getUserName());
        tvPContent.setText(dynamic.getContent());


        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Optional extra; when present, its id becomes the parent comment id of the forward.
        final DynamicComment originComment = (DynamicComment) getIntent().getSerializableExtra("dynamicComment");
        // The original author's type, kept before a send overwrites usertype with the forwarder's.
        final int authorType = dynamic.getUsertype();

        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled to block repeat sends while a request is in flight; onCompleted and
                // onError re-enable it.
                comment.setClickable(false);
                if (null != originComment) {
                    dynamic.setpCommentId(originComment.getId());
                }
                dynamic.setType(2);
                // The forward points at the original through pId, set from the original's own id.
                dynamic.setpId(dynamic.getId());
                // The forwarding user's type is 2 for a student and 1 otherwise; pUsertype keeps
                // the original author's.
                dynamic.setUsertype(app.isStudent() ? 2 : 1);
                dynamic.setpUsertype(authorType);
                dynamic.setForwardReason(editComment.getText().toString().trim());
                // userName and userProfileId have not been changed yet, so these copy the original
                // author into the parent fields.
                dynamic.setpUserName(dynamic.getUserName());
                dynamic.setpUserProfileId(dynamic.getUserProfileId());
                // Only @Expose fields go into the JSON; the original id is also passed separately.
                DynamicModel.getInstance().forwardDynamic(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(dynamic), dynamic.getId())
                        .subscribe(new Subscriber<Integer>() {
                            @Override
                            public void onCompleted() {
                                comment.setClickable(true);
                            }

                            @Override
                            public void onError(Throwable e) {
                                comment.setClickable(true);

                            }

                            @Override
                            public void onNext(Integer loadingClass) {
                                setResult(RESULT_OK);
                                Toast.makeText(ForwardActivity.this, "转发成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
            }
        });

        editComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The colour is only a cue: the send handler does not check the reason, so an
                // empty reason can still be sent.
                if (StringUtils.isEmpty(s.toString())) {
                    comment.setTextColor(Color.GRAY);
                } else {
                    comment.setTextColor(Color.RED);
                }
            }
        });
    }
}
