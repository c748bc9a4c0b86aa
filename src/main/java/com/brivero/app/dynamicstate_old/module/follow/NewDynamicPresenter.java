/*
 * Lets a user attach up to nine photos to a new post, publishes the post, and then shares it to
 * the enabled platforms. The view asks for images through editFace, and ImageProvider calls back
 * into the listener, which adds each loaded URI to uriArrayList and a thumbnail to the view.
 * onViewDelete keeps the list in step when a thumbnail is removed. submit uploads the collected
 * files, if there are any, stores their returned paths on the Dynamic, posts it, and on success
 * runs share and finishes the activity.
 */
package com.brivero.app.dynamicstate_old.module.follow;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jude.beam.bijection.Presenter;
import com.jude.library.imageprovider.ImageProvider;
import com.jude.library.imageprovider.OnImageSelectListener;
import com.jude.utils.JUtils;
import com.umeng.share.ShareManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.data.ImageModel;
import com.brivero.app.dynamicstate_old.data.server.ErrorTransform;
import com.brivero.app.dynamicstate_old.domain.entity.Dynamic;
import com.brivero.app.dynamicstate_old.widget.exview.PieceViewGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewDynamicPresenter extends Presenter<NewDynamicActivity> implements PieceViewGroup.OnViewDeleteListener {

    /**
     * The three share flags are set from the view and are read only by share, after the post has
     * succeeded.
     */
    public void setShareWeChat(boolean shareWeChat) {
        isShareWeChat = shareWeChat;
    }

    public void setShareWeibo(boolean shareWeibo) {
        isShareWeibo = shareWeibo;
    }

    public void setShareQQ(boolean shareQQ) {
        isShareQQ = shareQQ;
    }

    public boolean isShareWeChat() {
        return isShareWeChat;
    }

    public boolean isShareQQ() {
        return isShareQQ;
    }

    public boolean isShareWeibo() {
        return isShareWeibo;
    }

    /**
     * Holds the attached image URIs in the order they were added, so an index here matches the
     * thumbnail position reported to onViewDelete; submit reads the list and the view exposes it
     * through the getter.
     */
    private ArrayList<Uri> uriArrayList = new ArrayList<Uri>();

    public ArrayList<Uri> getUriArrayList() {
        return uriArrayList;
    }

    /**
     * All flags start false, so nothing is shared unless the view turns a platform on.
     */
    private boolean isShareQQ = false;
    private boolean isShareWeChat = false;
    private boolean isShareWeibo = false;
    /**
     * Stays null until onCreate, so editFace and onResult must not be reached before the presenter
     * is created.
     */
    private ImageProvider provider;

    @Override
    protected void onCreate(NewDynamicActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        // Bound to the activity, because the provider starts the camera and album screens and gets
        // their results back through onResult.
        provider = new ImageProvider(getView());
    }

    public void editFace(int type) {
        // The cap is checked before any request is made; once nine URIs are held, only a toast is
        // shown.
        if (uriArrayList.size() >= 9) {
            getView().showShortToast("最多上传9张图片");
        } else {
            // Type 0 opens the camera and type 1 opens the album; any other value does nothing.
            switch (type) {
                case 0:
                    provider.getImageFromCamera(listener);
                    break;
                case 1:
                    // The album is asked only for the remaining slots, for example 4 attached
                    // images allow at most 5 more.
                    provider.getImageFromAlbum(listener, 9 - uriArrayList.size());
                    break;
            }
        }
    }

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        super.onResult(requestCode, resultCode, data);
        // Forwards activity results so the provider can finish a camera or album request and call
        // the listener.
        provider.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewDelete(int position) {
        // Removes by index, so the position must match the order in which onImageLoaded appended
        // the URIs.
        uriArrayList.remove(position);
    }

    OnImageSelectListener listener = new OnImageSelectListener() {
        @Override
        public void onImageSelect() {
            // The progress dialog opened here is closed in onImageLoaded or onError.
            getView().getExpansion().showProgressDialog("加载中");
        }

        @Override
        public void onImageLoaded(Uri uri) {
            getView().getExpansion().dismissProgressDialog();
            // The view gets a copy decoded at 300 by 300 for display, while the list keeps the
            // original URI for upload.
            getView().addImage(ImageProvider.readImageWithSize(uri, 300, 300));
            uriArrayList.add(uri);
        }

        @Override
        public void onError() {
            getView().getExpansion().dismissProgressDialog();
        }
    };

    public void submit(final Dynamic dynamic, final String attentions, final String subjects) {
        // Chooses between uploading images first and posting the text right away.
        int size = uriArrayList.size();
        if (size > 0) {
            File[] files = new File[size];
            for (int i = 0; i < size; ++i) {
                // Each URI is turned into a file through its path, so this only works for URIs
                // that carry a file-system path.
                files[i] = new File(uriArrayList.get(i).getPath());
            }
            // Uploaded paths are collected into one list before the post is made, so the post
            // waits for every upload; the loading dialog is hidden whether the chain succeeds or
            // fails.
            ImageModel.getInstance()
                    .putImageSync(files)
                    .doAfterTerminate(() -> getView().hideLoadingDialog())
                    .toList()
                    .flatMap((List<String> strings) -> {
                        // join the uploaded image paths with ';'
                        StringBuilder sb = new StringBuilder();
                        // Joins the paths with a trailing separator, for example ["a", "b"]
                        // becomes "a;b;".
                        for (String path : strings) {
                            sb.append(path).append(";");
                        }
                        if (sb.length() != 1) {
                            // Drops the final separator, leaving "a;b", before the value is stored
                            // as the image path of the post.
                            sb.deleteCharAt(sb.length() - 1);
                            dynamic.setImgpath(sb.toString());
                        }
                        // The post is sent only after imgpath is set, so the server receives the
                        // uploaded paths.
                        return DynamicModel.getInstance().newDynamic(dynamic, attentions, subjects);
                    })
                    .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                    .subscribe((Integer m) -> {
                        // Sharing runs only after the post succeeds, and then the result is set so
                        // the caller knows the post went through, before the activity closes.
                        share(dynamic);
                        getView().setResult(Activity.RESULT_OK);
                        getView().showShortToast("发表成功");
                        getView().finish();
                    });
        } else {
            // With no images, the post goes out directly, with the same dialog, error and success
            // handling as the upload path.
            DynamicModel.getInstance().newDynamic(dynamic, attentions, subjects)
                    .doAfterTerminate(() -> getView().hideLoadingDialog())
                    .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                    .subscribe((Integer m) -> {
                        share(dynamic);
                        getView().setResult(Activity.RESULT_OK);
                        getView().showShortToast("发表成功");
                        getView().finish();
                    });
        }
    }

    private void share(Dynamic dynamic) {
        // Posts without images share an empty image value instead of splitting a missing path.
        boolean isNoImage = TextUtils.isEmpty(dynamic.getImgpath());
        // Each enabled platform gets its own share call with the same content, title and link, so
        // up to three share screens can start one after another.
        if (isShareQQ()) {
            // Only the first uploaded path, the text before the first ';', is used as the share
            // image.
            ShareManager.getInstance(getView()).shareContent(
                    SHARE_MEDIA.QZONE,
                    getView(),
                    dynamic.getContent(),
                    "http://app.sharehub.example/p/?plg_nld=1&plg_uin=1&plg_nld=1&plg_usr=1&plg_vkey=1&plg_dev=1",
                    "小云分享",
                    isNoImage ? "" : dynamic.getImgpath().split(";")[0],
                    new UMShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            JUtils.Toast("分享成功");
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            JUtils.Toast("分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            JUtils.Toast("取消分享");
                        }
                    }
            );
        }
        // Moments sharing follows the same pattern as the QQ branch; only the target platform
        // differs.
        if (isShareWeChat()) {
            ShareManager.getInstance(getView()).shareContent(
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    getView(),
                    dynamic.getContent(),
                    "http://app.sharehub.example/p/?plg_nld=1&plg_uin=1&plg_nld=1&plg_usr=1&plg_vkey=1&plg_dev=1",
                    "小云分享",
                    isNoImage ? "" : dynamic.getImgpath().split(";")[0],
                    new UMShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            JUtils.Toast("分享成功");
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            JUtils.Toast("分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            JUtils.Toast("取消分享");
                        }
                    }
            );
        }
        // Weibo is the last platform checked; every listener here only shows a toast for success,
        // failure or cancel.
        if (isShareWeibo()) {
            ShareManager.getInstance(getView()).shareContent(
                    SHARE_MEDIA.SINA,
                    getView(),
                    dynamic.getContent(),
                    "http://app.sharehub.example/p/?plg_nld=1&plg_uin=1&plg_nld=1&plg_usr=1&plg_vkey=1&plg_dev=1",
                    "小云分享",
                    isNoImage ? "" : dynamic.getImgpath().split(";")[0],
                    new UMShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            JUtils.Toast("分享成功");
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            JUtils.Toast("分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            JUtils.Toast("取消分享");
                        }
                    }
            );
        }
    }
}
