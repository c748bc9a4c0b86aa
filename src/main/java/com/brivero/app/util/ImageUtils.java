/*
 * Loads a remote image into an ImageView through Picasso and falls back to a default resource.
 * Both methods apply the same rule: an empty URL, or one ending in the marker "?name=null", shows
 * the default directly. Any other URL is loaded by Picasso, with the default used as both
 * placeholder and error image. loadImage takes the URL as an argument, while loadImageWithLock
 * reads it from the view's tag. A null view does nothing in either method.
 */
package com.brivero.app.util;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageUtils {
    /**
     * 图片加载工具类
     *
     * @param context      Context
     * @param imageView    显示的控件
     * @param url          图片地址
     * @param defImageRes  默认图片资源
     */
    public static void loadImage(Context context, ImageView imageView, String url, int defImageRes) {
        if (imageView != null) {
            if (StringUtils.isEmpty(url)) {
                imageView.setImageResource(defImageRes);
            } else {
                String nullImage = "?name=null";
                int index = url.indexOf(nullImage);
                // indexOf finds the first occurrence of the marker, and it counts only when that
                // occurrence ends the URL. For "a.jpg?name=null" (length 15) the index is 5, and
                // 15 - 10 = 5, so the default is shown.
                if (index == url.length() - nullImage.length()) {
                    imageView.setImageResource(defImageRes);
                } else {
                    Picasso.with(context).load(url).placeholder(defImageRes).error(defImageRes).into(imageView);
                }
            }
        }
    }

    /**
     * 图片加载工具类
     *
     * @param context  Context
     * @param imageView    显示的控件
     * @param defImageRes  默认图片资源
     */
    public static void loadImageWithLock(Context context, ImageView imageView, int defImageRes) {
        // The tag is cast to String, so a tag of any other type throws ClassCastException. A null
        // view leaves url null and skips all loading.
        String url = imageView != null ? (String) imageView.getTag() : null;
        if (imageView != null) {
            if (StringUtils.isEmpty(url)) {
                imageView.setImageResource(defImageRes);
            } else {
                String nullImage = "?name=null";
                int index = url.indexOf(nullImage);
                if (index == url.length() - nullImage.length()) {
                    imageView.setImageResource(defImageRes);
                } else {
                    Picasso.with(context).load(url).placeholder(defImageRes).error(defImageRes).into(imageView);
                }
            }
        }
    }
}
