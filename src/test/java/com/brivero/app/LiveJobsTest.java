/*
 * Robolectric tests of the live-class screens, reached from the home screen's third tab and its
 * zhibo_ll tile. The tests cover the room list loading, a permitted user entering a live room and
 * starting its player, a replay row opening the replay screen with its extras, and a user without
 * permission getting a toast. Text is found by containment among shown TextViews. Taps climb to
 * the nearest view with a click listener, or to the row's imagepath view. The player is started by
 * handing the SurfaceView's callbacks a surface by hand. Every lookup first passes 20 ms of looper
 * time, so polling through Jobs.found also moves timers forward.
 */
package com.brivero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.brivero.app.directseeding.LiveReplayActivity;
import com.brivero.app.directseeding.LiveRoomActivity;
import com.brivero.app.newui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

@RunWith(AppTestRunner.class)
@Config(shadows = {LiveJobsTest.RealTabHost.class, LiveJobsTest.RealTabSpec.class})
public class LiveJobsTest {
    /** Robolectric's own TabHost stand-in keeps tabs in a list and builds no tab views; the rooms run the real one. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    // Paired with RealTabHost, so the specs the real host creates run their own code as well.
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** The live list from the toolkit; a permitted user enters a live room, which shows its room and plays. */
    @Test
    public void liveListThenLiveRoom() {
        // Logs in as parent and opens the live list through the zhibo_ll tile.
        Activity list = toolkit("parent", R.id.zhibo_ll);
        // The list loads asynchronously; each seen call inside the wait passes 20 ms, so timers
        // used by the list also fire.
        Jobs.waitFor(() -> seen(list, "小学数学趣味课堂") != null);
        assertNotNull(seen(list, "英语启蒙公开课（回放）"));
        Activity room = enter(list, "小学数学趣味课堂");
        assertEquals(LiveRoomActivity.class, room.getClass());
        assertNotNull(seen(room, "刘老师"));
        // The tab label has no listener of its own; tap climbs to the ancestor that does.
        tap(seen(room, "简介"));
        assertNotNull(seen(room, "简介：刘老师带你玩转数学"));
        // Must come after the room is shown, since it only reaches callbacks that the player has
        // already registered on the holder.
        play(room);
        // The loading bar hides once playback has started on the surface that play handed over.
        Jobs.waitFor(() -> room.findViewById(R.id.pb_replay_loading).getVisibility() == View.GONE);
    }

    /** A replay room opens the replay screen with its extras; its tabs and player work. */
    @Test
    public void replayRoomOpensTheReplayScreen() {
        Activity list = toolkit("parent", R.id.zhibo_ll);
        // The row's picture is its tap target, so the tap goes through row rather than to the
        // title text.
        tap(row(Jobs.found(() -> seen(list, "英语启蒙公开课（回放）"))));
        // peek leaves the intent in the queue, so the next line can still take it.
        Jobs.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveReplayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("周老师英语公开课", intent.getStringExtra("jianjie"));
        assertEquals("刘老师", intent.getStringExtra("name"));
        // The chat extra is checked as the String "1", not an int.
        assertEquals("1", intent.getStringExtra("chat"));
        Activity replay = Jobs.open(intent);
        tap(seen(replay, "简介"));
        assertNotNull(seen(replay, "简介：周老师英语公开课"));
        play(replay);
        Jobs.waitFor(() -> replay.findViewById(R.id.pb_replay_loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, replay.findViewById(R.id.play_control).getVisibility());
        // After one tap on play_btn, its label reads 开始.
        replay.findViewById(R.id.play_btn).performClick();
        assertEquals("开始", ((TextView) replay.findViewById(R.id.play_btn)).getText().toString());
    }

    /** The permission check: a user the room does not admit stays on the list and is told why. */
    @Test
    public void userWithoutPermissionStaysOut() {
        // A user the server does not admit to this room; the password is the same as in the other
        // tests.
        Activity list = toolkit("13800000007", R.id.zhibo_ll);
        tap(row(Jobs.found(() -> seen(list, "小学数学趣味课堂"))));
        Jobs.waitFor(() -> "您没有观看该直播的权限".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was started, so the list stays on screen; getNextStartedActivity returns null
        // when the queue is empty.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    // The tile only exists once the third tab's page is built, hence the wait between the tab
    // click and tapAndFollow.
    private static Activity toolkit(String user, int tile) {
        HomeActivity home = Jobs.startApp(user, "123456");
        home.findViewById(R.id.home_three_ll).performClick();
        Jobs.waitFor(() -> home.findViewById(tile) != null);
        return Jobs.tapAndFollow(home, tile);
    }

    /** Taps a room's picture and follows into the screen the login opens. */
    private static Activity enter(Activity list, String room) {
        tap(row(Jobs.found(() -> seen(list, room))));
        // Waits on the list's own queue only, then follow takes the intent from it.
        Jobs.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        return Jobs.follow(list);
    }

    /** The device gives the video area its surface. */
    private static void play(Activity a) {
        // The fake holder gives the SurfaceView no real surface, so surfaceCreated is called by
        // hand on each callback registered so far; callbacks added afterwards are not called.
        SurfaceView sv = a.findViewById(R.id.sv);
        for (SurfaceHolder.Callback c : shadowOf(sv).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(sv.getHolder());
    }

    /** The picture of the list row holding this view: the row's tap target. */
    private static View row(View v) {
        while (((View) v.getParent()).findViewById(R.id.imagepath) == null) v = (View) v.getParent();
        // Climbs until the parent contains an imagepath view, then returns that view. This is the
        // imagepath in the nearest enclosing block, which is the row's picture when v sits inside
        // a list row.
        return ((View) v.getParent()).findViewById(R.id.imagepath);
    }

    private static TextView seen(Activity a, String text) {
        // Runs 20 ms of looper time before looking; inside Jobs.found this comes on top of found's
        // own idle and sleep.
        Jobs.pass(20);
        return find(a.getWindow().getDecorView(), text);
    }

    private static TextView find(View v, String text) {
        // Matches by contains, not equality, so 简介 also matches 简介：刘老师带你玩转数学. The search is
        // depth-first and returns the first shown match in child order.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    private static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // Clicks the nearest view up the tree that has a click listener, starting with v itself.
        v.performClick();
    }
}
