/*
 * Runs frisbee rounds through the real screens with TestBoard as the board, then checks what the
 * database and the history screens make of them. Each test either opens the frisbee screen from
 * the picker, which starts the board and waits for the system command, or writes games straight to
 * the database. Frames go out through send, which lets serial and worker threads run while idling
 * the looper. Everything the app writes back accumulates in sent and is read through received.
 * setUp pauses Choreographer frames and tearDown closes the board.
 */
package com.garrato.jzjbfighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.target.bean.FrisbeeGunUserBean;
import com.garrato.jzjbfighting.target.db.bean.FrisbeeShootGameHistory;
import com.garrato.jzjbfighting.target.shootsystem.frisbee.FrisbeeShootActivity;
import com.garrato.jzjbfighting.target.shootsystem.frisbee.history.FrisbeeHistoryDetailActivity;
import com.garrato.jzjbfighting.target.util.SettingUtils;
import com.garrato.jzjbfighting.util.SPUtils;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 7 and 8: frisbee rounds from the picker with the pty playing the board (power-on 91, launch 92, hit 93,
 * version/battery 87, device set 86, system AA), then the game history and its ranked detail.
 */
@RunWith(RobolectricTestRunner.class)
public class FrisbeeShootTest {
    private Application app;
    /**
     * Null until openFromPicker starts it; the history-search test never starts it, so tearDown
     * checks for null.
     */
    private TestBoard board;
    /**
     * Collects what the app writes: each call to received appends board.received() here, so
     * earlier output survives between checks.
     */
    private final StringBuilder sent = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestDb.fresh();
        app = RuntimeEnvironment.getApplication();
        // The clouds never stop moving: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        // While paused, a frame comes every 16 ms of looper time, so idle decides how far the
        // animation runs.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    @After
    public void tearDown() {
        TestScreens.closeAll();
        // Closing the board here frees it even when an assertion failed mid-test.
        if (board != null) board.close();
    }

    @Test
    public void roundFromPickerScoresPerGunAndShowsRankedInHistory() throws Exception {
        Activity frisbee = openFromPicker();
        // guns 3 and 7 on slots 1 and 2, through the settings' frisbee page
        frisbee.findViewById(R.id.fl_set).performClick();
        idle(500);
        // The settings dialog is the latest shown; the click goes to the parent view of the label
        // carrying the frisbee tab text.
        Dialog settings = ShadowDialog.getLatestDialog();
        ((View) AppStart.find(settings.getWindow().getDecorView(), "飞碟").getParent()).performClick();
        idle(500);
        ((EditText) settings.findViewById(R.id.et_gun1)).setText("3");
        ((EditText) settings.findViewById(R.id.et_gun2)).setText("7");
        // Gun 3 goes on slot 1 and gun 7 on slot 2, and closing with iv_close keeps them.
        settings.findViewById(R.id.iv_close).performClick();
        idle(500);
        // The grid sits in the container two levels above the start button and is found from
        // there.
        ViewGroup target = (ViewGroup) frisbee.findViewById(R.id.btn_start).getParent().getParent();
        RecyclerView grid = target.findViewById(R.id.mRecyclerView);
        String[] names = {"张三", "李四"};
        for (int slot = 0; slot < 2; slot++) {
            // Each of the first two slots gets a shooter through its bind dialog, in the order of
            // names.
            grid.findViewHolderForAdapterPosition(slot).itemView.findViewById(R.id.btn_bind).performClick();
            idle(300);
            Dialog add = ShadowDialog.getLatestDialog();
            ((EditText) add.findViewById(R.id.dialog_content)).setText(names[slot]);
            add.findViewById(R.id.dialog_confirm).performClick();
            idle(300);
        }
        TextView start = frisbee.findViewById(R.id.btn_start);
        start.performClick();
        idle(300);

        // four balls power on; A and D fall to gun 7, B to gun 3, C flies unhit
        send("24910D000100000A0A0A01505E 24910D000200000B0B0B02515E 24910D000300000C0C0C03525E 24910D000400000D0D0D04535E");
        send("249209000A0A0A015E");
        send("24930A00070A0A0A015E");
        send("249209000B0B0B025E");
        send("24930A00030B0B0B025E");
        send("249209000D0D0D045E");
        send("24930A00070D0D0D045E");
        send("249209000C0C0C035E");
        // 3.5 s of looper time pass before start is pressed again, ending the round.
        idle(3500);
        start.performClick();
        idle(300);

        assertEquals("开始", start.getText().toString());
        String slots = String.join("|", AppStart.texts(grid));
        assertTrue(slots, slots.contains("张三") && slots.contains(" x 1") && slots.contains("李四") && slots.contains(" x 2"));
        // Three hits out of four balls: one for gun 3's shooter and two for gun 7's.
        assertEquals("3", ((TextView) frisbee.findViewById(R.id.tv_count)).getText().toString());
        String rows = String.join("|", AppStart.texts(frisbee.getWindow().getDecorView()));
        assertTrue(rows, rows.contains("李四|--|0A0A0A01|1") && rows.contains("0C0C0C03|0") && rows.contains("|80%"));
        // Game 1's per-ball rows are written off the main thread; there are four, one per powered
        // ball, hit or not.
        waitFor(() -> GreenDaoManager.getInstance().queryFrisbeeDetail(1).size() == 4);

        frisbee.findViewById(R.id.fl_history).performClick();
        Activity history = next();
        RecyclerView games = history.findViewById(R.id.mRecyclerView);
        assertEquals(1, games.getAdapter().getItemCount());
        // The one game lists both shooters, 4 balls and 3 hits.
        assertTrue(String.join("|", AppStart.texts(games)).contains("张三,李四|4|3"));
        games.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = next();
        assertTrue(detail instanceof FrisbeeHistoryDetailActivity);
        String ranked = String.join("|", AppStart.texts(detail.findViewById(R.id.fl_firsbee_detail_left)));
        // The shooter with two hits ranks first; the list has five places, matching the five
        // slots.
        assertTrue(ranked, ranked.startsWith("[list of 5 entries]|1|李四|") && ranked.contains("|2|张三|"));
        assertEquals("3", ((TextView) detail.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void onlyALaunchedBallHitByABoundGunScoresAndEachRoundStartsAtZero() throws Exception {
        Map<Integer, FrisbeeGunUserBean> guns = new HashMap<>();
        guns.put(1, gun(3, 1L, "张三"));
        guns.put(2, gun(7, 2L, "李四"));
        SettingUtils.setFrisbeeGun(guns);
        Activity frisbee = openFromPicker();
        TextView start = frisbee.findViewById(R.id.btn_start);
        ViewGroup place = frisbee.findViewById(R.id.cl_frisbee_place);
        RecyclerView grid = ((ViewGroup) start.getParent().getParent()).findViewById(R.id.mRecyclerView);
        TextView count = frisbee.findViewById(R.id.tv_count);

        // Before start is pressed, a powered ball is ignored and the place view stays empty.
        send("24910D000100000A0A0A01505E");
        assertEquals(0, place.getChildCount());
        start.performClick();
        idle(300);
        send("24910D000100000A0A0A01505E");
        assertEquals(1, place.getChildCount());
        // Traced against the slots below: this hit comes before the launch and is ignored. After
        // the launch, gun 9 is bound to no slot and is ignored, and gun 3's hit counts once. Gun
        // 7's later hit on the same ball adds nothing, so slot 1 shows x 1, slot 2 x 0 and the
        // count is 1.
        send("24930A00030A0A0A015E");
        send("249209000A0A0A015E");
        send("24930A00090A0A0A015E");
        send("24930A00030A0A0A015E");
        send("24930A00070A0A0A015E");
        String slots = String.join("|", AppStart.texts(grid));
        assertTrue(slots, slots.contains("张三|00:") && slots.contains(" x 1|2|李四|") && slots.endsWith(" x 0|3|绑定枪号|4|绑定枪号|5|绑定枪号"));
        assertEquals("1", count.getText().toString());

        // version and battery, system switched, device number set: as on the tactical screen
        send("24870E0005312E322E33342E35555E");
        // The version frame fills VERSION_INFO and the battery label.
        assertEquals("软件版本：1.2.3   硬件版本：4.5", SPUtils.getInstance().getString("VERSION_INFO"));
        assertEquals("电量:85%", ((TextView) frisbee.findViewById(R.id.tv_battery)).getText().toString());
        // Here the board sends the command to the app, and waitFor checks for the app's answer.
        send("AAAAAAAAAA00BB");
        waitFor(() -> received().contains("24060370FF005E"));
        send("24860600050100005E");
        // The device-set frame stores its number under ZHANSHU_DEVICE_NO, and the app writes the
        // reply checked next.
        assertEquals(5, SPUtils.getInstance().getInt("ZHANSHU_DEVICE_NO"));
        waitFor(() -> received().contains("2407037005005E"));

        // Stop then start: a new round with times and hit counts back at zero.
        start.performClick();
        idle(300);
        start.performClick();
        idle(300);
        slots = String.join("|", AppStart.texts(grid));
        assertTrue(slots, slots.contains("张三|00:00:000| x 0|2|李四|00:00:000| x 0"));
        assertEquals("0", count.getText().toString());
        send("24910D000200000B0B0B02515E");
        send("249209000B0B0B025E");
        send("24930A00070B0B0B025E");
        // The new ball's row goes to game 2, while game 1 keeps its single row.
        waitFor(() -> GreenDaoManager.getInstance().queryFrisbeeDetail(2).size() == 1);
        assertEquals("李四", GreenDaoManager.getInstance().queryFrisbeeDetail(2).get(0).getUser_name());
        assertEquals(1, GreenDaoManager.getInstance().queryFrisbeeDetail(1).size());
        assertEquals("1", count.getText().toString());

        // a hit naming C, parked on the ground when D flew, leaves the next launch and hit scoring
        send("24910D000300000C0C0C03525E 24910D000400000D0D0D04535E");
        send("249209000D0D0D045E");
        send("24930A00030C0C0C035E");
        send("249209000C0C0C035E");
        send("24930A00030C0C0C035E");
        waitFor(() -> "2".equals(count.getText().toString()));
        waitFor(() -> GreenDaoManager.getInstance().queryFrisbeeDetail(2).stream()
                .anyMatch(h -> "张三".equals(h.getUser_name()) && h.getScore() > 0));
    }

    @Test
    public void historySearchesByGameAndDateAndRanksTheGameShooters() throws Exception {
        GreenDaoManager db = GreenDaoManager.getInstance();
        Map<Integer, FrisbeeGunUserBean> guns = new HashMap<>();
        guns.put(1, gun(3, 1L, "张三"));
        guns.put(2, gun(7, 2L, "李四"));
        guns.put(3, gun(9, 3L, "王五"));
        guns.get(1).setScore(2);
        guns.get(1).setUse_time(900);
        guns.get(2).setScore(2);
        guns.get(2).setUse_time(700);
        guns.get(3).setScore(3);
        guns.get(3).setUse_time(2000);
        String users = new com.google.gson.Gson().toJson(guns);
        long day = 86_400_000L, now = System.currentTimeMillis();
        // Calls for the same game add up: game 2 gets 1 + 0 hits, 1 + 1 balls and 400 + 300 ms,
        // which are the 1, 2 and 700 asserted below.
        db.updateFrisbeeGame(1, users, 1, 1, 500, now - 3 * day);
        db.updateFrisbeeGame(2, users, 1, 1, 400, now);
        db.updateFrisbeeGame(2, users, 0, 1, 300, 0);
        assertEquals(3L, db.getFrisbeeGameIndex());
        FrisbeeShootGameHistory two = db.queryFrisbeeGameList("2", 0, 0, 0, 40).get(0);
        assertEquals(1, two.getScore_total());
        assertEquals(2, two.getFrisbee_total());
        assertEquals(700L, two.getTime());
        // Page 1 with size 1 holds the second of the two games.
        assertEquals(1, db.queryFrisbeeGameList("", 0, 0, 1, 1).size());

        ShootSystemSelectActivity picker = Robolectric.buildActivity(ShootSystemSelectActivity.class).setup().get();
        idle(100);
        ((RecyclerView) picker.findViewById(R.id.mRecyclerView)).findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.iv_img).performClick();
        // The board is not started here, so no frame reaches this screen.
        Activity frisbee = next();
        frisbee.findViewById(R.id.fl_history).performClick();
        Activity history = next();
        RecyclerView games = history.findViewById(R.id.mRecyclerView);
        assertEquals(2, games.getAdapter().getItemCount());
        java.util.Calendar c = java.util.Calendar.getInstance();
        // The from date is one day ago, so only game 2, dated now, passes and game 1, three days
        // old, is left out; Calendar.MONTH counts from 0, hence the + 1.
        c.setTimeInMillis(now - day);
        ((TextView) history.findViewById(R.id.tv_date_from)).setText(c.get(java.util.Calendar.YEAR) + "-"
                + (c.get(java.util.Calendar.MONTH) + 1) + "-" + c.get(java.util.Calendar.DAY_OF_MONTH));
        history.findViewById(R.id.tv_search).performClick();
        idle(500);
        assertEquals(1, games.getAdapter().getItemCount());
        String row = String.join("|", AppStart.texts(games));
        assertTrue(row, row.contains("entries]|1|2|张三,李四,王五|2|1|00:00:700|"));
        // Reset clears the date filter before the search by game number 1.
        history.findViewById(R.id.tv_reset).performClick();
        ((EditText) history.findViewById(R.id.et_ju)).setText("1");
        history.findViewById(R.id.tv_search).performClick();
        idle(500);
        assertTrue(String.join("|", AppStart.texts(games)).contains("entries]|1|1|"));

        games.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = next();
        String ranked = String.join("|", AppStart.texts(detail.findViewById(R.id.fl_firsbee_detail_left)));
        // Ranked by hits, then by shorter use time: three hits first, then the two-hit shooters
        // with 700 ms before 900 ms, and places 4 and 5 empty.
        assertTrue(ranked, ranked.matches("\\[list of 5 entries]\\|1\\|王五\\|.* x 3\\|2\\|李四\\|.* x 2\\|3\\|张三\\|.* x 2\\|4\\|5"));
    }

    private static FrisbeeGunUserBean gun(int gunNo, long userId, String name) {
        FrisbeeGunUserBean bean = new FrisbeeGunUserBean();
        bean.setGun_no(gunNo);
        bean.setUserId(userId);
        bean.setUserName(name);
        return bean;
    }

    /** Picker position 2 with the board on the serial port, up to the tactical system command it is sent. */
    private Activity openFromPicker() throws Exception {
        // The board is started before the picker, so the frisbee screen finds it when it opens.
        board = TestBoard.start();
        ShootSystemSelectActivity picker = Robolectric.buildActivity(ShootSystemSelectActivity.class).setup().get();
        idle(100);
        RecyclerView systems = picker.findViewById(R.id.mRecyclerView);
        systems.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_img).performClick();
        Activity frisbee = next();
        assertTrue(frisbee instanceof FrisbeeShootActivity);
        // Gives the screen 2 s of looper time to start before waiting on the command.
        idle(2000);
        waitFor(() -> received().contains("AAAAAAAAAA01BB"));
        return frisbee;
    }

    /** All the app has sent to the board so far. */
    private String received() {
        return sent.append(board.received()).toString();
    }

    private void send(String hex) throws Exception {
        board.send(hex);
        // Four rounds of 100 ms sleep and 100 ms looper time give 400 ms for the serial thread to
        // read and the main looper to apply the result.
        for (int i = 0; i < 4; i++) {
            Thread.sleep(100);
            idle(100);
        }
    }

    private Activity next() {
        // Takes the next queued started intent and builds the named activity with it; 500 ms of
        // idle lets its first work run.
        Intent next = shadowOf(app).getNextStartedActivity();
        try {
            Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            idle(500);
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the serial and worker threads run, idling the main looper in between. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of 20 ms looper time and 20 ms sleep; unlike EntryPointsTest's waitFor,
        // this one fails the test on timeout.
        for (int i = 0; i < 250; i++) {
            idle(20);
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
