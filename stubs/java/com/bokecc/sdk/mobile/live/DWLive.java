// Stand-in for the CC live SDK: a login answers, on the main looper, with the room it was given (all panels shown); play prepares the handed player.
package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.content.Context;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.widget.DocView;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DWLive {
    private static DWLive instance;
    private DWLiveLoginListener listener;
    private String roomId;
    private String viewerName;
    private IjkMediaPlayer player;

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

    /**
     * The listener, context and view are ignored here; the SDK sends the room's chat and Q&A to
     * that listener.
     */
    public void setDWLivePlayParams(DWLiveListener listener, Context context, DocView docView, IjkMediaPlayer player) {
        this.player = player;
    }

    // No stream is received: the handed player is prepared on the room's address and no chat arrives.
    public void start(Surface surface) {
        if (player == null) return;
        player.reset();
        player.setDataSource("cclive://" + roomId);
        player.prepareAsync();
    }

    public void stop() {
        if (player != null) player.stop();
    }
}
