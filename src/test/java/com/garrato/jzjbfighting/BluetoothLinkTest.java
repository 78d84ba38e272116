/*
 * Drives the Bluetooth link end to end through real screens, with TestBox standing in for boxes in
 * radio range. The tests cover choosing the link type and scanning in the settings dialog, then
 * connecting and taking a shot. They also cover reconnecting to a saved address, connecting from a
 * scanned QR code, and the manager's rules on when it connects at all. setUp resets the jitter,
 * server, database, application and boxes before every test, and closeScreens closes what a test
 * opened, so each test starts unlinked. Time moves only through idle, which advances the main
 * looper's clock, and poll, which also sleeps so work on other threads can finish.
 */
package com.garrato.jzjbfighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.blue.BluetoothManager;
import com.garrato.jzjbfighting.common.QrScanActivity;
import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.target.dialog.SettingDialog;
import com.garrato.jzjbfighting.target.shootsystem.zhanshu.util.ZhanShuSpUtil;
import com.garrato.jzjbfighting.target.view.SheJiView;
import com.garrato.jzjbfighting.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The Bluetooth LE link, with Robolectric's Bluetooth shadows playing a box named GARRATO-01. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothLinkTest {
    /**
     * The first box's address; once connected, the link is expected to save it.
     */
    private static final String MAC = "11:22:33:44:55:66";
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestBoard.reseedJitter();
        TestServer.start();
        TestDb.fresh();
        app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).init();
        TestBox.reset();
    }

    @After
    public void closeScreens() {
        TestScreens.closeAll();
    }

    @Test
    public void precisionScreenScansConnectsAndTakesShotsFromTheBox() throws Exception {
        // try-with-resources closes the board even when an assertion fails.
        try (TestBoard board = TestBoard.start()) { // a device with a serial port: the link type starts at serial
            TestBox box = TestBox.inRange("GARRATO-01", MAC);
            Activity screen = open(0);
            screen.findViewById(R.id.fl_set).performClick();
            idle(1100);
            // The dialog is found by its fragment tag; the 1100 ms idle above lets the click's
            // work run on the main looper first.
            SettingDialog dialog = (SettingDialog) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("SettingDialog");
            View page = dialog.getDialog().getWindow().getDecorView();
            TextView tvBlue = screen.findViewById(R.id.tv_blue);
            // The label is gone while the link is serial; choosing spinner position 1, the
            // Bluetooth type, makes it visible at once.
            assertEquals(View.GONE, tvBlue.getVisibility());
            ((Spinner) page.findViewById(R.id.spinner_tongxun)).setSelection(1);
            idle(100);
            assertEquals(View.VISIBLE, tvBlue.getVisibility());
            TabLayout tabs = page.findViewById(R.id.tabLayout);
            assertEquals("蓝牙", tabs.getTabAt(1).getText());
            tabs.getTabAt(1).select();
            idle(100);

            // First use: the app explains, then asks Android; the user allows.
            AppStart.find(AppStart.root(screen), "同意").performClick();
            idle(1000);
            // The request the activity made is read from its shadow, granted on the application,
            // then answered.
            ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so
            // every requested permission is reported granted.
            screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            idle(100);
            // Right after the grant the page shows the scanning label; after 10 s of looper time
            // it shows the start-scan label again, with the single box in range listed.
            assertNotNull(AppStart.find(page, "扫描中"));
            idle(10_000);
            assertNotNull(AppStart.find(page, "开始扫描"));
            RecyclerView found = page.findViewById(R.id.recyclerView);
            assertEquals(1, found.getAdapter().getItemCount());

            // Selects the listed box and presses connect; the page stays in the connecting state
            // until box.accept() completes the link.
            found.findViewHolderForAdapterPosition(0).itemView.performClick();
            AppStart.find(page, "连接").performClick();
            idle(100);
            assertNotNull(AppStart.find(page, "连接中"));
            box.accept();
            assertNotNull(AppStart.find(page, "已连接"));
            assertEquals("GARRATO-01", tvBlue.getText().toString());
            // The address is saved under COMMON_BLUE_ADDRESS, the same key the tactical test
            // presets to get a connection without scanning.
            assertEquals(MAC, SPUtils.getInstance().getString("COMMON_BLUE_ADDRESS", ""));

            // A shot from the box shows on the target view and in the list at once, but its
            // history row is written off the main thread, hence poll.
            box.send("24 01 00 01 00 01 18 10 00 00 5E");
            assertEquals(1, ((SheJiView) screen.findViewById(R.id.sheJiView)).getPointList().size());
            assertEquals(1, ((RecyclerView) screen.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
            assertTrue(poll(() -> GreenDaoManager.getInstance().queryShootHitoryCount() == 1));

            // Losing the link from the box's side resets the label and brings the connect button
            // back.
            box.drop();
            assertEquals("未连接", tvBlue.getText().toString());
            assertNotNull(AppStart.find(page, "连接"));
        }
    }

    @Test
    public void tacticalReconnectsTheKeptBoxAndResetsOverWrites() throws Exception {
        TestBox box = TestBox.inRange("GARRATO-01", MAC);
        // Link type 1 plus a saved address: opening the screen connects to the kept box without a
        // scan, and box.accept() completes it.
        SPUtils.getInstance().put("TONG_XUN_TYPE", 1);
        SPUtils.getInstance().put("COMMON_BLUE_ADDRESS", MAC);
        ZhanShuSpUtil.getInstance().insertElement(); // target 1 set up earlier
        Activity screen = open(1);
        box.accept();
        assertTrue(screen.findViewById(R.id.iv_blue).isSelected());

        screen.findViewById(R.id.btn_reset).performClick();
        // The reset frame is written from another thread; poll waits until something starting with
        // 24 is written before the exact comparison.
        assertTrue(poll(() -> box.written().startsWith("24")));
        assertEquals("24030540010100015E", box.written());
        box.send("24 83 05 40 01 01 00 01 5E"); // rule taken, action not yet done: the app sends the action reset
        assertEquals("2402064001010103005E", box.written());
        box.send("24 82 06 40 01 00 5E");
        box.send("24 04 05 40 01 00 00 01 01 5E"); // target 1 hit: the app acknowledges
        assertEquals("24840540010000035E", box.written());
    }

    @Test
    public void qrScanConnectsByTheScannedName() throws Exception {
        TestBox box = TestBox.inRange("GARRATO-01", MAC);
        TestBox.inRange("GARRATO-02", "11:22:33:44:55:77");
        SPUtils.getInstance().put("TONG_XUN_TYPE", 1);
        // Camera permission is granted up front; this test answers no permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity screen = open(0);
        screen.findViewById(R.id.fl_scan).performClick();
        idle(100);
        Intent scan = shadowOf(app).getNextStartedActivity();
        QrScanActivity qr = Robolectric.buildActivity(QrScanActivity.class, scan).setup().get();
        // Two boxes are in range, but only the one whose full name equals the scanned text
        // connects, and the scanner stays open until box.accept().
        scanned(qr, "GARRATO-01");
        idle(100);
        assertFalse(qr.isFinishing());
        box.accept();
        assertTrue(qr.isFinishing());
        assertEquals("GARRATO-01", BluetoothManager.getInstance().getConnectedDevice().getName());
        assertEquals("GARRATO-01", ((TextView) screen.findViewById(R.id.tv_blue)).getText().toString());

        // Scanning the box already connected just closes the scanner.
        qr = Robolectric.buildActivity(QrScanActivity.class, scan).setup().get();
        // A second scanner is built from the same intent.
        scanned(qr, "GARRATO-01");
        assertTrue(qr.isFinishing());
    }

    @Test
    public void connectRules() throws Exception {
        TestBox box = TestBox.inRange("GARRATO-01", MAC);
        BluetoothManager manager = BluetoothManager.getInstance();
        SPUtils.getInstance().put("TONG_XUN_TYPE", 0); // serial link: no Bluetooth connect
        manager.connectMac(MAC);
        idle(100);
        // With link type 0, connectMac opens no GATT to the box.
        assertTrue(shadowOf(box.device).getBluetoothGatts().isEmpty());

        SPUtils.getInstance().put("TONG_XUN_TYPE", 1);
        manager.connectByName("GARRATO", 10_000); // a part of the name is not the name
        // 11 s of looper time runs past the 10 s given to connectByName, so its scan ends without
        // connecting.
        idle(11_000);
        assertTrue(shadowOf(box.device).getBluetoothGatts().isEmpty());
        manager.connectByName("", 10_000);
        assertFalse(manager.isScanning());

        manager.connectMac(MAC);
        box.accept();
        assertTrue(manager.isConnected());
        manager.disconnect(); // by the user: no reconnect
        idle(3000);
        assertFalse(manager.isConnected());
        // The one GATT is the one connectMac opened; no new one appears in the 3 s after the
        // user's disconnect.
        assertEquals(1, shadowOf(box.device).getBluetoothGatts().size());
        assertNull(manager.getConnectedDevice());
    }

    /** Picks the system at this position in the picker and adds the offered shooter. */
    private Activity open(int position) {
        // Clicks the image inside the row at this adapter position; AppStart.settle returns the
        // screen that started, whose OK button adds the shooter, and 500 ms of idle lets that
        // finish.
        ShootSystemSelectActivity picker = Robolectric.buildActivity(ShootSystemSelectActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.mRecyclerView);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_img).performClick();
        Activity screen = AppStart.settle(app, picker);
        AppStart.find(AppStart.root(screen), "确定").performClick();
        idle(500);
        return screen;
    }

    /** The camera sees a QR code with this text. */
    private static void scanned(QrScanActivity qr, String text) throws Exception {
        // Reads BarcodeView's private callback field by reflection and calls it with a QR result,
        // so no camera frame is needed; if the library renames that field, this helper breaks.
        BarcodeView view = ((DecoratedBarcodeView) qr.findViewById(R.id.zxing_barcode_scanner)).getBarcodeView();
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(view)).barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
    }

    private static void idle(long ms) {
        // Runs everything due on the main looper within ms of its clock; threads other than main
        // are not waited for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Work on other threads: sleep and idle until done, for up to 20 s of looper time. */
    private static boolean poll(Callable<Boolean> done) throws Exception {
        // At most 40 rounds of 50 ms real sleep and 500 ms looper time; the last check's result is
        // returned, so a timeout surfaces as a failed assertTrue rather than an exception.
        for (int i = 0; i < 40 && !done.call(); i++) {
            Thread.sleep(50);
            idle(500);
        }
        return done.call();
    }
}
