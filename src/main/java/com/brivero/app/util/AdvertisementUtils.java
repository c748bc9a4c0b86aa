/*
 * Turns a tapped advertisement into a screen launch, with the ad's type choosing the target. Types
 * 1 and 2 open an in-app activity page or course page and pass the ref id as an extra. Type 3
 * hands the page URL to whichever app handles ACTION_VIEW.
 */
package com.brivero.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elvovo.edu.ucenter.models.base.AdvInfo;
import com.brivero.app.ui.ActivityViewActivity;
import com.brivero.app.ui.CourseDetailActivity;

/**
 * 广告打开逻辑
 */
public class AdvertisementUtils {

    /**
     * 点击广告页，启动的内容
     *
     * @param ctx
     * @param advInfo
     */
    public static void open(Context ctx, AdvInfo advInfo) {
        Intent intent;
        int type = advInfo.getType();
        // Any type other than 1, 2 or 3 matches no case, so nothing is started.
        switch (type) {
            case 1:
                Intent intentActivity = new Intent(ctx, ActivityViewActivity.class);
                // refId对于banner图片来说，是活动ID
                intentActivity.putExtra("activityId", advInfo.getRefId());
                ctx.startActivity(intentActivity);
                break;
            case 2:
                // refId对于banner图片来说，是课程ID
                Intent intentCourse = new Intent(ctx, CourseDetailActivity.class);
                intentCourse.putExtra("courseId", advInfo.getRefId());
                ctx.startActivity(intentCourse);
                break;
            case 3:
                // The page URL is passed to the system as a view intent without any checking here.
                Uri uri = Uri.parse(advInfo.getPageUrl());
                intent = new Intent(Intent.ACTION_VIEW, uri);
                ctx.startActivity(intent);
                break;
        }

    }
}
