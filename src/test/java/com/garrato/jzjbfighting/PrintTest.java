package com.garrato.jzjbfighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.target.db.bean.ShootHistory;
import com.garrato.jzjbfighting.target.db.bean.User;
import com.garrato.jzjbfighting.target.print.USBUtil;
import com.garrato.jzjbfighting.target.shootsystem.jingzhun.JingZhunShootFragment;
import com.garrato.jzjbfighting.util.DateUtil;
import com.garrato.jzjbfighting.util.SPUtils;
import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsbManager;

/** Receipts on the USB printer, which Robolectric's USB shadows play. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrintTest.PrinterUsbManager.class)
public class PrintTest {
    private static final Charset GBK = Charset.forName("GBK");
    private static final Charset BYTES = Charset.forName("ISO-8859-1");
    /** GS v 0, normal mode, 48 bytes (384 dots) a row: the receipt's raster image. */
    private static final byte[] RASTER_384 = {0x1D, 0x76, 0x30, 0x00, 0x30, 0x00};

    /** UsbManager whose openDevice keeps the last connection it hands out: the printer's end of it. */
    @Implements(UsbManager.class)
    public static class PrinterUsbManager extends ShadowUsbManager {
        static UsbDeviceConnection last;

        @Implementation
        @Override
        protected UsbDeviceConnection openDevice(UsbDevice device) {
            return last = super.openDevice(device);
        }
    }

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private UsbDevice printer;

    @Before
    public void setUp() throws Exception {
        TestBoard.reseedJitter();
        TestServer.start();
        TestDb.fresh();
        // a new application each test: drop the printer link of the last one
        Field instance = USBUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        PrinterUsbManager.last = null;
    }

    @Test
    public void precisionSeriesAutoPrintsReceipt() throws Exception {
        try (TestBoard board = TestBoard.start()) {
            plugPrinter();
            FragmentActivity jz = (FragmentActivity) open(0).get();
            pump(1500);
            // first start: the shooter dialog
            Dialog userDialog = ShadowDialog.getLatestDialog();
            ((EditText) userDialog.findViewById(R.id.dialog_content)).setText("张三");
            userDialog.findViewById(R.id.dialog_confirm).performClick();
            // settings, 打印 page: company, auto-print, a receipt every 3 shots
            jz.findViewById(R.id.fl_set).performClick();
            pump(300);
            Dialog settings = ShadowDialog.getLatestDialog();
            TabLayout tabs = settings.findViewById(R.id.tabLayout);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if ("打印".contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
            }
            pump(300);
            ((EditText) settings.findViewById(R.id.et_company)).setText("东城射击馆");
            ((EditText) settings.findViewById(R.id.et_shoot_num_update)).setText("3");
            settings.findViewById(R.id.fl_print).performClick();
            settings.dismiss();
            listen();
            answerPaperPresent();

            for (int bullet = 1; bullet <= 3; bullet++) {
                board.send(String.format("24 01 00 %02X 00 01 %02X 1B 00 00 5E", bullet, 16 + 4 * bullet));
                pump(600);
            }
            JingZhunShootFragment shots = (JingZhunShootFragment) jz.getSupportFragmentManager().findFragmentById(R.id.fl_main);
            assertEquals(3, shots.list.size());
            String receipt = awaitReceipt();
            assertTrue(receipt, receipt.startsWith("\u001d!\u0000" + gbk("东城射击馆") + "\n"));
            assertTrue(receipt.contains(gbk("张三")));
            float total = 0;
            for (ShootHistory shot : shots.list) {
                assertTrue(receipt, receipt.matches("(?s).* " + shot.getIndex() + "\u001b\\$..\\Q" + shot.getRing_count() + "\\E.*"));
                total += shot.getRing_count();
            }
            assertTrue(receipt.contains(gbk("总 环 数： " + (Math.round(total * 10) / 10f))));
            assertNotEquals(0, shots.startTime);
            assertTrue(receipt.contains(gbk("开始时间:") + DateUtil.timeStampDateYYMMDDHHMMSS(shots.startTime)));
            // the target picture, 384 dots wide, between the header and the rows
            int image = receipt.indexOf(new String(RASTER_384, BYTES));
            assertTrue(image > 0 && image < receipt.indexOf(gbk("发序")));
        }
    }

    /**
     * Printing waits for the printer's status reply: none yet, refused with 缺纸 and nothing sent; after it, the
     * receipt of the game the history row names; unplugged, refused again; plugged back in and answering, accepted
     * (the tactical screen then stops only at its empty shot list).
     */
    @Test
    public void paperStateGatesTacticalHistoryPrint() throws Exception {
        GreenDaoManager db = GreenDaoManager.getInstance();
        User user = db.insertUser("李四", "S2", "C2", "二中", "一班", "女");
        for (int game = 1; game <= 2; game++) {
            for (int target = 1; target <= 4 - game; target++) {
                db.insertZhanShuShootHistory(user.getId(), game, target, 1, 1000L * target);
            }
            db.insertZhanShuShootGame(user, 6 + game, 4 - game, 6000);
            user = db.addUserZhanShuGameIndex(user.getId());
            Thread.sleep(5);
        }
        SPUtils.getInstance().put("USER_ID", user.getId().longValue());
        SPUtils.getInstance().put("PRINT_SET_COMPANY", "东城射击馆");
        try (TestBoard board = TestBoard.start()) {
            plugPrinter();
            ActivityController<Activity> zsScreen = open(1);
            pump(1500);
            listen();
            zsScreen.get().findViewById(R.id.fl_history).performClick();
            Activity history = next();
            // newest first: row 1 is game 1
            ((RecyclerView) history.findViewById(R.id.mRecyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
            Activity detail = next();

            assertEquals("打印机缺纸", press(detail.findViewById(R.id.btn_print)));
            assertEquals(0, printed.size());

            answerPaperPresent();
            detail.findViewById(R.id.btn_print).performClick();
            String receipt = awaitReceipt();
            assertTrue(receipt, receipt.startsWith("\u001d!\u0000" + gbk("东城射击馆") + "\n"));
            Matcher game = Pattern.compile(gbk("局ID:") + "\u001b\\$..(\\d+)\n").matcher(receipt);
            assertTrue(receipt, game.find());
            assertEquals("1", game.group(1));
            assertTrue(receipt.contains(gbk("枪号:") + "\u001b$,\u00017\n"));
            assertTrue(receipt.contains(gbk("总 成 绩： 3")));
            assertEquals(3, receipt.split("\u001b\\$..\\d\u001b\\$..00:0").length - 1);

            // back on the tactical screen: unplugged, then plugged back in
            detail.finish();
            history.finish();
            UsbManager manager = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
            ((ShadowUsbManager) Shadow.extract(manager)).removeUsbDevice(printer);
            zsScreen.pause().resume();
            assertEquals("打印机缺纸", press(zsScreen.get().findViewById(R.id.btn_print)));
            plugPrinter();
            zsScreen.pause().resume();
            listen();
            answerPaperPresent();
            assertEquals("没有射击记录，无法打印", press(zsScreen.get().findViewById(R.id.btn_print)));
        }
    }

    /** Attaches a USB printer (bulk OUT, and bulk IN with 1-byte packets for its replies), with permission. */
    private void plugPrinter() {
        UsbEndpoint out = new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbEndpoint in = new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 1, 0);
        UsbInterface itf = new UsbInterface(0, 0, null, UsbConstants.USB_CLASS_PRINTER, 1, 2);
        itf.setEndpoints(new Parcelable[]{out, in});
        UsbConfiguration conf = new UsbConfiguration(1, null, 0, 0);
        conf.setInterfaces(new Parcelable[]{itf});
        printer = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0416, 0x5011, 0, 0, 0, null, null, "1.0",
                new UsbConfiguration[]{conf}, null, false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "1";
                    }
                });
        UsbManager manager = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        ((ShadowUsbManager) Shadow.extract(manager)).addOrUpdateUsbDevice(printer, true);
    }

    /** Collects what the app sends to the printer on its connection. */
    private void listen() {
        InputStream in = shadowOf(PrinterUsbManager.last).getOutgoingDataStream();
        Thread reader = new Thread(() -> {
            byte[] buf = new byte[4096];
            try {
                for (int n; (n = in.read(buf)) > 0; ) {
                    synchronized (printed) {
                        printed.write(buf, 0, n);
                    }
                }
            } catch (Exception ignored) {
                // connection closed
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    /** The printer's status reply to the app's query (the app hides the bytes it looks for: any reply). */
    private void answerPaperPresent() throws Exception {
        shadowOf(PrinterUsbManager.last).writeIncomingData(new byte[]{0x12});
        await(() -> USBUtil.getInstance().isPaperstate);
    }

    /** The receipt, once its last line has arrived; forgets it. */
    private String awaitReceipt() throws Exception {
        await(() -> {
            synchronized (printed) {
                return new String(printed.toByteArray(), BYTES).contains(gbk("射手签字"));
            }
        });
        pump(300);
        synchronized (printed) {
            String receipt = new String(printed.toByteArray(), BYTES);
            printed.reset();
            return receipt;
        }
    }

    /** Clicks the view and returns the toast it shows. */
    private static String press(View view) throws Exception {
        ShadowToast.reset();
        view.performClick();
        pump(300);
        return ShadowToast.getTextOfLatestToast();
    }

    private ActivityController<Activity> open(int position) throws Exception {
        Activity picker = Robolectric.buildActivity(ShootSystemSelectActivity.class).setup().get();
        RecyclerView systems = picker.findViewById(R.id.mRecyclerView);
        systems.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_img).performClick();
        return controllerOfNext();
    }

    private static Activity next() throws Exception {
        Activity activity = controllerOfNext().get();
        pump(300);
        return activity;
    }

    private static ActivityController<Activity> controllerOfNext() throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return (ActivityController<Activity>) (ActivityController<?>) Robolectric.buildActivity(cls, next).setup();
    }

    private static void pump(long ms) throws Exception {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            pump(100);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The text's GBK bytes, one char each (receipts are read byte for byte). */
    private static String gbk(String text) {
        return new String(text.getBytes(GBK), BYTES);
    }
}
