/*
 * Plays a live class through the DWLive singleton, which gets an IjkMediaPlayer, the DocView and a
 * listener. Views are filled from the intent extras, and the tabs are built only for the sections
 * the extras enable. Playback starts once the SurfaceView's surface exists and stops when the
 * surface is destroyed; the player is released in onDestroy. Chat, question and answer callbacks
 * are posted to the UI thread and appended to ArrayAdapters, and choosing a tab switches which of
 * the four content views is visible.
 */
package com.brivero.app.directseeding;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.brivero.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 直播间: plays the live class through the CC SDK, with tabs for the courseware, the chat, the
 * questions and the introduction. The extras "chat", "pdf", "qa" and "jj" ("1" = shown) choose the
 * tabs; "desc", "imagpath" and "name" describe the room.
 */
public class LiveRoomActivity extends Activity implements SurfaceHolder.Callback {
    /**
     * An index here is shared with ICONS_ON, ICONS_OFF, the tab spec ids and showTab: 0 courseware
     * DocView, 1 chat list, 2 Q&A list, 3 intro text.
     */
    private static final String[] TABS = {"课件", "聊天", "问答", "简介"};
    private static final int[] ICONS_ON = {R.mipmap.kejian, R.mipmap.liaotian, R.mipmap.wenda, R.mipmap.jianjie};
    private static final int[] ICONS_OFF = {R.mipmap.kejianhui, R.mipmap.liaotianhui, R.mipmap.wendahui, R.mipmap.jianjiehui};

    /**
     * Backing lists of the two adapters; they grow only through adapter.add on the UI thread.
     */
    private final List<String> chats = new ArrayList<String>();
    private final List<String> questions = new ArrayList<String>();
    private final List<TextView> tabViews = new ArrayList<TextView>();
    private ArrayAdapter<String> chatAdapter;
    private ArrayAdapter<String> qaAdapter;
    private IjkMediaPlayer player;
    private DWLive dwLive;
    private DocView docView;
    private ListView lvChat;
    private ListView lvQa;
    private TextView tvIntro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.replay_room_live);
        Bundle extras = getIntent().getExtras();
        // Without extras every getString returns null, so no tabs are added and the intro shows
        // the default text.
        if (extras == null) {
            extras = new Bundle();
        }

        docView = (DocView) findViewById(R.id.replay_docView);
        lvChat = (ListView) findViewById(R.id.lv_replay_chat);
        lvQa = (ListView) findViewById(R.id.lv_replay_qa);
        tvIntro = (TextView) findViewById(R.id.tv_jianjie);
        findViewById(R.id.play_control).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageLoader.getInstance().displayImage(extras.getString("imagpath"), (ImageView) findViewById(R.id.iv_touxaing));
        ((TextView) findViewById(R.id.tv_name)).setText(extras.getString("name"));
        String desc = extras.getString("desc");
        // A missing or empty desc gives the fixed default intro.
        tvIntro.setText(desc == null || desc.equals("") ? "简介：乐课直播简介!" : "简介：" + desc);
        chatAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, chats);
        lvChat.setAdapter(chatAdapter);
        qaAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, questions);
        lvQa.setAdapter(qaAdapter);
        docView.scalePic(2, 0.5f, 0.5f);

        // The order must match TABS: courseware, chat, questions, intro.
        initTabs(new String[]{extras.getString("pdf"), extras.getString("chat"), extras.getString("qa"), extras.getString("jj")});

        player = new IjkMediaPlayer();
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                findViewById(R.id.pb_replay_loading).setVisibility(View.GONE);
                player.start();
            }
        });
        dwLive = DWLive.getInstance();
        // liveListener is a field initialiser, so it is already set when onCreate runs.
        dwLive.setDWLivePlayParams(liveListener, this, docView, player);
        ((SurfaceView) findViewById(R.id.sv)).getHolder().addCallback(this);
    }

    private void initTabs(String[] shown) {
        TabHost tabHost = (TabHost) findViewById(R.id.tabhost);
        tabHost.setup();
        for (int i = 0; i < TABS.length; i++) {
            // Only the exact string "1" adds a tab; null or any other value skips it.
            if (!"1".equals(shown[i])) {
                continue;
            }
            View indicator = LayoutInflater.from(this).inflate(R.layout.livereplay_item, null);
            TextView tab = (TextView) indicator.findViewById(R.id.rb_pic);
            tab.setText(TABS[i]);
            // The tag and the spec id keep the TABS index, because skipped tabs shift TabHost
            // positions, e.g. with chat off the tabs are "0", "2", "3".
            tab.setTag(i);
            tabViews.add(tab);
            // Only index 0 gets the DocView; the other tabs share qa_layout, and showTab picks
            // which child inside it is visible.
            tabHost.addTab(tabHost.newTabSpec(String.valueOf(i)).setIndicator(indicator)
                    .setContent(i == 0 ? R.id.replay_docView : R.id.qa_layout));
        }
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                showTab(Integer.parseInt(tabId));
            }
        });
        // The change listener is set only after the tabs are added, so the first tab's styling and
        // visibility are applied here directly.
        if (!tabViews.isEmpty()) {
            showTab((Integer) tabViews.get(0).getTag());
        }
    }

    /**
     * Each tab's colour and icon come from its tag; the content view is chosen by the TABS index
     * alone.
     */
    private void showTab(int index) {
        for (TextView tab : tabViews) {
            int i = (Integer) tab.getTag();
            tab.setTextColor(Color.parseColor(i == index ? "#55c11f" : "#7b7b7b"));
            tab.setCompoundDrawablesWithIntrinsicBounds(0, i == index ? ICONS_ON[i] : ICONS_OFF[i], 0, 0);
        }
        docView.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        lvChat.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        lvQa.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        tvIntro.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * SDK callbacks may come from any thread; the lists change on the UI thread.
     */
    private final DWLiveListener liveListener = new DWLiveListener() {
        @Override
        public void onPublicChatMessage(final ChatMessage msg) {
            add(chatAdapter, msg.getUserName() + ": " + msg.getMessage());
        }

        @Override
        public void onQuestion(Question question) {
            add(qaAdapter, "问(" + question.getQuestionUserName() + "): " + question.getContent());
        }

        @Override
        public void onAnswer(Answer answer) {
            add(qaAdapter, "答(" + answer.getAnswerUserName() + "): " + answer.getContent());
        }

        @Override
        public void onException(DWLiveException e) {
        }
    };

    /**
     * ArrayAdapter.add updates its ListView, so it is posted to the UI thread, where lines keep
     * the order in which they were posted.
     */
    private void add(final ArrayAdapter<String> adapter, final String line) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.add(line);
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The player gets the display before DWLive starts on the same surface.
        player.setDisplay(holder);
        dwLive.start(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the live stream with the surface; the next surfaceCreated starts it again.
        dwLive.stop();
    }

    @Override
    protected void onDestroy() {
        // The player is stopped and released here, so it cannot be used after this.
        player.stop();
        player.release();
        super.onDestroy();
    }
}
