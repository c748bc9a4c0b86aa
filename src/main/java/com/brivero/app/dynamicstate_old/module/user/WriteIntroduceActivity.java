/*
 * Screen where the user picks a face photo and an information photo, chooses group or person, and
 * submits them. onCreate binds the views and then wires each control to the presenter. The radio
 * button sets the type, and each of the two images runs a permission request and then a
 * camera-or-album dialog that calls editFace or editIntro. The submit button calls submit, and the
 * presenter reports decoded images back through setFace and setInfo.
 */
package com.brivero.app.dynamicstate_old.module.user;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;
import com.jude.utils.JUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.brivero.app.R;

@RequiresPresenter(WriteIntroducePresenter.class)
public class WriteIntroduceActivity extends BeamBaseActivity<WriteIntroducePresenter> {

    @BindView(R.id.back) ImageView back;
    @BindView(R.id.text_title) TextView textTitle;
    @BindView(R.id.rb_group) RadioButton rbGroup;
    @BindView(R.id.rb_person) RadioButton rbPerson;
    @BindView(R.id.image_face) ImageView imageFace;
    @BindView(R.id.image_info) ImageView imageInfo;
    @BindView(R.id.btn_submit) Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_introduce_write);
        ButterKnife.bind(this);

        back.setOnClickListener(view -> finish());

        // Checked maps to type 1 and unchecked to type 2; only rbGroup is listened to, so type
        // follows its checked state.
        rbGroup.setOnCheckedChangeListener((buttonView, isChecked) -> getPresenter().setType(isChecked ? 1 : 2));

        // An extra equal to "1" locks the choice to person.
        if ("1".equals(getIntent().getStringExtra("data"))) {
            // The listener is already attached, so this uncheck sends type 2 only if rbGroup was
            // checked; the explicit setType(2) below covers the case where it was not.
            rbGroup.setChecked(false);
            rbGroup.setEnabled(false);
            rbPerson.setChecked(true);
            rbGroup.setTextColor(Color.GRAY);
            getPresenter().setType(2);
        }

        imageFace.setOnClickListener(view -> {
            // When enable is false a toast asks for the permissions and no dialog appears.
            RxPermissions.getInstance(this)
                    .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(enable -> {
                        if (enable) {
                            new MaterialDialog.Builder(this)
                                    .title("选择图片来源")
                                    .items("拍照", "相册")
                                    .itemsCallback(new MaterialDialog.ListCallback() {
                                        @Override
                                        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                            // The value which is the tapped item's index, 0 for
                                            // the first and 1 for the second, and the presenter
                                            // reads 0 as camera and 1 as album.
                                            getPresenter().editFace(which);
                                        }
                                    }).show();
                        } else {
                            JUtils.Toast("请授予权限进行操作");
                        }
                    });
        });

        imageInfo.setOnClickListener(view -> {
            RxPermissions.getInstance(this)
                    .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(enable -> {
                        if (enable) {
                            new MaterialDialog.Builder(this)
                                    .title("选择图片来源")
                                    .items("拍照", "相册")
                                    .itemsCallback(new MaterialDialog.ListCallback() {
                                        @Override
                                        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                            // This follows the same flow as the face image but
                                            // goes through editIntro, so the result lands in the
                                            // info listener.
                                            getPresenter().editIntro(which);
                                        }
                                    }).show();
                        } else {
                            JUtils.Toast("请授予权限进行操作");
                        }
                    });
        });

        btnSubmit.setOnClickListener(view -> getPresenter().submit());
    }

    /**
     * The presenter calls this once a picked face image has been decoded.
     */
    public void setFace(Bitmap image) {
        imageFace.setImageBitmap(image);
    }

    public void setInfo(Bitmap image) {
        imageInfo.setImageBitmap(image);
    }
}
