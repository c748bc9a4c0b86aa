// Stand-in for the CC live replay SDK: login answers with the room given; start() plays through the handed player.
package com.bokecc.sdk.mobile.live.replay;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.widget.DocView;

import java.util.TreeSet;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DWLiveReplay {
    private static DWLiveReplay instance;
    private DWLiveReplayLoginListener loginListener;
    private String roomId;
    private String liveId;
    private IjkMediaPlayer player;
    private DWLiveReplayListener listener;

    public static synchronized DWLiveReplay getInstance() {
        if (instance == null) instance = new DWLiveReplay();
        return instance;
    }

    public void setLoginParams(DWLiveReplayLoginListener listener, String userId, String roomId, String liveId,
                               String viewerName) {
        this.loginListener = listener;
        this.roomId = roomId;
        this.liveId = liveId;
    }

    /**
     * Grants login whenever both ids are non-empty, with every panel shown; the SDK instead checks
     * the login with its service.
     */
    public void startLogin() {
        final DWLiveReplayLoginListener l = loginListener;
        final boolean ok = !TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(liveId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l == null) return;
            if (ok) l.onLogin(new TemplateInfo("1", "1", "1"));
            else l.onException(new DWLiveException("no room or replay id"));
        });
    }

    public void setReplayParams(IjkMediaPlayer player, DocView docView, DWLiveReplayListener listener) {
        this.player = player;
        this.listener = listener;
    }

    /**
     * Hands over empty chat and Q&A sets, unlike the SDK.
     */
    public void start(Surface surface) {
        if (player == null) return;
        player.reset();
        player.setDataSource("ccreplay://" + roomId + "/" + liveId);
        player.prepareAsync();
        if (listener != null) {
            listener.onChatMessage(new TreeSet<>());
            listener.onQuestionAnswer(new TreeSet<>());
            listener.onInitFinished();
        }
    }

    public void stop() {
        if (player != null) player.stop();
    }
}
