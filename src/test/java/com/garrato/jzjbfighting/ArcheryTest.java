/*
 * Drives the archery screen under Robolectric, reached by tapping the fourth entry of the system
 * picker. The first test plays the target board over TestBoard. It checks the serial frames the
 * screen sends, answers them, changes the target number through a dialog, and sends arrows. It
 * then checks holes, rows, totals and stored records, including a new round when the arrow number
 * drops. The second test seeds the database directly with two games. It opens the history list,
 * filters it to game 2, and checks the detail screen and its per-arrow replay. Each test starts
 * from reseeded jitter, a running server and a fresh database, and closes its screens afterwards.
 */
package com.garrato.jzjbfighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.target.db.bean.ArrowShootGameHistory;
import com.garrato.jzjbfighting.target.db.bean.ArrowShootHistory;
import com.garrato.jzjbfighting.target.db.bean.User;
import com.garrato.jzjbfighting.target.dialog.AddUserDialog;
import com.garrato.jzjbfighting.target.dialog.BaNoChangeDialog;
import com.garrato.jzjbfighting.target.shootsystem.arrow.ArrowActivity;
import com.garrato.jzjbfighting.target.shootsystem.arrow.history.ArrowGameHistoryActivity;
import com.garrato.jzjbfighting.target.shootsystem.arrow.history.ArrowHistoryDetailActivity;
import com.garrato.jzjbfighting.target.view.SheJiView;
import com.garrato.jzjbfighting.util.SPUtils;

import java.time.Duration;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 9 and 10: archery from the picker, with the pty playing the board, then its history and a game's detail. */
@RunWith(RobolectricTestRunner.class)
public class ArcheryTest {
    /**
     * Both fields are set again in setUp, so every test sees its own application and freshly
     * created database.
     */
    private Application app;
    private GreenDaoManager db;

    /**
     * The server and a fresh database are prepared before any screen is built, because the screens
     * read them as they start.
     */
    @Before
    public void setUp() throws Exception {
        TestBoard.reseedJitter();
        TestServer.start();
        db = TestDb.fresh();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Closing every screen after each test keeps activities and dialogs from one test out of the
     * next.
     */
    @After
    public void closeScreens() {
        TestScreens.closeAll();
    }

    @Test
    public void arrowsFromTheBoardMakeHolesScoresRowsAndRecords() throws Exception {
        // try-with-resources closes the board at the end of the test, even when an assertion
        // fails.
        try (TestBoard board = TestBoard.start()) {
            ArrowActivity arrow = (ArrowActivity) pickArchery();
            Dialog shooter = ShadowDialog.getLatestDialog();
            assertTrue(shooter instanceof AddUserDialog);
            // Confirms the add-user dialog as it stands; the shooter name checked next is the one
            // it offers.
            shooter.findViewById(R.id.dialog_confirm).performClick();
            assertEquals("射手一", text(arrow, R.id.main_left, R.id.tv_name));

            // The screen opens the port itself: system command, then a search for the target number.
            StringBuilder sent = new StringBuilder();
            // Each poll appends whatever board.received() returns, so sent holds everything read
            // so far and later checks can search all of it.
            waitFor(() -> sent.append(board.received()).indexOf("2482FF005EFF") >= 0);
            // The system command must have been sent before the target-number search, so it is
            // already in sent by now.
            assertTrue(sent.indexOf("AAAAAAAAAA00BB") >= 0);
            // The board answers the search, and the screen then shows target number 5.
            board.send("24 82 05 00 00 5E");
            waitFor(() -> sent.append(board.received()).indexOf("2481005EE8") >= 0);
            // The board answers the next query, and the screen then shows the battery text checked
            // below.
            board.send("24 81 31 2E 32 2E 33 34 2E 35 2C 55 5E");
            waitFor(() -> "电量:85%".equals(text(arrow, R.id.mTitleView, R.id.tv_battery)));
            assertEquals("5", text(arrow, R.id.main_middle, R.id.tv_ba_no));

            // Long press on the target number: the dialog sends the new number and closes on the board's reply.
            arrow.findViewById(R.id.tv_ba_no).performLongClick();
            Dialog baNo = ShadowDialog.getLatestDialog();
            assertTrue(baNo instanceof BaNoChangeDialog);
            ((EditText) baNo.findViewById(R.id.dialog_content)).setText("7");
            baNo.findViewById(R.id.dialog_confirm).performClick();
            // Entering 7 must produce a frame that carries 07 in the same spot where the search
            // frame carried FF.
            waitFor(() -> sent.append(board.received()).indexOf("248207005EFF") >= 0);
            board.send("24 82 07 00 00 5E");
            // The dialog closes only after the board's echo of the new number arrives.
            waitFor(() -> !baNo.isShowing());
            assertEquals("7", text(arrow, R.id.main_middle, R.id.tv_ba_no));

            // Each arrow is stored before the next flies, as on the range.
            arrowAt(board, 1, "18 17");
            // Waiting for each stored row before sending the next arrow keeps arrows and rows in
            // order.
            waitFor(() -> db.queryArrowShootHitoryCount() == 1);
            arrowAt(board, 2, "1E 1E");
            waitFor(() -> db.queryArrowShootHitoryCount() == 2);
            Thread.sleep(600);
            arrowAt(board, 3, "FF FF");
            // The total is 10 + 7 + 0 = 17.0, using the ring counts asserted below for arrows 1, 2
            // and 3.
            waitFor(() -> db.queryArrowShootHitoryCount() == 3 && "17.0".equals(text(arrow, R.id.main_left, R.id.tv_huan_all)));
            RecyclerView rows = arrow.findViewById(R.id.main_right).findViewById(R.id.mRecyclerView);
            assertEquals(3, rows.getAdapter().getItemCount());
            // There are three rows but only two holes, because the third arrow saw nothing.
            assertEquals(2, ((SheJiView) arrow.findViewById(R.id.sheJiView)).getPointList().size());
            long userId = SPUtils.getInstance().getLong("USER_ID", 0);
            List<ArrowShootHistory> game1 = db.queryArrowHisList(userId, 1);
            assertEquals(3, game1.size());
            // Rows are sorted by arrow index so the checks do not depend on the order the query
            // returns.
            game1.sort(Comparator.comparingInt(ArrowShootHistory::getIndex));
            assertEquals(10f, game1.get(0).getRing_count(), 0f);
            assertEquals(6, game1.get(0).getDirection());
            assertEquals(7f, game1.get(1).getRing_count(), 0f);
            assertEquals(6, game1.get(1).getDirection());
            assertEquals(0f, game1.get(2).getRing_count(), 0f);
            // An arrow with no hit is stored with direction -1 and 0 rings.
            assertEquals(-1, game1.get(2).getDirection());

            // A lower arrow number starts a new round: the screen clears and the arrow goes to game 2.
            arrowAt(board, 1, "10 10");
            // After the drop back to arrow 1, the left panel shows only this arrow's 6.0 and the
            // list holds a single row.
            waitFor(() -> db.queryArrowShootHitoryCount() == 4 && "6.0".equals(text(arrow, R.id.main_left, R.id.tv_huan_all)));
            assertEquals(1, rows.getAdapter().getItemCount());
            List<ArrowShootGameHistory> games = db.queryArrowGameList("", "", 0, 0, 0, 10);
            assertEquals(2, games.size());
            // The newest game comes first: game 2 with 6 rings, then game 1 with 17.
            assertEquals(2L, games.get(0).getGame_index());
            assertEquals(6f, games.get(0).getRing_total_count(), 0f);
            assertEquals(17f, games.get(1).getRing_total_count(), 0f);
        }
    }

    @Test
    public void historyFindsTheGameAndItsDetailShowsAndReplaysTheArrows() throws Exception {
        // Pointing the port at a path that does not exist keeps the screen from reaching a board,
        // so this test works only from the seeded rows.
        SPUtils.getInstance().put("SERALPORT_PORT", "/nonexistent");
        User user = db.insertUser("射手一", "", "", "", "", "");
        SPUtils.getInstance().put("USER_ID", user.getId().longValue());
        // Game 1 gets one arrow of 8 rings. After addArrowIndex, game 2 gets arrows numbered 1 and
        // 2 with 10 and 7 rings, totalling 17.
        db.insertArrowShootHistory(user.getId(), 1, 20f, 20f, 1000L, 1, 8f, 2, null, 900L);
        db.insertArrowShootGame(user, 1, 8f, 900L);
        user = db.addArrowIndex(user.getId());
        db.insertArrowShootHistory(user.getId(), 2, 24f, 23f, 2000L, 1, 10f, 0, null, 800L);
        db.insertArrowShootHistory(user.getId(), 2, 30f, 30f, 3000L, 2, 7f, 6, null, 700L);
        db.insertArrowShootGame(user, 1, 17f, 1500L);

        Activity arrow = pickArchery();
        arrow.findViewById(R.id.fl_history).performClick();
        Activity history = next();
        assertTrue(history instanceof ArrowGameHistoryActivity);
        RecyclerView games = history.findViewById(R.id.mRecyclerView);
        // Both seeded games are listed before any filter is applied.
        assertEquals(2, games.getAdapter().getItemCount());
        ((EditText) history.findViewById(R.id.et_ju)).setText("2");
        history.findViewById(R.id.tv_search).performClick();
        idle();
        assertEquals(1, games.getAdapter().getItemCount());
        games.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_item).performClick();

        Activity detail = next();
        assertTrue(detail instanceof ArrowHistoryDetailActivity);
        assertEquals("2", text(detail, R.id.main_left, R.id.tv_index));
        // 17.0 is the 10 + 7 seeded for game 2.
        assertEquals("17.0", text(detail, R.id.main_left, R.id.tv_huan_all));
        assertEquals("1", text(detail, R.id.main_middle, R.id.tv_ba_no));
        RecyclerView rows = detail.findViewById(R.id.main_right).findViewById(R.id.mRecyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        SheJiView holes = detail.findViewById(R.id.sheJiView);
        assertEquals(2, holes.getPointList().size());

        // Tapping the second row replays that arrow alone: one hole, for arrow number 2, with the
        // trajectory view shown.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ly_item).performClick();
        idle();
        assertEquals(1, holes.getPointList().size());
        assertEquals(2, holes.getPointList().get(0).getGun_no());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mTrajectoryView).getVisibility());
        // Tapping the game number brings back every hole and hides the trajectory.
        detail.findViewById(R.id.main_left).findViewById(R.id.tv_index).performClick();
        idle();
        assertEquals(2, holes.getPointList().size());
        assertFalse(detail.findViewById(R.id.mTrajectoryView).getVisibility() == View.VISIBLE);
    }

    /**
     * The picker's adapter must be laid out before position 3, the fourth system, has a view
     * holder to click.
     */
    private Activity pickArchery() throws Exception {
        ShootSystemSelectActivity picker = Robolectric.buildActivity(ShootSystemSelectActivity.class).setup().get();
        idle();
        RecyclerView systems = picker.findViewById(R.id.mRecyclerView);
        systems.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_img).performClick();
        Activity arrow = next();
        assertTrue(arrow instanceof ArrowActivity);
        return arrow;
    }

    /**
     * Builds the activity named by the most recent start request and runs it through setup, as the
     * system would.
     */
    private Activity next() throws Exception {
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        idle();
        return a;
    }

    /** A trace frame then the shot frame of that arrow number at x y (hex, FF FF = nothing seen). */
    private static void arrowAt(TestBoard board, int no, String xy) throws Exception {
        // Two upper-case hex digits; for example, 1 becomes "01".
        String n = String.format("%02X", no);
        // The two frames differ only in the byte before x y: 00 for the trace, 01 for the shot.
        board.send("24 01 00 " + n + " 00 00 " + xy + " 00 00 5E");
        Thread.sleep(60);
        board.send("24 01 00 " + n + " 00 01 " + xy + " 00 00 5E");
        Thread.sleep(60);
    }

    private static String text(Activity a, int include, int id) {
        return ((TextView) a.findViewById(include).findViewById(id)).getText().toString();
    }

    /**
     * Runs only the main-looper tasks that are due now, without advancing the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 100 times. Each round sleeps 50 ms of real time and advances the main looper 100
     * ms, which gives the board thread about 5 s in total. The final assertion fails the test if
     * the condition still does not hold.
     */
    private static void waitFor(BooleanSupplier ok) throws InterruptedException {
        for (int i = 0; i < 100 && !ok.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(ok.getAsBoolean());
    }
}
