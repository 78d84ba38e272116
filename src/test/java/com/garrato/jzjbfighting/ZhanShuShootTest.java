package com.garrato.jzjbfighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.common.dragsort.ChannelAdapter;
import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.target.db.bean.ZhanShuShootGameHistory;
import com.garrato.jzjbfighting.target.db.bean.ZhanShuShootHistory;
import com.garrato.jzjbfighting.target.serialport.SerialportUtils;
import com.garrato.jzjbfighting.target.shootsystem.zhanshu.ZhanShuShootActivity;
import com.garrato.jzjbfighting.target.shootsystem.zhanshu.history.ZhanShuGameDetailActivity;
import com.garrato.jzjbfighting.target.shootsystem.zhanshu.history.ZhanShuGameHistoryActivity;
import com.garrato.jzjbfighting.target.shootsystem.zhanshu.history.ZhanShuShootRankingActivity;
import com.garrato.jzjbfighting.util.SPUtils;

import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Tactical shooting from the picker, the pty playing the adapter board and its targets; the board answers
 * the device number, version/battery, and the reset (RULE) of each target listed in {@link #answering}.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhanShuShootTest {
    private TestBoard board;
    /**
     * Written by the test and read by the board thread, so a concurrent set is used.
     */
    private final Set<String> answering = ConcurrentHashMap.newKeySet();
    /**
     * A `StringBuffer` because the board thread appends while the test reads and clears it.
     */
    private final StringBuffer sent = new StringBuffer();
    /**
     * Cleared in `tearDown` to end the board thread's loop.
     */
    private volatile boolean running = true;
    private Activity act;
    private ChannelAdapter grid;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestDb.fresh();
        board = TestBoard.start();
        // Daemon, so a thread still waiting on the board does not keep the test JVM alive.
        Thread t = new Thread(this::playBoard);
        t.setDaemon(true);
        t.start();
    }

    @After
    public void tearDown() {
        TestScreens.closeAll();
        // The board loop is stopped before the serial port and the board are closed.
        running = false;
        SerialportUtils.getInstance().close();
        board.close();
    }

    private void playBoard() {
        while (running) {
            String s = board.received();
            // Every frame the app sent is kept for `count` and for the failure message of
            // `waitFor`.
            sent.append(s);
            try {
                // For each reset frame, the two characters at offset 8 are the target number; only
                // targets listed in `answering` get a reply.
                for (int i = s.indexOf("2403054"); i >= 0; i = s.indexOf("2403054", i + 1)) {
                    String t = s.substring(i + 8, i + 10);
                    if (answering.contains(t)) board.send("24 83 04 40 " + t + " 00 01 5E");
                }
                int d = s.indexOf("24060370");
                // A device-number frame is echoed back with its number, unless that number is FF,
                // which gets no reply.
                if (d >= 0 && !s.startsWith("FF", d + 8)) board.send("24 86 03 70 " + s.substring(d + 8, d + 10) + " 00 5E");
                // A fixed version and battery reply, which the first test reads as battery
                // "电量:85%" and a version containing "1.2.3".
                if (s.contains("24070370")) board.send("24 87 0B 70 01 31 2E 32 2E 33 34 2E 35 55 5E");
                Thread.sleep(5);
            } catch (Exception e) {
                return;
            }
        }
    }

    private void waitFor(String what, BooleanSupplier ok) throws Exception {
        // Up to 400 rounds of 50 ms looper time plus a 20 ms real sleep.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (ok.getAsBoolean()) return;
            Thread.sleep(20);
        }
        // The message includes everything the app sent, to show which frame was missing.
        fail("timed out waiting for " + what + "; app sent " + sent);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets wall-clock time pass too: the screen's timer and guards read System.currentTimeMillis. */
    private void pause(long ms) throws InterruptedException {
        idle(ms);
        Thread.sleep(ms);
        idle(0);
    }

    private int count(String hex) {
        String s = sent.toString();
        int n = 0;
        // Searching from `i + 1` also counts matches that overlap.
        for (int i = s.indexOf(hex); i >= 0; i = s.indexOf(hex, i + 1)) n++;
        return n;
    }

    private TextView text(int id) {
        return act.findViewById(id);
    }

    private int status(int target) {
        // Target numbers start at 1 and the adapter list at 0.
        return grid.mDatas.get(target - 1).getStatus();
    }

    /** Picker → tactical screen, the first shooter, device number 1 set through its dialog, targets added. */
    private void openWithTargets(int targets) throws Exception {
        ShootSystemSelectActivity picker = Robolectric.buildActivity(ShootSystemSelectActivity.class).setup().get();
        RecyclerView systems = picker.findViewById(R.id.mRecyclerView);
        // The picker's second system, at position 1, opens the tactical screen.
        systems.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_img).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        act = Robolectric.buildActivity(ZhanShuShootActivity.class, next).setup().get();
        idle(0);
        // Confirms the dialog the screen shows on opening, which is what makes it send the
        // tactical system command.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        waitFor("the tactical system command", () -> sent.indexOf("AAAAAAAAAA01BB") >= 0);
        // Until the board answers with a number, the screen shows -1.
        waitFor("the device number shown", () -> "-1".equals(text(R.id.tv_ba_no).getText().toString()));
        text(R.id.tv_ba_no).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_content)).setText("1");
        dialog.findViewById(R.id.dialog_confirm).performClick();
        // The number is shown only after the board echoes it, and it is then stored under
        // `ZHANSHU_DEVICE_NO`.
        waitFor("the 0x86 answer", () -> "1".equals(text(R.id.tv_ba_no).getText().toString()) && !dialog.isShowing());
        assertEquals(1, SPUtils.getInstance().getInt("ZHANSHU_DEVICE_NO"));
        // Each add click adds one target to the grid.
        for (int i = 0; i < targets; i++) act.findViewById(R.id.btn_add).performClick();
        RecyclerView gridView = act.findViewById(R.id.fl_zhanshu).findViewById(R.id.mRecyclerView);
        grid = (ChannelAdapter) gridView.getAdapter();
        assertEquals(targets, grid.getItemCount());
        idle(1100);
    }

    private void resetAll(int... up) throws Exception {
        idle(1100);
        act.findViewById(R.id.btn_reset).performClick();
        waitFor("the reset to end", () -> {
            // Every listed target must reach status 2, and at least one reset frame must have gone
            // out.
            for (int t : up) if (status(t) != 2) return false;
            return count("24030540") > 0;
        });
        pause(1100); // the end of a reset and Start share a 1 s guard (on the wall clock) against double clicks

    }

    private void hit(int target) throws Exception {
        // Target number as two hex digits; for example, target 1 gives `24 04 06 40 01 00 00 01 01
        // 5E`.
        board.send(String.format("24 04 06 40 %02X 00 00 01 01 5E", target));
        pause(300);
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    public void gameFromPickerIsScoredStoredAndShownInHistory() throws Exception {
        answering.add("01");
        answering.add("02");
        answering.add("03");
        openWithTargets(3);
        // the clock, target number and buttons show whole beside the target square
        for (int id : new int[]{R.id.mTimerView, R.id.tv_ba_no, R.id.btn_start, R.id.btn_reset, R.id.btn_add}) {
            View control = act.findViewById(id);
            Rect shown = new Rect();
            // A control fully visible has a global visible rect of the same size as the view.
            assertTrue(control.getGlobalVisibleRect(shown) && shown.width() == control.getWidth()
                    && shown.height() == control.getHeight());
        }
        waitFor("the battery from 0x87", () -> "电量:85%".equals(text(R.id.tv_battery).getText().toString()));
        assertTrue(SPUtils.getInstance().getString("VERSION_INFO", "").contains("1.2.3"));

        resetAll(1, 2, 3);
        text(R.id.btn_start).performClick();
        assertEquals("停止", text(R.id.btn_start).getText().toString());
        // Clears the record so the counts below cover only this game.
        sent.setLength(0);
        pause(500);
        hit(1);
        pause(500);
        hit(2);
        // A second hit on target 1: the checks below show it is neither stored nor answered again.
        hit(1);
        GreenDaoManager db = GreenDaoManager.getInstance();
        long uid = SPUtils.getInstance().getLong("USER_ID", 0);
        waitFor("two hits stored", () -> db.queryZhanShuGameDetail(uid, 1).size() == 2);
        // Exactly one reply per hit target, so the repeat on target 1 sent nothing.
        assertEquals(1, count("24840540010000035E"));
        assertEquals(1, count("24840540020000035E"));
        assertEquals(1, status(1));
        assertEquals(1, status(2));
        // Target 3 was not hit and stays up (2); hit targets are at 1.
        assertEquals(2, status(3));
        assertEquals("2", text(R.id.tv_all_count).getText().toString());

        text(R.id.btn_start).performClick();
        assertEquals("开始", text(R.id.btn_start).getText().toString());
        List<ZhanShuShootHistory> hits = db.queryZhanShuGameDetail(uid, 1);
        // The game ran for more than a second of wall-clock time through the pauses, so the stored
        // time is at least 1000.
        assertTrue(hits.get(0).getTotalTime() >= 1000);
        // Stopping finishes game 1 and moves the shooter's game index to 1.
        assertEquals(1L, db.queryUserById(uid).getZhanshu_index());

        act.findViewById(R.id.fl_history).performClick();
        Activity history = Robolectric.buildActivity(ZhanShuGameHistoryActivity.class,
                shadowOf(act).getNextStartedActivity()).setup().get();
        RecyclerView games = history.findViewById(R.id.mRecyclerView);
        assertEquals(1, games.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = games.findViewHolderForAdapterPosition(0);
        // The shooter is the first one, "射手一", and the score is the two stored hits.
        assertEquals("射手一", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2", ((TextView) row.itemView.findViewById(R.id.tv_chengji)).getText().toString());
        row.itemView.findViewById(R.id.ly_top).performClick();
        Activity detail = Robolectric.buildActivity(ZhanShuGameDetailActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());

        history.findViewById(R.id.tv_ranking).performClick();
        Activity ranking = Robolectric.buildActivity(ZhanShuShootRankingActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        assertEquals(1, ((RecyclerView) ranking.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void resetMarksAnsweringTargetsUpSilentOnesFailedAndAnEditCancelsIt() throws Exception {
        answering.add("01");
        answering.add("03");
        openWithTargets(3);
        resetAll(1, 3);
        // Target 2 did not answer, so it is marked failed (-1), though its reset frame was sent.
        assertEquals(-1, status(2));
        assertTrue(count("24030540020100015E") > 0);

        // From here no target answers, so the second reset stays running while the edit below is
        // made.
        answering.clear();
        sent.setLength(0);
        act.findViewById(R.id.btn_reset).performClick();
        waitFor("the first RULE", () -> count("24030540010100015E") > 0);
        act.findViewById(R.id.btn_add).performClick();
        // Adding a target is ignored while the reset runs.
        assertEquals(3, grid.getItemCount());
        RecyclerView gridView = act.findViewById(R.id.fl_zhanshu).findViewById(R.id.mRecyclerView);
        // A long click on a target during the reset ends it, and the unanswered target 1 is marked
        // failed.
        gridView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fl_item_target).performLongClick();
        idle(0);
        assertEquals(-1, status(1));
        pause(1500);
        // No reset frame goes to target 2 or 3 afterwards, so the reset stopped.
        assertEquals(0, count("240305400201"));
        assertEquals(0, count("240305400301"));
        act.findViewById(R.id.btn_add).performClick();
        // With the reset over, adding works again.
        assertEquals(4, grid.getItemCount());
    }

    @Test
    public void eachTargetScoresOncePerReset() throws Exception {
        answering.add("01");
        answering.add("02");
        openWithTargets(2);
        resetAll(1, 2);
        sent.setLength(0);
        // A hit after the reset but before Start is still answered and marks target 1 as hit.
        hit(1);
        assertEquals(1, count("24840540010000035E"));
        assertEquals(1, status(1));

        text(R.id.btn_start).performClick();
        assertEquals("停止", text(R.id.btn_start).getText().toString());
        // Target 1 already scored in this reset, so this hit is neither answered nor stored; only
        // the hit on 2 is.
        hit(1);
        hit(2);
        GreenDaoManager db = GreenDaoManager.getInstance();
        long uid = SPUtils.getInstance().getLong("USER_ID", 0);
        waitFor("the hit on 2 stored", () -> db.queryZhanShuGameDetail(uid, 1).size() == 1);
        assertEquals(2, db.queryZhanShuGameDetail(uid, 1).get(0).getBan_no());
        assertEquals(1, count("24840540010000035E"));

        // Resetting ends the running game: the button goes back to "开始" and the game index moves
        // to 1.
        resetAll(1, 2);
        assertEquals("开始", text(R.id.btn_start).getText().toString());
        assertEquals(1L, db.queryUserById(uid).getZhanshu_index());
        text(R.id.btn_start).performClick();
        hit(1);
        // After the new reset, target 1 scores again, in game 2, and gets its second reply.
        waitFor("the hit on 1 stored in game 2", () -> db.queryZhanShuGameDetail(uid, 2).size() == 1);
        assertEquals(2, count("24840540010000035E"));
        List<ZhanShuShootGameHistory> games = db.queryZhanShuShootRanking(0, 50);
        // Both games appear in the ranking query.
        assertEquals(2, games.size());
    }
}
