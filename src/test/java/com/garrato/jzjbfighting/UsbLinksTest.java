/*
 * Runs the app's USB paths under Robolectric, with devices registered on ShadowUsbManager as the
 * chips, and feeds Bluetooth box frames straight into the manager. The recording shadow keeps
 * every connection the app opens, so a test can push bytes into it with writeIncomingData. setUp
 * resets the shared singletons, the server address and the database before each test, and every
 * screen goes through start so tearDown can destroy it. Chip bytes are read on a background
 * thread, so tests poll with await, which also advances the main looper, or with awaitOffMain,
 * which holds the looper's clock still so timed hand-offs can be checked to the millisecond.
 */
package com.garrato.jzjbfighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenmerel.uartlib.WCHUARTManager;

import com.garrato.jzjbfighting.blue.BluetoothManager;
import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.target.dialog.SettingDialog;
import com.garrato.jzjbfighting.target.shootsystem.competitive.CompetitiveShootActivity;
import com.garrato.jzjbfighting.target.shootsystem.jingzhun.JingZhunShootActivity;
import com.garrato.jzjbfighting.target.shootsystem.jingzhun.JingZhunShootFragment;
import com.garrato.jzjbfighting.target.view.CompetitionStatusView;
import com.garrato.jzjbfighting.type.ConnectionModes;
import com.garrato.jzjbfighting.util.FormatNumUtil;
import com.garrato.jzjbfighting.util.SPUtils;
import com.garrato.jzjbfighting.util.UsbOperationsManager;
import com.garrato.jzjbfighting.util.UsbOperationsScanManager;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsbManager;

/** Jobs 11, 14 and 15: the USB-serial chip, the USB barcode scanner and the competitive lanes, with Robolectric's USB shadows as the chips. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UsbLinksTest.RecordingUsbManager.class)
public class UsbLinksTest {
    /** Keeps the connection each open makes, so the test can write into the device. */
    @Implements(UsbManager.class)
    public static class RecordingUsbManager extends ShadowUsbManager {
        /**
         * Static, so the test can read it without holding the shadow instance; setUp clears it so
         * lastOpened never returns a connection from an earlier test.
         */
        static final List<UsbDeviceConnection> opened = new ArrayList<>();

        @Implementation
        protected UsbDeviceConnection openDevice(UsbDevice device) {
            // The parent shadow makes the connection; adding it after the call keeps the list in
            // open order, which lastOpened relies on.
            UsbDeviceConnection connection = super.openDevice(device);
            opened.add(connection);
            return connection;
        }
    }

    private Application app;
    private UsbManager usbManager;
    /**
     * Every controller made by start, in start order, so tearDown can take each one down.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestBoard.reseedJitter();
        // start reuses a running server but sets RetrofitClient.baseUrl again on every call.
        TestServer.start();
        // Must come before any GreenDaoManager.getInstance call in the test, so the inserts and
        // counts below reach this test's database.
        TestDb.fresh();
        app = RuntimeEnvironment.getApplication();
        // Taken from this test's application, so shadowOf(usbManager) is this test's
        // RecordingUsbManager and the devices plugIn adds are seen by the app.
        usbManager = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        RecordingUsbManager.opened.clear();
        // the chip library, both USB managers and the Bluetooth manager are singletons: drop the last test's
        for (Class<?> c : new Class<?>[]{WCHUARTManager.class, UsbOperationsManager.class, UsbOperationsScanManager.class, BluetoothManager.class}) {
            // getDeclaredField throws NoSuchFieldException if a class has no field named instance,
            // which fails setUp instead of leaving an old singleton in place.
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Leaves the screens, so they stop listening to the events and the ports of the next test. */
    @After
    public void tearDown() {
        // Each controller goes through pause, stop and destroy in that order; the idle after runs
        // whatever those callbacks posted to the main looper.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T start(Class<T> activity, Intent intent) {
        // setup() takes the screen through create, start and resume and makes it visible, so its
        // views and fragments exist when this returns.
        ActivityController<T> screen = Robolectric.buildActivity(activity, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** A WCH chip with one bulk IN/OUT pair; a read completes after maxPacket bytes. Plugged in and permitted. */
    private UsbDevice plugIn(String name, int maxPacket) {
        // Interface 0, alternate setting 0, no name, class 0xff (vendor-specific), subclass and
        // protocol 0.
        UsbInterface serial = new UsbInterface(0, 0, null, 0xff, 0, 0);
        // 0x81 has the direction bit set, so it is IN endpoint 1; 0x02 is OUT endpoint 2; type 2
        // makes both bulk, and maxPacket bounds the bytes one read returns.
        serial.setEndpoints(new Parcelable[]{new UsbEndpoint(0x81, 2, maxPacket, 0), new UsbEndpoint(0x02, 2, maxPacket, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, null, 0, 0);
        configuration.setInterfaces(new Parcelable[]{serial});
        // The name given here is what getDeviceName returns, and the tests compare the shown
        // labels against it.
        UsbDevice device = new UsbDevice.Builder(name, 0x1a86, 0x7523, 0xff, 0, 0, "WCH", "USB-serial", "1.0",
                new UsbConfiguration[]{configuration}, "1", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "1";
                    }
                });
        // The second argument grants permission for the device, so openDevice succeeds without a
        // permission request.
        shadowOf(usbManager).addOrUpdateUsbDevice(device, true);
        return device;
    }

    private static UsbDeviceConnection lastOpened() {
        // Throws IndexOutOfBoundsException when nothing has been opened since setUp.
        return RecordingUsbManager.opened.get(RecordingUsbManager.opened.size() - 1);
    }

    /** Idles the main looper while the chip's read thread works, until the condition holds. */
    static void await(BooleanSupplier done) throws Exception {
        // Checks before sleeping, so a condition that already holds returns at once; each round
        // gives the read thread 25 ms of real time, then moves the paused main looper 50 ms,
        // running posted and delayed work. 200 rounds allow about 5 s of real time and 10 s of
        // looper time.
        for (int i = 0; i < 200; i++) {
            if (done.getAsBoolean()) return;
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        fail("timed out");
    }

    /** Waits on the read thread alone, the main looper's clock standing still, and lets it end its callback. */
    static void awaitOffMain(BooleanSupplier done) throws Exception {
        // Only real time passes, at most 200 × 25 ms = 5 s; main-looper tasks, such as delayed
        // hand-offs, stay pending until the test idles the looper itself.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) Thread.sleep(25);
        assertTrue(done.getAsBoolean());
        // The condition can turn true while the callback is still running on the read thread; the
        // pause lets it finish before the test writes more bytes.
        Thread.sleep(100);
    }

    /** The precision screen from the picker, with its settings dialog open on the given tab. */
    private Fragment precisionSettingsPage(JingZhunShootFragment[] screen, String tab) throws Exception {
        // The fragment comes back through screen[0] because the return value is the settings page.
        ShootSystemSelectActivity picker = start(ShootSystemSelectActivity.class, null);
        RecyclerView systems = picker.findViewById(R.id.mRecyclerView);
        systems.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_img).performClick();
        // Robolectric records the started intent without launching it, so the screen is built from
        // that intent by start.
        Intent started = shadowOf(app).getNextStartedActivity();
        JingZhunShootActivity activity = start(JingZhunShootActivity.class, started);
        screen[0] = (JingZhunShootFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        screen[0].binding.titleRight.flSet.performClick();
        // Moves the main looper 1.5 s ahead so work the click posted with a delay runs before the
        // dialog is looked up by tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        SettingDialog dialog = (SettingDialog) activity.getSupportFragmentManager().findFragmentByTag("SettingDialog");
        TabLayout tabs = dialog.getView().findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Tabs are matched by label text; the idle below lets the dialog show the selected
            // page.
            if (tab.equals(tabs.getTabAt(i).getText().toString())) tabs.getTabAt(i).view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Only the selected tab's page is visible among the dialog's child fragments; the error is
        // thrown only when none is visible.
        for (Fragment page : dialog.getChildFragmentManager().getFragments()) {
            if (page.isVisible()) return page;
        }
        throw new AssertionError("no page " + tab);
    }

    /** Clicks a row of the device picker shown in the given manager. */
    private static void pickDevice(FragmentManager fm, int row) {
        DialogFragment picker = (DialogFragment) fm.findFragmentByTag("UsbDeviceSelectionDialog");
        ArrayDeque<View> views = new ArrayDeque<>();
        // Breadth-first walk of the dialog window's view tree from its decor view; the first
        // ListView found gets the click.
        views.add(picker.getDialog().getWindow().getDecorView());
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof ListView) {
                // The click goes through the list's item-click listener as a tap would; idle runs
                // what the pick posts, such as closing the picker.
                shadowOf((ListView) v).performItemClick(row);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
        }
        fail("no device list");
    }

    @Test
    public void usbSerialPageConnectsAndChipBytesMakeShots() throws Exception {
        // Serial mode is stored before the screen is built, so the screen opens with the
        // serial-port controls and the not-connected icon.
        SPUtils.getInstance().put("TONG_XUN_TYPE", ConnectionModes.SERIALPORT.getCode());
        // Stores a new user's id as USER_ID so the shots below have a shooter to be saved under.
        SPUtils.getInstance().put("USER_ID", GreenDaoManager.getInstance().insertUser("李四", "S100", "C100", "", "", "").getId().longValue());
        // With maxPacket 1 each read returns one byte, so the frames reach the app a byte at a
        // time and must be put back together.
        UsbDevice chip = plugIn("/dev/bus/usb/001/002", 1);
        JingZhunShootFragment[] screen = new JingZhunShootFragment[1];
        View page = precisionSettingsPage(screen, "串口").getView();
        JingZhunShootFragment f = screen[0];
        assertEquals(View.VISIBLE, f.binding.titleRight.ivSerialportUn.getVisibility());

        RecyclerView devices = page.findViewById(R.id.recyclerView);
        // Measured and laid out by hand so the rows are bound and findViewHolderForAdapterPosition
        // does not return null.
        devices.measure(0, 0);
        devices.layout(0, 0, 600, 400);
        devices.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(chip.getDeviceName(), ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        TextView connect = page.findViewById(R.id.tv_connect_start);
        // Connecting opens the chip through UsbOperationsManager; the idle lets the label, the
        // connected state and the title icon update.
        connect.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已连接", connect.getText().toString());
        assertTrue(UsbOperationsManager.getInstance().isDeviceConnected(chip));
        assertEquals(View.INVISIBLE, f.binding.titleRight.ivSerialportUn.getVisibility());

        // an aim trace, a shot at (20,27), and a last shot split across two writes
        UsbDeviceConnection wire = lastOpened();
        // Spaces are stripped before the hex is parsed; the first write ends part-way into the
        // last frame and the second write carries its remaining bytes.
        shadowOf(wire).writeIncomingData(FormatNumUtil.hexStringToByteArray("24010001000015 1C00005E 24010001000114 1B00005E 240100020001".replace(" ", "")));
        shadowOf(wire).writeIncomingData(FormatNumUtil.hexStringToByteArray("0A1E05005E"));
        await(() -> f.list.size() == 2);
        assertEquals(10.2f, f.list.get(0).getRing_count(), 0.001f);
        assertEquals(8.0f, f.list.get(1).getRing_count(), 0.001f);
        // both shots are stored (after the trace is kept), and not into the next test's database
        await(() -> GreenDaoManager.getInstance().queryShootHitoryCount() == 2);

        // Breaking the link disconnects the chip and resets both the button label and the shown
        // device name.
        page.findViewById(R.id.tv_connect_break).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UsbOperationsManager.getInstance().isDeviceConnected(chip));
        assertEquals("连接", connect.getText().toString());
        assertEquals("", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void scannerCodeMakesLookedUpStudentTheShooter() throws Exception {
        SPUtils.getInstance().put("TONG_XUN_TYPE", ConnectionModes.SERIALPORT.getCode());
        UsbDevice scanner = plugIn("/dev/bus/usb/001/003", 1);
        JingZhunShootFragment[] screen = new JingZhunShootFragment[1];
        Fragment page = precisionSettingsPage(screen, "扫码");
        JingZhunShootFragment f = screen[0];
        // The title's scan button stays hidden until a scanner is connected.
        assertEquals(View.GONE, f.binding.titleRight.flSerialportScan.getVisibility());
        TextView pick = page.getView().findViewById(R.id.tv_scan_devices);
        pick.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0, since only this device is plugged in.
        pickDevice(page.getParentFragmentManager(), 0);
        assertEquals(scanner.getDeviceName(), pick.getText().toString());
        assertTrue(UsbOperationsScanManager.getInstance().isDeviceConnected(scanner));
        assertEquals(View.VISIBLE, f.binding.titleRight.flSerialportScan.getVisibility());

        // The code arrives as "T00" then "02\r\n"; the app joins them into T0002, looks up the
        // student and stores that user's id. await is used because the scanner hands bytes on
        // through the main looper, whose clock await advances.
        shadowOf(lastOpened()).writeIncomingData("T00".getBytes(StandardCharsets.UTF_8));
        shadowOf(lastOpened()).writeIncomingData("02\r\n".getBytes(StandardCharsets.UTF_8));
        await(() -> "李小红".equals(f.binding.includeRightTop.tvNameLabel.getText().toString()));
        assertEquals("T0002", f.binding.includeRightTop.tvName.getText().toString());
        long userId = SPUtils.getInstance().getLong("USER_ID", 0);
        assertEquals("1002", GreenDaoManager.getInstance().queryUserById(userId).getStudent_id());

        // a screen re-created while the settings dialog shows the scanner picker
        pick.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<?> shown = screens.get(screens.size() - 1);
        // recreate destroys the activity and builds a new one from its saved state; shown.get()
        // then returns the new instance, which must have restored the settings dialog.
        shown.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((JingZhunShootActivity) shown.get()).getSupportFragmentManager().findFragmentByTag("SettingDialog"));
    }

    @Test
    public void titleScanButtonOpensScanTabWithAndWithoutSerialPort() throws Exception {
        for (boolean serialPort : new boolean[]{false, true}) {
            // A null resource is allowed in try-with-resources: close is skipped, so the first
            // pass has no board to shut down.
            try (TestBoard board = serialPort ? TestBoard.start() : null) {
                ShootSystemSelectActivity picker = start(ShootSystemSelectActivity.class, null);
                RecyclerView systems = picker.findViewById(R.id.mRecyclerView);
                systems.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_img).performClick();
                JingZhunShootActivity activity = start(JingZhunShootActivity.class, shadowOf(app).getNextStartedActivity());
                JingZhunShootFragment f = (JingZhunShootFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_main);
                Thread.sleep(900); // the settings buttons ignore a press within 800 ms of the last
                f.binding.titleRight.flSerialportScan.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
                SettingDialog dialog = (SettingDialog) activity.getSupportFragmentManager().findFragmentByTag("SettingDialog");
                TabLayout tabs = dialog.getView().findViewById(R.id.tabLayout);
                // With the board running the dialog has one tab more; either way the scan tab must
                // be the one selected.
                assertEquals(serialPort ? 5 : 4, tabs.getTabCount());
                assertEquals("扫码", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
            }
        }
    }

    @Test
    public void competitiveLaneTimesCountsAndScoresTheBoxFrames() throws Exception {
        UsbDevice laneDevice = plugIn("/dev/bus/usb/001/004", 1);
        CompetitiveShootActivity activity = start(CompetitiveShootActivity.class, new Intent(app, CompetitiveShootActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        CompetitionStatusView lane2 = activity.findViewById(R.id.item_include2);
        assertEquals("2号位", ((TextView) lane2.findViewById(R.id.tv_index)).getText().toString());
        lane2.findViewById(R.id.fl_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking row 0 binds the single plugged-in device to lane 2, connects it through
        // WCHUARTManager and closes the picker.
        pickDevice(activity.getSupportFragmentManager(), 0);
        assertEquals(laneDevice, lane2.getUsbDevice());
        assertTrue(WCHUARTManager.getInstance().isConnected(laneDevice));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("UsbDeviceSelectionDialog"));
        // the lane's device gives the shooter's code, also split over two reads and ending in a line break
        TextView user = lane2.findViewById(R.id.tv_user_number);
        shadowOf(lastOpened()).writeIncomingData("CMD=U00".getBytes(StandardCharsets.UTF_8));
        // The real-time pause lets the read thread take the first part before the second arrives,
        // so the code is joined across reads.
        Thread.sleep(100);
        shadowOf(lastOpened()).writeIncomingData("09\r\n".getBytes(StandardCharsets.UTF_8));
        // Up to 100 rounds of 50 ms real time; idle runs only tasks already due, so the main
        // looper's clock does not move here.
        for (int i = 0; i < 100 && !"U0009".contentEquals(user.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("U0009", user.getText().toString());
        // A second code with no line break still replaces the shown one.
        shadowOf(lastOpened()).writeIncomingData("CMD=U0007".getBytes(StandardCharsets.UTF_8));
        for (int i = 0; i < 100 && !"U0007".contentEquals(user.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("U0007", user.getText().toString());

        // notifyDataListeners is private; calling it by reflection hands frames to the listeners
        // as if the box had sent them, with no Bluetooth link.
        Method box = BluetoothManager.class.getDeclaredMethod("notifyDataListeners", byte[].class);
        box.setAccessible(true);
        TextView status = lane2.findViewById(R.id.tv_status);
        // a hit before the lane's start is refused
        box.invoke(BluetoothManager.getInstance(), (Object) FormatNumUtil.hexStringToByteArray("24040000010200000000005E"));
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal shows both on the lane's status and as a toast, and the hit count stays 0.
        assertEquals("请按2号位启拍器", status.getText().toString());
        assertEquals("请按2号位启拍器", ShadowToast.getTextOfLatestToast());
        assertEquals("0", lane2.getHit());

        box.invoke(BluetoothManager.getInstance(), (Object) FormatNumUtil.hexStringToByteArray("2405000002015E"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("竞技射击中", status.getText().toString());
        // six targets hit, target 3 twice, in one notification; a hit for lane 1 is not lane 2's
        StringBuilder hits = new StringBuilder();
        // String.format puts the target twice, as two-digit hex, into each 12-byte frame; with the
        // lane-1 frame all go as one byte array, so the app must split a notification into frames.
        for (int target : new int[]{1, 2, 3, 3, 4, 5, 6}) hits.append(String.format("240400%02X%02X0200000000005E", target, target));
        hits.append("24040000070100000000005E");
        box.invoke(BluetoothManager.getInstance(), (Object) FormatNumUtil.hexStringToByteArray(hits.toString()));
        // 12 340 ms of looper time runs the lane's clock; with 10 ms ticks the time shown at the
        // stop is 00:12:3x.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(12340));
        // Six distinct targets count once each: the second hit on target 3 and the lane-1 frame
        // add nothing.
        assertEquals("6", lane2.getHit());
        box.invoke(BluetoothManager.getInstance(), (Object) FormatNumUtil.hexStringToByteArray("2405000002005E"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(lane2.isRunning());
        assertTrue(lane2.getUserTime(), lane2.getUserTime().startsWith("00:12:3")); // 10 ms ticks
        // With 6 hits: (30 − 6) × 5 + 12 = 24 × 5 + 12 = 132.
        assertEquals(String.valueOf((30 - 6) * 5 + 12), lane2.getScore());

        // a new round forgets the hit targets; under five hits the score is void
        box.invoke(BluetoothManager.getInstance(), (Object) FormatNumUtil.hexStringToByteArray("2405000002015E"));
        box.invoke(BluetoothManager.getInstance(), (Object) FormatNumUtil.hexStringToByteArray("24040000010200000000005E"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // One hit in the new round shows as 1, so the earlier round's targets no longer count.
        assertEquals("1", lane2.getHit());
        box.invoke(BluetoothManager.getInstance(), (Object) FormatNumUtil.hexStringToByteArray("2405000002005E"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无效", lane2.getScore());

        // re-created with the device picker shown: the picker comes back, the old lanes' reader threads end
        lane2.findViewById(R.id.fl_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Read from the old lane view, which after recreate belongs to the destroyed activity.
        Field scheduler = CompetitionStatusView.class.getDeclaredField("scheduler");
        scheduler.setAccessible(true);
        // screens.get(0) is this test's only controller, the competitive screen.
        screens.get(0).recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ExecutorService) scheduler.get(lane2)).isShutdown());
        assertNotNull(((CompetitiveShootActivity) screens.get(0).get()).getSupportFragmentManager().findFragmentByTag("UsbDeviceSelectionDialog"));
    }

    @Test
    public void chipBytesAreCutIntoPacketsAtEachCaret() throws Exception {
        Activity activity = start(Activity.class, null);
        // maxPacket 4, so each 4-byte write comes back as one read and the packets show how bytes
        // are split and carried between reads.
        UsbDevice chip = plugIn("/dev/bus/usb/002/002", 4);
        UsbOperationsManager manager = UsbOperationsManager.getInstance();
        assertTrue(manager.openUsb(activity, chip));
        assertEquals(chip, manager.getUsbDeviceSelected());
        // The callback runs on the chip's read thread while the test thread reads the list, so a
        // copy-on-write list is used.
        List<String> packets = new java.util.concurrent.CopyOnWriteArrayList<>();
        manager.registerDataCallback(data -> packets.add(new String(data, StandardCharsets.US_ASCII)));
        UsbDeviceConnection wire = lastOpened();
        // each write is one read of the chip (4 bytes)
        shadowOf(wire).writeIncomingData("A^B^".getBytes(StandardCharsets.US_ASCII));
        // Trace: "A^B^" gives A^ and B^; "CD^E" gives CD^ and keeps E; "F^^G" gives EF^, then ^
        // alone, and keeps G; "HIJK" ends nothing and "LMN^" closes GHIJKLMN^. Each caret ends a
        // packet and stays on it.
        awaitOffMain(() -> packets.size() == 2);
        shadowOf(wire).writeIncomingData("CD^E".getBytes(StandardCharsets.US_ASCII));
        awaitOffMain(() -> packets.size() == 3);
        shadowOf(wire).writeIncomingData("F^^G".getBytes(StandardCharsets.US_ASCII));
        awaitOffMain(() -> packets.size() == 5);
        shadowOf(wire).writeIncomingData("HIJK".getBytes(StandardCharsets.US_ASCII));
        shadowOf(wire).writeIncomingData("LMN^".getBytes(StandardCharsets.US_ASCII));
        awaitOffMain(() -> packets.size() == 6);
        assertEquals(java.util.Arrays.asList("A^", "B^", "CD^", "EF^", "^", "GHIJKLMN^"), packets);
    }

    @Test
    public void scannerBytesAreHandedOnAfter200msOfQuiet() throws Exception {
        Activity activity = start(Activity.class, null);
        UsbDevice scanner = plugIn("/dev/bus/usb/002/003", 1);
        UsbOperationsScanManager manager = UsbOperationsScanManager.getInstance();
        // The scan manager takes the device first and opens it after, unlike
        // UsbOperationsManager.openUsb, which takes both.
        manager.setUsbDeviceSelected(scanner);
        assertTrue(manager.openUsb(activity));
        // Nothing is handed on until the test idles the main looper, so a plain list is enough
        // here.
        List<String> scans = new ArrayList<>();
        manager.registerDataCallback(data -> scans.add(new String(data, StandardCharsets.US_ASCII)));
        // bufferCache is private; its length counts bytes received but not yet handed on.
        Field cache = UsbOperationsScanManager.class.getDeclaredField("bufferCache");
        cache.setAccessible(true);
        UsbDeviceConnection wire = lastOpened();

        shadowOf(wire).writeIncomingData("T00".getBytes(StandardCharsets.US_ASCII));
        awaitOffMain(() -> length(cache, manager) == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        shadowOf(wire).writeIncomingData("02".getBytes(StandardCharsets.US_ASCII));
        awaitOffMain(() -> length(cache, manager) == 5);
        // The second write restarted the quiet period: 199 ms after it nothing is out, and the
        // 200th ms hands on T0002, 350 ms of looper time after the first bytes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertTrue(scans.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(java.util.Collections.singletonList("T0002"), scans);

        shadowOf(wire).writeIncomingData("T0003".getBytes(StandardCharsets.US_ASCII));
        // After a hand-off the cache starts from empty, so five new bytes give length 5, not 10.
        awaitOffMain(() -> length(cache, manager) == 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(java.util.Arrays.asList("T0002", "T0003"), scans);
    }

    private static int length(Field cache, Object manager) {
        try {
            // The IllegalAccessException is checked but cannot occur after setAccessible, so it is
            // rethrown as an AssertionError.
            return ((byte[]) cache.get(manager)).length;
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
