/*
 * Screen that edits the remark, a display name, for the user whose id arrives in the "id" extra.
 * On submit the text is sent to the server; on success a toast is shown, the RongYun profile for
 * that user is refreshed and the screen closes.
 */
package com.brivero.app.dynamicstate_old.module.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.beam.expansion.BeamBaseActivity;
import com.jude.utils.JUtils;
import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.data.RongYunModel;
import com.brivero.app.dynamicstate_old.data.server.ErrorTransform;

public class RemarkActivity extends BeamBaseActivity{

    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_remark)
    EditText etRemark;
    long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_remark);
        ButterKnife.bind(this);
        // The text is read when the button is clicked, not when the screen is created.
        tvSubmit.setOnClickListener(v -> submit(etRemark.getText().toString()));
        imageBack.setOnClickListener(v -> finish());
        // A missing "id" extra leaves userId at 0.
        userId = getIntent().getLongExtra("id", 0);
    }

    public void submit(String name) {
        // Only an empty field is rejected; text made of spaces still goes to the server.
        if (TextUtils.isEmpty(name)) {
            JUtils.Toast("请输入姓名");
            return;
        }
        DynamicModel.getInstance().submitUserRemark(userId, name)
                .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                .subscribe((s) -> {
                    // Failures are shown as toasts by ErrorTransform, so this block runs only on
                    // success.
                    JUtils.Toast("修改成功");
                    //修改融云
                    RongYunModel.getInstance().updateRongYunPersonBrief(userId);
                    // The screen closes only after a successful save; on failure it stays open so
                    // the user can try again.
                    finish();
                });
    }
}
