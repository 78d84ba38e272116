/*
 * Drives a shooting screen, opened from the system picker, against a TestBoard pty and its
 * settings dialog, checking that one change of each kind takes effect. It covers board type on the
 * ring shown, trajectory times on the trajectory view, link type on the forbid flag and the port,
 * a new serial port, and frisbee gun numbers on the grid. Each test starts from reseeded jitter, a
 * running TestServer, a fresh database and one stored user. Time moves on the main looper's
 * virtual clock, and where the serial read thread must act, idle(ms, realMs) and waitFor add real
 * sleeps.
 */
package com.garrato.jzjbfighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.target.serialport.SerialPortManagerUtil;
import com.garrato.jzjbfighting.target.shootsystem.frisbee.FrisbeeTargetFragment;
import com.garrato.jzjbfighting.target.util.SettingUtils;
import com.garrato.jzjbfighting.util.SPUtils;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** The settings dialog opened from a shooting screen's settings button, one change of each kind. */
@RunWith(RobolectricTestRunner.class)
public class SettingDialogTest {
    // board frames: $, opcode 01, target 0, bullet, status 0, hit 01, x, y, 00, 00, ^
    private static final String HIT_18_24 = "24 01 00 %02X 00 01 12 18 00 00 5E"; // ring 9.5 on the square, 9.6 after the first jitter
    /**
     * Both constants take the bullet number through %02X, so format(HIT_18_24, 1) gives bullet 01.
     * The rings in their comments hold for the first jittered hit after reseeding.
     */
    private static final String HIT_20_25 = "24 01 00 %02X 00 01 14 19 00 00 5E"; // ring 10.0 on the square, 10.1 after the first jitter

    /**
     * Recreated for each test by setUp. Starting it also points the stored serial-port setting at
     * its app end.
     */
    private TestBoard board;

    @Before
    public void setUp() throws Exception {
        TestBoard.reseedJitter();
        TestServer.start();
        TestDb.fresh();
        board = TestBoard.start();
        // Stores the inserted user's generated id under USER_ID before any screen is built.
        long userId = GreenDaoManager.getInstance().insertUser("射手一", "1", "c1", "s", "c", "男").getId();
        SPUtils.getInstance().put("USER_ID", userId);
    }

    @After
    public void tearDown() {
        // Screens are closed first, while the pty still exists.
        TestScreens.closeAll();
        board.close();
    }

    @Test
    public void scoringTypeAndTrajectoryTimes() throws Exception {
        FragmentActivity shoot = fromPicker(0);
        TextView ring = shoot.findViewById(R.id.tv_cur_count);
        board.send(String.format(HIT_18_24, 1));
        waitFor(() -> "9.6".equals(ring.getText().toString()));

        DialogFragment dialog = settings(shoot);
        assertEquals("系统 串口 靶面 打印 扫码", tabs(dialog));
        ((Spinner) dialog.getDialog().findViewById(R.id.spinner_baoba_type)).setSelection(1);
        // Lets the selection callback run on the main looper before the next hit arrives.
        idle(100);
        board.send(String.format(HIT_18_24, 2));
        waitFor(() -> "9.0".equals(ring.getText().toString()));

        select(dialog, "靶面");
        ((EditText) dialog.getDialog().findViewById(R.id.et_trajectory_time)).setText("5");
        ((EditText) dialog.getDialog().findViewById(R.id.et_trajectory_save_time)).setText("3");
        // The dialog takes seconds and the view keeps milliseconds, so 5 becomes 5000 and 3
        // becomes 3000, read below by reflection.
        idle(100);
        View trajectory = shoot.findViewById(R.id.mTrajectoryView);
        assertEquals(5000L, field(trajectory, "traTime"));
        assertEquals(3000L, field(trajectory, "TIME_CLEAR"));
    }

    @Test
    public void linkTypeToBluetoothAndBack() throws Exception {
        FragmentActivity shoot = fromPicker(0);
        TextView count = shoot.findViewById(R.id.tv_shoot_count_all);
        DialogFragment dialog = settings(shoot);
        Spinner link = dialog.getDialog().findViewById(R.id.spinner_tongxun);

        // Position 1 switches the link to bluetooth, as the changed tab title and the visible
        // tv_blue confirm.
        link.setSelection(1);
        idle(100);
        assertEquals("系统 蓝牙 靶面 打印 扫码", tabs(dialog));
        assertTrue(SerialPortManagerUtil.getInstance().isForbidShootData);
        assertEquals(View.VISIBLE, shoot.findViewById(R.id.tv_blue).getVisibility());
        board.send(String.format(HIT_18_24, 1)); // the port stays open, but its shots are dropped
        // Ten rounds of 100 ms virtual plus 30 ms real time give the read thread the chance to
        // deliver the frame, yet the count must still read 0.
        for (int i = 0; i < 10; i++) idle(100, 30);
        assertEquals("0", count.getText().toString());

        link.setSelection(0);
        idle(100);
        assertEquals("系统 串口 靶面 打印 扫码", tabs(dialog));
        assertFalse(SerialPortManagerUtil.getInstance().isForbidShootData);
        assertEquals(View.GONE, shoot.findViewById(R.id.tv_blue).getVisibility());
        // Discards what the board has received so far, so the wait below succeeds only on bytes
        // sent after the port reopens.
        board.received();
        waitFor(() -> !board.received().isEmpty()); // reopened: the mode command again
        board.send(String.format(HIT_18_24, 2));
        waitFor(() -> "1".equals(count.getText().toString()));
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-xhdpi")
    public void serialPageReopensOnAnotherPort() throws Exception {
        // Starting second points the stored port at it, so the next line sets the first board's
        // port again before the screen opens. The landscape 960x540 dp xhdpi config gives a
        // 1920x1080 screen.
        try (TestBoard second = TestBoard.start()) {
            SettingUtils.setSeral_Port(board.port());
            FragmentActivity shoot = fromPicker(0);
            TextView ring = shoot.findViewById(R.id.tv_cur_count);
            DialogFragment dialog = settings(shoot);
            select(dialog, "串口");
            Spinner ports = dialog.getDialog().findViewById(R.id.spinner_chuankou);
            // Matched against the link's resolved path, and the saved port is later expected to
            // equal that same path.
            String path = new File(second.port()).toPath().toRealPath().toString();
            for (int i = 0; i < ports.getCount(); i++) {
                if (path.equals(ports.getItemAtPosition(i))) ports.setSelection(i);
            }
            ((Spinner) dialog.getDialog().findViewById(R.id.spinner_botelv)).setSelection(0);
            ((Spinner) dialog.getDialog().findViewById(R.id.spinner_jiaoyanwei)).setSelection(2);
            // the open button ignores clicks within 3 s (wall clock) of the last toast, here "串口打开成功"
            idle(100, 3000);
            // on a 1080p TV the button lies below the dialog's window until the page scrolls to it
            View open = dialog.getDialog().findViewById(R.id.dialog_open);
            // Asks the scrolling parents to bring the whole button into view at once, with no
            // animation.
            open.requestRectangleOnScreen(new Rect(0, 0, open.getWidth(), open.getHeight()), true);
            idle(100);
            Rect shown = new Rect();
            // The button must be fully visible, its visible rectangle the size of the whole view,
            // before it is clicked.
            assertTrue(open.getGlobalVisibleRect(shown) && shown.width() == open.getWidth() && shown.height() == open.getHeight());
            open.performClick();
            assertEquals(path, SettingUtils.getSeral_Port());
            assertEquals(9600, SettingUtils.getBaud());
            assertEquals("E", SettingUtils.getJiaoYanWei());

            // Once reopened on the second port, the app sends its mode command to the second
            // board.
            waitFor(() -> !second.received().isEmpty());
            board.send(String.format(HIT_18_24, 1));
            second.send(String.format(HIT_20_25, 2));
            // Only the second board's hit is shown (10.1). The hit sent on the old port must not
            // count, so the total stays 1.
            waitFor(() -> "10.1".equals(ring.getText().toString()));
            for (int i = 0; i < 5; i++) idle(100, 30);
            assertEquals("1", ((TextView) shoot.findViewById(R.id.tv_shoot_count_all)).getText().toString());
        }
    }

    @Test
    public void frisbeeGunNumbersReachGrid() throws Exception {
        // the clouds never stop moving: frames come only as the clock moves
        ShadowChoreographer.setPaused(true);
        // With the choreographer paused, each 16 ms of looper time yields one frame, so idling
        // stays bounded while the clouds keep animating.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // Picker position 2 opens the frisbee system, whose third tab is 飞碟 instead of 靶面.
        FragmentActivity shoot = fromPicker(2);
        DialogFragment dialog = settings(shoot);
        assertEquals("系统 串口 飞碟 打印 扫码", tabs(dialog));
        select(dialog, "飞碟");
        EditText gun1 = dialog.getDialog().findViewById(R.id.et_gun1);
        // The grid's fragment may be nested, so find searches child fragment managers as well.
        RecyclerView grid = find(shoot.getSupportFragmentManager(), FrisbeeTargetFragment.class)
                .getView().findViewById(R.id.mRecyclerView);

        gun1.setText("7");
        idle(100);
        // SettingUtils.getFrisbeeGun().get(1) now yields gun 7, and the first grid slot's button
        // changes its text.
        assertEquals(7, SettingUtils.getFrisbeeGun().get(1).getGun_no());
        assertEquals("添加用户", slot1(grid));

        // Gun number 0 clears the whole setting, and the slot returns to its earlier text.
        gun1.setText("0");
        idle(100);
        assertTrue(SettingUtils.getFrisbeeGun().isEmpty());
        assertEquals("绑定枪号", slot1(grid));
    }

    private static String slot1(RecyclerView grid) {
        // Measured and laid out by hand so that view holders exist, because
        // findViewHolderForAdapterPosition returns null before layout.
        grid.measure(1000, 1000);
        grid.layout(0, 0, 1000, 1000);
        return ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_bind)).getText().toString();
    }

    /** The picker's system at this position, until the port has opened and the board got the mode command. */
    private FragmentActivity fromPicker(int position) throws Exception {
        // setup() takes the picker through create, start and resume.
        Activity picker = Robolectric.buildActivity(ShootSystemSelectActivity.class).setup().get();
        idle(100);
        RecyclerView systems = picker.findViewById(R.id.mRecyclerView);
        // Laid out at 1920x1080 so the holder at the position exists before the click.
        systems.measure(1920, 1080);
        systems.layout(0, 0, 1920, 1080);
        systems.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_img).performClick();
        // The click only records the intent, so the target activity is built by hand from that
        // intent's class name.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FragmentActivity shoot = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Returns only after the port has opened and the board has received the mode command.
        waitFor(() -> !board.received().isEmpty());
        return shoot;
    }

    private static DialogFragment settings(FragmentActivity shoot) {
        shoot.findViewById(R.id.fl_set).performClick();
        // 1200 ms of looper time lets the dialog show before it is looked up by tag.
        idle(1200);
        return (DialogFragment) shoot.getSupportFragmentManager().findFragmentByTag("SettingDialog");
    }

    private static String tabs(DialogFragment dialog) {
        TabLayout tabs = dialog.getDialog().findViewById(R.id.tabLayout);
        StringBuilder titles = new StringBuilder();
        // Titles are joined by single spaces, giving the strings compared in the tests.
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(i > 0 ? " " : "").append(tabs.getTabAt(i).getText());
        return titles.toString();
    }

    private static void select(DialogFragment dialog, String title) {
        TabLayout tabs = dialog.getDialog().findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Selects every tab whose title matches. contentEquals is used because tab text is a
            // CharSequence.
            if (title.contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        }
        idle(300);
    }

    private static Fragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            // Depth-first: a fragment of the wanted type is returned, otherwise its children are
            // searched; null if nothing matches.
            Fragment found = type.isInstance(f) ? f : find(f.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, not its superclasses, so the
        // field must be declared there.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static void idle(long ms) {
        // Moves the main looper's virtual clock and runs what falls due; background threads are
        // not waited for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void idle(long ms, long realMs) throws InterruptedException {
        idle(ms);
        // The real sleep gives the serial read thread time to post results for the next idle.
        Thread.sleep(realMs);
    }

    /** Moves the clock and waits for the serial read thread, up to about 10 s of real time. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Checked once before the clock moves, so a condition already met costs no waiting.
        boolean ok = done.getAsBoolean();
        // At most 200 rounds of 100 ms virtual and 50 ms real time, about 10 s of real waiting,
        // before the assert fails.
        for (int i = 0; i < 200 && !ok; i++) {
            idle(100, 50);
            ok = done.getAsBoolean();
        }
        assertTrue(ok);
    }
}
