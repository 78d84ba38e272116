/*
 * Opens the app through its outer entry points and checks where each leads. A browsable deep link
 * reaches the arc menu, and from there the system picker and the shop page. The main activity
 * takes a shot from TestBoard and switches system on an EventBus message. A boot broadcast
 * schedules a periodic job that opens the welcome screen, and older screens take shots from
 * another screen's parser. Time moves through idle, while waitFor mixes real sleeps with looper
 * time so serial and worker threads can deliver. Tests that open TestBoard close the serial port
 * singleton in finally, so the port is free for the next test.
 */
package com.garrato.jzjbfighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.ceshi.CeShiActivity;
import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.receiver.BootReceiver;
import com.garrato.jzjbfighting.target.dialog.LogoffDialog;
import com.garrato.jzjbfighting.target.dialog.WeChatMiniProgramDialog;
import com.garrato.jzjbfighting.target.event.MessageEvent;
import com.garrato.jzjbfighting.target.serialport.SerialportUtils;
import com.garrato.jzjbfighting.target.sheji.SheJiActivity;
import com.garrato.jzjbfighting.target.sheji.SheJiActivity2;
import com.garrato.jzjbfighting.target.shootsystem.arrow.ArrowActivity;
import com.garrato.jzjbfighting.target.shootsystem.jingzhun.JingZhunShootFragment;
import com.garrato.jzjbfighting.target.shootsystem.zhanshu.ZhanShuShootFragment;
import com.garrato.jzjbfighting.target.type.ShootSystemTypeEnum;
import com.garrato.jzjbfighting.util.SPUtils;

import com.tencent.smtt.sdk.WebView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 18-21: the arc menu by its deep link, the single-activity host, the start at boot and the older screens. */
@RunWith(RobolectricTestRunner.class)
public class EntryPointsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestBoard.reseedJitter();
        TestServer.start();
        TestDb.fresh();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void deepLinkOpensArcMenuToPickerAndShop() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jzjbfighting://login"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName());
        // The link is resolved by the package manager, so this checks the manifest's intent filter
        // and not just the class.
        assertEquals(SelectActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        SelectActivity menu = Robolectric.buildActivity(SelectActivity.class, link).setup().get();
        idle(100);
        // Opening by this link shows a toast asking to log in again.
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());

        ViewGroup arc = menu.findViewById(R.id.mArcMenuLayout);
        arc.getChildAt(1).performClick(); // the centre button, added after its spinning background
        idle(500);
        // item finds the child tagged 0; started intents are not run by Robolectric, so each
        // target screen is built by hand from getNextStartedActivity.
        item(arc, 0).performClick(); // 打靶
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(ShootSystemSelectActivity.class.getName(), picker.getComponent().getClassName());
        ShootSystemSelectActivity sub = Robolectric.buildActivity(ShootSystemSelectActivity.class, picker).setup().get();
        // When the picker is opened from the menu, it shows its back button.
        assertEquals(View.VISIBLE, sub.findViewById(R.id.fl_back).getVisibility());

        item(arc, 2).performClick(); // 关于与购买
        Intent shop = shadowOf(app).getNextStartedActivity();
        X5WebviewActivity web = Robolectric.buildActivity(X5WebviewActivity.class, shop).setup().get();
        idle(100);
        assertEquals("https://shop-h5.example/", ((WebView) web.findViewById(R.id.mX5Webview)).getUrl());
        // The page's views carry the shop title text.
        assertTrue(AppStart.texts(web.getWindow().getDecorView()).contains("国防教育装备一站式采购平台"));

        // With the leanback feature reported, the same entry shows WeChatMiniProgramDialog instead
        // of starting the web page, so no intent is queued.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        item(arc, 2).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof WeChatMiniProgramDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void mainActivityTakesShotThenSwitchesSystem() throws Exception {
        SPUtils.getInstance().put("USER_ID", GreenDaoManager.getInstance().insertUser("射手甲", "", "", "", "", "").getId());
        try (TestBoard board = TestBoard.start()) {
            ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
            MainActivity main = c.get();
            // Each check appends board.received() to sent, so the search covers everything the
            // board has read so far, not just the latest read.
            StringBuilder sent = new StringBuilder();
            waitFor(() -> sent.append(board.received()).indexOf("AAAAAAAAAA00BB") >= 0, 5000); // the precision command
            board.send("24 01 00 01 00 00 18 1B 00 00 5E"); // aim trace, then the shot at the centre
            // A 200 ms pause with the looper running: the condition never holds, so waitFor uses
            // up its whole time.
            waitFor(() -> false, 200);
            board.send("24 01 00 01 00 01 18 1B 00 00 5E");
            TextView ring = main.findViewById(R.id.tv_cur_count);
            // The label is set on the main looper after the serial thread posts, so it is polled
            // rather than read at once.
            waitFor(() -> "10.9".contentEquals(ring.getText()), 5000);
            assertEquals("10.9", ring.getText().toString());
            // The game row and the shot row are stored off the main thread; the game list is
            // polled before the count is read.
            waitFor(() -> GreenDaoManager.getInstance().queryJingZhunGameList("", "", 0, 0, 0, 10).size() == 1, 5000);
            assertEquals(1, GreenDaoManager.getInstance().queryShootHitoryCount()); // stored on the executor

            SPUtils.getInstance().put("SYSTEM_TYPE", ShootSystemTypeEnum.战术射击.getCode());
            // Posting MessageEvent(22) after SYSTEM_TYPE changes is what triggers the switch
            // checked below.
            EventBus.getDefault().post(new MessageEvent(22));
            waitFor(() -> sent.append(board.received()).indexOf("AAAAAAAAAA01BB") >= 0, 5000);
            assertTrue(sent.indexOf("AAAAAAAAAA01BB") >= 0);
            idle(100);
            // Every precision fragment must be hidden rather than removed, and exactly one
            // tactical fragment visible.
            int shown = 0;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof JingZhunShootFragment) assertTrue(f.isHidden());
                if (f instanceof ZhanShuShootFragment && !f.isHidden()) shown++;
            }
            assertEquals(1, shown);

            // The back key opens LogoffDialog instead of leaving the screen.
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(ShadowDialog.getLatestDialog() instanceof LogoffDialog && ShadowDialog.getLatestDialog().isShowing());

            // recreated, as on a configuration change: the restored fragment is shown again, not joined by a second
            ShadowDialog.getLatestDialog().dismiss();
            MainActivity again = c.recreate().get();
            idle(100);
            // After recreate, the fragment manager restores the tactical fragment; a count of 1
            // shows the activity did not add another on top.
            int tactical = 0;
            for (Fragment f : again.getSupportFragmentManager().getFragments()) {
                if (f instanceof ZhanShuShootFragment) tactical++;
            }
            assertEquals(1, tactical);
            // Takes the controller through pause, stop and destroy before finally closes the port.
            c.pause().stop().destroy();
        } finally {
            SerialportUtils.getInstance().close();
        }
    }

    @Test
    public void bootSchedulesJobThatOpensWelcome() throws Exception {
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        // This broadcast goes straight to the receiver, and no job 1 is pending afterwards: only
        // the boot broadcast below schedules it.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertNull(scheduler.getPendingJob(1));

        // Sent through the application, so the receiver's manifest registration delivers it; 100
        // ms of idle lets delivery run.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(100);
        JobInfo job = scheduler.getPendingJob(1);
        assertNotNull(job);
        assertTrue(job.isPeriodic() && job.isPersisted());
        // 15 × 60 × 1000 = 900000 ms, a 15-minute period.
        assertEquals(15 * 60 * 1000, job.getIntervalMillis());

        // The service class comes from the JobInfo, so the test runs whichever service the
        // receiver named.
        Class<? extends Service> cls = Class.forName(job.getService().getClassName()).asSubclass(Service.class);
        JobService service = (JobService) Robolectric.buildService(cls).create().get();
        // Called with null parameters; false means the job's work is finished when the method
        // returns.
        assertFalse(service.onStartJob(null));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), started.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is needed because a service, not an activity, starts the screen.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void olderScreensTakeShotAndFlipTarget() throws Exception {
        SPUtils.getInstance().put("USER_ID", GreenDaoManager.getInstance().insertUser("射手甲", "", "", "", "", "").getId());
        try (TestBoard board = TestBoard.start()) {
            // SheJiActivity opens no port of its own (openSport is empty): it takes its shots on the bus, from the
            // parser of the screen that holds the port, here the archery screen.
            ActivityController<ArrowActivity> arrow = Robolectric.buildActivity(ArrowActivity.class, new Intent(app, ArrowActivity.class)).setup();
            StringBuilder sent = new StringBuilder();
            // Waits until the archery screen has written to the board, showing it holds the port
            // before SheJiActivity opens.
            waitFor(() -> sent.append(board.received()).indexOf("2482") >= 0, 5000);
            ActivityController<SheJiActivity> c = Robolectric.buildActivity(SheJiActivity.class, new Intent(app, SheJiActivity.class)).setup();
            SheJiActivity sheJi = c.get();
            board.send("24 82 05 00 00 5E"); // the board answers with its target number
            TextView baNo = sheJi.findViewById(R.id.tv_ba_no);
            waitFor(() -> "5".contentEquals(baNo.getText()), 5000);
            assertEquals("5", baNo.getText().toString());
            board.send("24 01 00 01 00 01 FF FF 00 00 5E"); // a shot off the paper
            TextView count = sheJi.findViewById(R.id.tv_shoot_count_all);
            waitFor(() -> "1".contentEquals(count.getText()), 5000);
            assertEquals("1", count.getText().toString());
            // The off-paper shot counts once, with a ring of 0.0 and one row in the list.
            assertEquals("0.0", ((TextView) sheJi.findViewById(R.id.tv_cur_count)).getText().toString());
            assertEquals(1, ((RecyclerView) sheJi.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
            // the archery screen stores the miss on its executor: let it finish before the next test's database
            waitFor(() -> GreenDaoManager.getInstance().queryArrowGameList("", "", 0, 0, 0, 10).size() == 1, 5000);
            c.pause().stop().destroy();
            arrow.pause().stop().destroy();
            ActivityController<SheJiActivity2> c2 = Robolectric.buildActivity(SheJiActivity2.class, new Intent(app, SheJiActivity2.class)).setup();
            // SheJiActivity2 shows the name of the shooter whose id was saved under USER_ID.
            assertEquals("射手甲", ((TextView) c2.get().findViewById(R.id.tv_name)).getText().toString());
            c2.pause().stop().destroy();
        } finally {
            SerialportUtils.getInstance().close();
        }

        // In CeShiActivity, start turns the target 88 degrees about X and end turns it back to 0,
        // each after 500 ms of looper time.
        CeShiActivity ceShi = Robolectric.buildActivity(CeShiActivity.class, new Intent(app, CeShiActivity.class)).setup().get();
        View target = ceShi.findViewById(R.id.iv_target);
        ceShi.findViewById(R.id.btn_start).performClick();
        idle(500);
        assertEquals(88f, target.getRotationX(), 0.01f);
        ceShi.findViewById(R.id.btn_end).performClick();
        idle(500);
        assertEquals(0f, target.getRotationX(), 0.01f);

        PrintViewCeShiActivity print = Robolectric.buildActivity(PrintViewCeShiActivity.class, new Intent(app, PrintViewCeShiActivity.class)).setup().get();
        // The print screen sets its image only once 2.5 s of looper time have passed.
        idle(2500);
        assertNotNull(((ImageView) print.findViewById(R.id.iv_s)).getDrawable());
    }

    /**
     * Searches each child and its descendants for the tag, since menu entries sit inside wrapper
     * views; fails the test if none has it.
     */
    private static View item(ViewGroup arc, int tag) {
        for (int i = 0; i < arc.getChildCount(); i++) {
            View v = arc.getChildAt(i).findViewWithTag(tag);
            if (v != null) return v;
        }
        throw new AssertionError("no arc item " + tag);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The serial read thread posts to the main looper: sleep and idle until the condition holds or time runs out. */
    private static void waitFor(BooleanSupplier done, long ms) throws InterruptedException {
        // Up to ms / 50 rounds of 50 ms sleep and 50 ms looper time; it returns quietly on
        // timeout, so callers assert afterwards.
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 50) {
            Thread.sleep(50);
            idle(50);
        }
    }
}
