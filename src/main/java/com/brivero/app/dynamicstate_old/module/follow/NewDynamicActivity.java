/*
 * Screen for writing and sending a new post: text, picked images, exactly one attention group, the
 * group's grades if it has any, a privacy flag and share toggles. onCreate binds the views, and
 * setupView then fills the horizontal group list from DynamicModel and wires the toggles and image
 * picking. Selection state lives in lastSelected, lastPos and selectGrade. The two view holders'
 * click listeners update that state, and submitDynamic reads it, checks it and hands the post plus
 * the group as JSON to the presenter. The presenter also holds the share flags and the picked
 * image list.
 */
package com.brivero.app.dynamicstate_old.module.follow;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.GsonBuilder;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.utils.JUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.domain.entity.AttentionType;
import com.brivero.app.dynamicstate_old.domain.entity.Dynamic;
import com.brivero.app.dynamicstate_old.domain.entity.Grade;
import com.brivero.app.dynamicstate_old.widget.ContainsEmojiEditText;
import com.brivero.app.dynamicstate_old.widget.exview.ImagePieceView;
import com.brivero.app.dynamicstate_old.widget.exview.PieceViewGroup;
import com.brivero.app.ui.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(NewDynamicPresenter.class)
public class NewDynamicActivity extends BeamBaseActivity<NewDynamicPresenter> {

    private static final String TAG = NewDynamicActivity.class.getSimpleName();
    private static final int LONGTYPE = 1;
    /**
     * Type value written into every post built by submitDynamic.
     */
    private static final int NORMALTYPE = 2;

    @BindView(R.id.dynamic_new_short_content)
    ContainsEmojiEditText mEditTextContent;
    @BindView(R.id.dynamic_new_short_submit)
    Button mButtonSubmit;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_grade)
    RecyclerView recyclerViewGrade;
    @BindView(R.id.images)
    PieceViewGroup images;

    @BindView(R.id.share_qq)
    ImageView shareQq;
    @BindView(R.id.share_wechat)
    ImageView shareWechat;
    @BindView(R.id.share_weibo)
    ImageView shareWeibo;
    @BindView(R.id.image_private)
    ImageView imagePrivate;
    @BindView(R.id.text_private)
    TextView textPrivate;
    @BindView(R.id.ll_private)
    LinearLayout llPrivate;
    private Intent mIntent;

    TagAdapter adapter;
    GradeAdapter gradeAdapter;
    XApplication app;
    private LoadingDialog _loadingDialog;
    /**
     * Toggled by the llPrivate row and sent as 1 for private, 0 for public.
     */
    boolean isPrivate;
    /**
     * lastSelected starts as an empty group so the first tag click can call setSelected(false) on
     * it without a null check. lastPos stays -1 until a group is picked, and submitDynamic refuses
     * to send while it is -1.
     */
    AttentionType lastSelected = new AttentionType();
    int lastPos = -1;
    /**
     * Grades picked for the current group; created in setupView and emptied whenever a different
     * group is chosen.
     */
    List<Grade> selectGrade;


    /**
     * 提交
     *
     * @param view
     */
    @OnClick(R.id.dynamic_new_short_submit)
    public void submitDynamic(View view) {
        // Checks run in order and the first failure only shows a toast. Example: text "  " with
        // one image passes the first check, because the image count is 1. The post is then
        // rejected only if no group is chosen, or if the group has grades but none is picked.
        String content = mEditTextContent.getText().toString();

        if (TextUtils.isEmpty(content.trim()) && getPresenter().getUriArrayList().size() == 0) {
            showShortToast("请填写内容或选择照片");
        } else if (lastPos == -1) {
            showShortToast("请选择关注群体");
        } else if (lastSelected.getGradeList() != null && lastSelected.getGradeList().size() != 0 && selectGrade.size() == 0) {
            showShortToast("请选择年级");
        } else {
            // The picked grades are written onto the group before it is serialized, so the JSON
            // carries them. For a group without grades, selectGrade was emptied when the group was
            // chosen, so an empty list is sent.
            lastSelected.setGradeList(selectGrade);
            Dynamic dynamic = new Dynamic();
            dynamic.setContent(content);
            dynamic.setIsprivate(isPrivate ? 1 : 0);
            dynamic.setType(NORMALTYPE);
            // Usertype is 2 when the logged-in user is a student and 1 otherwise.
            dynamic.setUsertype(app.isStudent() ? 2 : 1);
            // The loading dialog is created only if none exists, so a second submit while it is
            // showing does not stack dialogs.
            showLoadingDialog("发送中");
            List<AttentionType> temp = new ArrayList<>();
            temp.add(lastSelected);
            // The single group is wrapped in a one-element list and serialized by Gson, keeping
            // only fields marked @Expose. The same JSON string is passed as both arguments.
            getPresenter().submit(dynamic, new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(temp), new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(temp));
        }
    }

    /**
     * 取消
     *
     * @param view
     */
    @OnClick(R.id.btn_back)
    public void cancel(View view) {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_activity_new_short);
        // Binding must follow setContentView so the ids can be found; it fills the @BindView
        // fields that setupView uses next.
        ButterKnife.bind(this);
        mIntent = this.getIntent();
        app = (XApplication) getApplication();
        setupView();

        String[] mPermissionList = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS};
        // Asks for this fixed permission list with request code 100 each time the screen is
        // created.
        ActivityCompat.requestPermissions(this, mPermissionList, 100);
    }

    private void setupView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapters are kept in fields because the tag click listener refreshes rows and
        // reloads the grade list through them.
        recyclerView.setAdapter(adapter = new TagAdapter(this));
        recyclerViewGrade.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewGrade.setAdapter(gradeAdapter = new GradeAdapter(this));
        // Each emission replaces the whole group list, so a repeated emission does not duplicate
        // tags.
        DynamicModel.getInstance().getAttentionTypes().subscribe(attentionTypes -> {
            adapter.clear();
            adapter.addAll(attentionTypes);
        });
        // When the images group asks for another image, the user chooses the picture source first.
        images.setOnAskViewListener(new PieceViewGroup.OnAskViewListener() {
            @Override
            public void onAddView() {
                showSelectorDialog();
            }
        });
        // Image deletions go straight to the presenter, which owns the list of picked images.
        images.setOnViewDeleteListener(getPresenter());
        // Each share toggle reads its current flag from the presenter, flips it and swaps the icon
        // to match, so the presenter stays the only holder of share state.
        shareQq.setOnClickListener(v -> {
            if (getPresenter().isShareQQ()) {
                shareQq.setImageResource(R.drawable.share_qq_unfocus);
                getPresenter().setShareQQ(false);
            } else {
                shareQq.setImageResource(R.drawable.share_qq_focus);
                getPresenter().setShareQQ(true);
            }
        });
        shareWechat.setOnClickListener(v -> {
            if (getPresenter().isShareWeChat()) {
                shareWechat.setImageResource(R.drawable.share_wechat_unfocus);
                getPresenter().setShareWeChat(false);
            } else {
                shareWechat.setImageResource(R.drawable.share_wechat_focus);
                getPresenter().setShareWeChat(true);
            }
        });
        shareWeibo.setOnClickListener(v -> {
            if (getPresenter().isShareWeibo()) {
                shareWeibo.setImageResource(R.drawable.share_weibo_unfocus);
                getPresenter().setShareWeibo(false);
            } else {
                shareWeibo.setImageResource(R.drawable.share_weibo_focus);
                getPresenter().setShareWeibo(true);
            }
        });
        // Flips between public and private, and updates the label, its colour and the icon
        // together with isPrivate.
        llPrivate.setOnClickListener(v -> {
            if (isPrivate) {
                textPrivate.setText("公开");
                textPrivate.setTextColor(getResources().getColor(R.color.text_private));
                imagePrivate.setImageResource(R.drawable.ic_msg_public);
                isPrivate = false;
            } else {
                textPrivate.setText("私密");
                textPrivate.setTextColor(getResources().getColor(R.color.text_color_green));
                imagePrivate.setImageResource(R.drawable.ic_msg_private);
                isPrivate = true;
            }
        });
        // Created after the listeners are set but before any tag or grade click can occur, so the
        // holders never see a null list.
        selectGrade = new ArrayList<>();
    }

    public void showSelectorDialog() {
        // Camera and storage access are both requested. Only when they are granted does a two-item
        // chooser appear, whose index (0 for camera, 1 for album) goes to the presenter's
        // editFace.
        RxPermissions.getInstance(this)
                .request(android.Manifest.permission.CAMERA
                        , android.Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        new MaterialDialog.Builder(this)
                                .title("选择图片来源")
                                .items("拍照", "相册")
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                        getPresenter().editFace(which);
                                    }
                                })
                                .show();
                    } else {
                        // permission denied
                        JUtils.Toast("请授予权限进行操作");
                    }
                });
    }

    /**
     * Appends the bitmap as a new piece at the end of the images group.
     */
    public void addImage(Bitmap bitmap) {
        ImagePieceView pieceView = new ImagePieceView(this);
        pieceView.setImageBitmap(bitmap);
        images.addView(pieceView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only one loading dialog can exist at a time; while one is showing, another call is ignored
     * and its message is not used. Back can cancel it, but a touch outside cannot.
     */
    public void showLoadingDialog(String message) {
        if (_loadingDialog == null) {
            _loadingDialog = new LoadingDialog(this, message);
            _loadingDialog.setCancelable(true);
            _loadingDialog.setCanceledOnTouchOutside(false);
            _loadingDialog.show();
        }
    }

    /**
     * The field is set to null after dismissal so the next showLoadingDialog builds a fresh dialog
     * with its own message.
     */
    public void hideLoadingDialog() {
        if (_loadingDialog != null && _loadingDialog.isShowing()) {
            _loadingDialog.dismiss();
            _loadingDialog = null;
        }
    }


    /**
     * All validation messages in submitDynamic go through this short toast.
     */
    protected void showShortToast(String source) {
        Toast.makeText(NewDynamicActivity.this, source, Toast.LENGTH_SHORT).show();
    }

    /**
     * Supplies the horizontal list of attention groups; each row is a TagViewHolder.
     */
    class TagAdapter extends RecyclerArrayAdapter<AttentionType> {
        public TagAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new TagViewHolder(parent);
        }
    }

    class TagViewHolder extends BaseViewHolder<AttentionType> {
        @BindView(R.id.tag)
        TextView tag;

        public TagViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_attention_type_new_dynamic);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final AttentionType data) {
            if (data != null) {
                tag.setText(data.getName());
                setBackGround(data.isSelected());
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the group that is already selected does nothing. Otherwise the
                        // old group is deselected, the new one selected, and both rows rebound.
                        // Example: with lastPos 0 and a tap on row 2, rows 0 and 2 are refreshed
                        // and lastPos becomes 2.
                        if (lastPos != getAdapterPosition()) {
                            lastSelected.setSelected(false);

                            data.setSelected(true);
                            lastSelected = data;

                            adapter.notifyItemChanged(lastPos);
                            adapter.notifyItemChanged(getAdapterPosition());
                            lastPos = getAdapterPosition();

                            // When the new group has grades, the grade row is shown, the old picks
                            // are unflagged and dropped, and the list is reloaded with this
                            // group's grades, so no grade from another group can be submitted.
                            if (data.getGradeList() != null && data.getGradeList().size() != 0) {
                                recyclerViewGrade.setVisibility(View.VISIBLE);
                                for (Grade g : selectGrade) g.setSelected(false);
                                selectGrade.clear();
                                gradeAdapter.clear();
                                gradeAdapter.addAll(data.getGradeList());
                            } else {
                                // For a type without grades, earlier picks are dropped so none
                                // are sent with this type.
                                recyclerViewGrade.setVisibility(View.GONE);
                                for (Grade g : selectGrade) g.setSelected(false);
                                selectGrade.clear();
                            }
                        }
                    }
                });
            }
        }

        /**
         * A selected tag gets the select background with white text, an unselected one the
         * unselect background with black text.
         */
        private void setBackGround(boolean select) {
            if (select) {
                tag.setBackgroundResource(R.drawable.bg_tag_select);
                tag.setTextColor(getResources().getColor(R.color.white));
            } else {
                tag.setBackgroundResource(R.drawable.bg_tag_unselect);
                tag.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * Supplies the horizontal grade list for the chosen group; each row is a GradeViewHolder.
     */
    class GradeAdapter extends RecyclerArrayAdapter<Grade> {
        public GradeAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new GradeViewHolder(parent);
        }
    }

    class GradeViewHolder extends BaseViewHolder<Grade> {
        @BindView(R.id.tag)
        TextView tag;

        public GradeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_dynamic_grade);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final Grade data) {
            tag.setText(data.getName());
            setBackGround(data.isSelected());
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap flips the grade's flag, repaints the tag and adds the grade to
                    // selectGrade or removes it, so the list mirrors the flags. The membership
                    // test relies on Grade.equals.
                    data.setSelected(!data.isSelected());
                    setBackGround(data.isSelected());
                    if (selectGrade.contains(data)) {
                        selectGrade.remove(data);
                    } else {
                        selectGrade.add(data);
                    }
                }
            });
        }

        /**
         * Uses the same colour scheme as the group tags, so picked grades look like the picked
         * group.
         */
        private void setBackGround(boolean select) {
            if (select) {
                tag.setBackgroundResource(R.drawable.bg_tag_select);
                tag.setTextColor(getResources().getColor(R.color.white));
            } else {
                tag.setBackgroundResource(R.drawable.bg_tag_unselect);
                tag.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }
}
