// Stand-in for the ijkplayer: player states only; prepareAsync reports prepared; nothing is decoded.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

public class IjkMediaPlayer implements IMediaPlayer {
    private enum State { IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, STOPPED, RELEASED }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private State state = State.IDLE;
    private String dataSource;
    private long position;
    private SurfaceHolder display;
    private boolean screenOnWhilePlaying;
    private OnPreparedListener onPreparedListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnCompletionListener onCompletionListener;

    public void setOnPreparedListener(OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        onVideoSizeChangedListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        onBufferingUpdateListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setDataSource(String path) {
        if (state != State.IDLE) throw new IllegalStateException("setDataSource in " + state);
        dataSource = path;
        state = State.INITIALIZED;
    }

    public void prepareAsync() {
        if (state != State.INITIALIZED && state != State.STOPPED) {
            throw new IllegalStateException("prepareAsync in " + state);
        }
        state = State.PREPARING;
        position = 0;
        // Reports prepared on a later main-loop turn without opening the source; ijkplayer opens
        // the stream first and can report an error instead.
        handler.post(() -> {
            if (state != State.PREPARING) return;
            state = State.PREPARED;
            if (onPreparedListener != null) onPreparedListener.onPrepared(this);
        });
    }

    /**
     * The position never advances and completion never fires, unlike ijkplayer, where playback
     * moves the position.
     */
    public void start() {
        if (state == State.PREPARED || state == State.PAUSED || state == State.STARTED) state = State.STARTED;
    }

    public void pause() {
        if (state == State.STARTED) state = State.PAUSED;
    }

    public void stop() {
        if (state == State.PREPARING || state == State.PREPARED || state == State.STARTED || state == State.PAUSED) {
            state = State.STOPPED;
        }
    }

    public void reset() {
        if (state != State.RELEASED) {
            state = State.IDLE;
            dataSource = null;
            position = 0;
        }
    }

    public void release() {
        state = State.RELEASED;
        display = null;
    }

    public void seekTo(long msec) {
        if (isPlayable()) position = Math.max(0, msec);
    }

    public boolean isPlayable() {
        return state == State.PREPARED || state == State.STARTED || state == State.PAUSED;
    }

    public boolean isPlaying() {
        return state == State.STARTED;
    }

    public long getCurrentPosition() {
        return position;
    }

    /**
     * Always 0, where ijkplayer gives the loaded media's length in milliseconds.
     */
    public long getDuration() {
        return 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        screenOnWhilePlaying = screenOn;
    }
}
