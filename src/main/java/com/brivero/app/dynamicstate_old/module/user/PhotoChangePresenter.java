/*
 * Lets the user pick an image from the camera or album, crop it and upload it as either the avatar
 * or the cover. editFace starts the pick, and onResult hands activity results back to the
 * ImageProvider so that the listener runs. The listener crops the image to a size that depends on
 * isAvatar, shows it in the view and keeps it in avatar. changeCover then uploads that stored file
 * and closes the screen with RESULT_OK. onCreate must run before the other methods, because it
 * creates the provider and reads the mode.
 */
package com.brivero.app.dynamicstate_old.module.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.jude.beam.bijection.Presenter;
import com.jude.beam.expansion.BeamBaseActivity;
import com.jude.library.imageprovider.ImageProvider;
import com.jude.library.imageprovider.OnImageSelectListener;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.data.ImageModel;
import com.brivero.app.dynamicstate_old.data.server.ErrorTransform;
import com.brivero.app.dynamicstate_old.widget.ProgressDialogTransform;

import java.io.File;

public class PhotoChangePresenter extends Presenter<PhotoChangeActivity> {
    /**
     * Built in onCreate around the view; editFace and onResult both go through it.
     */
    private ImageProvider provider;
    /**
     * Uri of the most recent cropped image. It stays null until the crop callback fires, and
     * changeCover does nothing while it is null.
     */
    private Uri avatar = null;
    boolean isAvatar;
    @Override
    protected void onCreate(PhotoChangeActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        provider = new ImageProvider(getView());
        // A missing "isAvatar" extra counts as avatar mode. This flag picks both the crop size and
        // which server call changeCover makes.
        isAvatar = getView().getIntent().getBooleanExtra("isAvatar",true);
    }

    public void editFace(int style) {
        // Style 0 takes a new photo and style 1 picks from the album; any other value is ignored.
        switch (style) {
            case 0:
                //拍照
                provider.getImageFromCamera(listener);
                break;
            case 1:
                //相册
                provider.getImageFromAlbum(listener);
                break;
        }
    }

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        super.onResult(requestCode, resultCode, data);
        // Camera, album and crop results come back through the activity's result, so without this
        // forwarding none of the listener callbacks would fire.
        provider.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles the first stage: a dialog is shown when an image is chosen and dismissed once it has
     * loaded, and then cropping starts.
     */
    OnImageSelectListener listener = new OnImageSelectListener() {
        @Override
        public void onImageSelect() {
            getView().getExpansion().showProgressDialog("加载中");
        }

        @Override
        public void onImageLoaded(Uri uri) {
            getView().getExpansion().dismissProgressDialog();
            int sizeW, sizeH;
            // Avatar crops are a 200x200 square; cover crops are 600x400, a 3:2 frame.
            if (isAvatar) {
                sizeW = 200;
                sizeH = 200;
            } else {
                sizeW = 600;
                sizeH = 400;
            }
            // This nested listener receives the cropped image rather than the picked original.
            provider.corpImage(uri, sizeW, sizeH, new OnImageSelectListener() {
                @Override
                public void onImageSelect() {

                }

                @Override
                public void onImageLoaded(Uri uri) {
                    getView().getExpansion().dismissProgressDialog();
                    getView().setImage(uri);
                    // Kept so that a later changeCover call can upload exactly what the user sees.
                    avatar = uri;
                }

                @Override
                public void onError() {

                }
            });
        }

        @Override
        public void onError() {
            getView().getExpansion().dismissProgressDialog();
            Toast.makeText(getView(), "加载失败", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Uploads the cropped file first, then passes the value emitted by that upload to the profile
     * update. Upload errors are shown as toasts by ErrorTransform, so the subscribe block only
     * handles success.
     */
    public void changeCover() {
        if (avatar != null) {
            if (isAvatar) {
                // In avatar mode the same File goes both to the image upload and to changeAvatar.
                File file = new File(avatar.getPath());
                ImageModel.getInstance().putImageSync(file)
                        .flatMap(s -> DynamicModel.getInstance().changeAvatar(s, file))
                        .compose(new ProgressDialogTransform<>((BeamBaseActivity) getView(), "上传中"))
                        .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                        .subscribe(message -> {
                            Toast.makeText(getView(), "修改成功", Toast.LENGTH_SHORT).show();
                            // RESULT_OK tells the calling screen that the image changed.
                            getView().setResult(Activity.RESULT_OK);
                            getView().finish();
                        });
            } else {
                // In cover mode only the value emitted by the upload goes to changeCover.
                ImageModel.getInstance().putImageSync(new File(avatar.getPath()))
                        .flatMap(s -> DynamicModel.getInstance().changeCover(s))
                        .compose(new ProgressDialogTransform<>((BeamBaseActivity) getView(), "上传中"))
                        .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                        .subscribe(message -> {
                            Toast.makeText(getView(), "修改成功", Toast.LENGTH_SHORT).show();
                            getView().setResult(Activity.RESULT_OK);
                            getView().finish();
                        });
            }
        }
    }

}
