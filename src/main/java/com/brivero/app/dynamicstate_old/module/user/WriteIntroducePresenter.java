/*
 * Holds the two chosen image paths and the type, drives image picking through ImageProvider, and
 * uploads everything on submit. editFace and editIntro start a camera or album pick with a
 * listener that shows a progress dialog, then decodes the picture for the view and records its
 * file path. submit uploads the face file, then the info file, and then sends both returned names
 * with the type in one certificate call.
 */
package com.brivero.app.dynamicstate_old.module.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jude.beam.bijection.Presenter;
import com.jude.library.imageprovider.ImageProvider;
import com.jude.library.imageprovider.OnImageSelectListener;
import com.jude.utils.JUtils;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.data.ImageModel;
import com.brivero.app.dynamicstate_old.data.server.ErrorTransform;
import com.brivero.app.dynamicstate_old.widget.ProgressDialogTransform;

import java.io.File;

public class WriteIntroducePresenter extends Presenter<WriteIntroduceActivity> {

    private ImageProvider provider;
    /**
     * This stays empty until an image loads, and submit refuses to run while either path is empty.
     */
    private String face = "";
    private String info = "";
    // 1 = group, 2 = person
    private int type = 1;

    @Override
    protected void onCreate(WriteIntroduceActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        // The provider is built on the view so it can launch pickers, and onResult forwards
        // activity results to it.
        provider = new ImageProvider(getView());
    }

    public void setType(int type) {
        this.type = type;
    }

    OnImageSelectListener mFaceListener = new OnImageSelectListener() {
        @Override
        public void onImageSelect() {
            getView().getExpansion().showProgressDialog("加载中");
        }

        @Override
        public void onImageLoaded(Uri uri) {
            getView().getExpansion().dismissProgressDialog();
            // The picture is decoded at 300 by 300 for display only; the uri path stored next, not
            // this bitmap, is what submit uploads.
            getView().setFace(ImageProvider.readImageWithSize(uri, 300, 300));
            face = uri.getPath();
        }

        @Override
        public void onError() {
            getView().getExpansion().dismissProgressDialog();
            JUtils.Toast("加载失败");
        }
    };

    OnImageSelectListener mInfoListener = new OnImageSelectListener() {
        @Override
        public void onImageSelect() {
            getView().getExpansion().showProgressDialog("加载中");
        }

        @Override
        public void onImageLoaded(Uri uri) {
            getView().getExpansion().dismissProgressDialog();
            getView().setInfo(ImageProvider.readImageWithSize(uri, 300, 300));
            info = uri.getPath();
        }

        @Override
        public void onError() {
            getView().getExpansion().dismissProgressDialog();
            JUtils.Toast("加载失败");
        }
    };


    public void editFace(int type) {
        // 0 picks from the camera and 1 from the album; any other value does nothing.
        switch (type) {
            case 0:
                provider.getImageFromCamera(mFaceListener);
                break;
            case 1:
                provider.getImageFromAlbum(mFaceListener);
                break;
        }
    }

    public void editIntro(int type) {
        switch (type) {
            case 0:
                provider.getImageFromCamera(mInfoListener);
                break;
            case 1:
                provider.getImageFromAlbum(mInfoListener);
                break;
        }
    }

    public void submit() {
        if (TextUtils.isEmpty(face) || TextUtils.isEmpty(info)) {
            JUtils.Toast("请选择图片");
            return;
        }

        // The uploads run one after another, so the info upload starts only after the face upload
        // emits its name.
        ImageModel.getInstance().putImageSync(new File(face))
                .flatMap(faceName -> {
                    // Keeps the returned name in scope so the next step can still reach it after
                    // the second upload.
                    return ImageModel.getInstance().putImageSync(new File(info))
                            .flatMap(imgName -> DynamicModel.getInstance().uploadCertificate(faceName, imgName, type));
                })
                .compose(new ProgressDialogTransform<>(getView(), "上传中"))
                .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                .subscribe(message -> {
                    // This is reached only after uploadCertificate emits, and the screen then
                    // closes.
                    JUtils.Toast("提交成功");
                    getView().finish();
                });
    }

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        super.onResult(requestCode, resultCode, data);
        // Every activity result is passed on so the provider's pending camera or album pick can
        // reach its listener.
        provider.onActivityResult(requestCode, resultCode, data);
    }
}
