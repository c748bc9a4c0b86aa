package com.brivero.app.dynamicstate_old.data;

import android.content.Context;
import android.content.Intent;

import com.jude.utils.JUtils;
import com.brivero.app.dynamicstate_old.module.message.LocationActivity;

import io.rong.imkit.RongIM;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

/**
 * The app's side of the RongCloud IM: connection, conversation screens, the location picker
 * callback and the unread count shown on the message icons.
 */
public class RongYunModel {
    private static RongYunModel instance;

    /**
     * Starts at 0 and hands its latest value to every new subscriber.
     */
    private final BehaviorSubject<Integer> unreadCount = BehaviorSubject.create(0);
    private RongIM.LocationProvider.LocationCallback lastLocationCallback;

    /**
     * Created lazily once; synchronized so concurrent first calls share one instance.
     */
    public static synchronized RongYunModel getInstance() {
        if (instance == null) instance = new RongYunModel();
        return instance;
    }

    public void connectRongYun1(String token) {
        RongIM.connect(token, new RongIM.ConnectCallback() {
            @Override
            public void onSuccess() {
                JUtils.Log("RongYunModel", "connected");
                // A location message in a chat is picked on LocationActivity, which answers
                // through lastLocationCallback.
                RongIM.setLocationProvider((context, callback) -> {
                    lastLocationCallback = callback;
                    context.startActivity(new Intent(context, LocationActivity.class));
                });
            }

            @Override
            public void onError(String error) {
                JUtils.Log("RongYunModel", "connect failed: " + error);
            }
        });
    }

    /**
     * The action gets the current unread count at once and every change after, on the main thread.
     */
    public Subscription registerNotifyCount(Action1<Integer> action) {
        // The caller must unsubscribe the returned Subscription, or the subject keeps the action
        // alive.
        return unreadCount.observeOn(AndroidSchedulers.mainThread()).subscribe(action);
    }

    public void chatList(Context context) {
        RongIM.getInstance().startConversationList(context);
    }

    public void chatPerson(Context context, String targetId, String title) {
        RongIM.getInstance().startConversation(context, targetId, title);
    }

    public RongIM.LocationProvider.LocationCallback getLastLocationCallback() {
        return lastLocationCallback;
    }

    public void setLastLocationCallback(RongIM.LocationProvider.LocationCallback callback) {
        lastLocationCallback = callback;
    }

    /**
     * Called after the user's remark changed. The IM stand-in keeps no user info cache, so there
     * is nothing to refresh.
     */
    public void updateRongYunPersonBrief(long userId) {
    }
}
