// Stand-in for the CC live SDK: a login answers, on the main looper, with the room it was given (all panels shown).
package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

public class DWLive {
    private static DWLive instance;
    private DWLiveLoginListener listener;
    private String roomId;
    private String viewerName;

    public static synchronized DWLive getInstance() {
        if (instance == null) instance = new DWLive();
        return instance;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, String userId, String roomId, String viewerName) {
        this.listener = listener;
        this.roomId = roomId;
        this.viewerName = viewerName;
    }

    public void startLogin() {
        final DWLiveLoginListener l = listener;
        final String room = roomId;
        final String name = viewerName;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l == null) return;
            if (TextUtils.isEmpty(room)) l.onException(new DWLiveException("no room id"));
            else l.onLogin(new TemplateInfo("1", "1", "1"), new Viewer(name), new RoomInfo(room));
        });
    }
}
