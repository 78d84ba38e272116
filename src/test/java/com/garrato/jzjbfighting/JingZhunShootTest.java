/*
 * Runs the precision screen, opened from the picker, against TestBoard over the serial port mode,
 * with uploads switched on. It checks the commands sent on opening, the target-number and battery
 * replies, and shots becoming rows, holes, database rows, uploads and a ring sound. It also covers
 * replay, the target-number dialog and a change of shooter. On exit, nothing is stored or uploaded
 * twice. The await helper polls conditions set by the serial, database and http threads while it
 * advances the main looper.
 */
package com.garrato.jzjbfighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.target.db.bean.User;
import com.garrato.jzjbfighting.target.shootsystem.jingzhun.JingZhunShootActivity;
import com.garrato.jzjbfighting.target.shootsystem.jingzhun.JingZhunShootFragment;
import com.garrato.jzjbfighting.type.ConnectionModes;
import com.garrato.jzjbfighting.util.SPUtils;

import android.media.SoundPool;

import com.garrato.jzjbfighting.target.thread.SoundPoolHandlerThread;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import trainingserver.TrainingServer;

/** The precision screen from the picker, with TestBoard playing the target board. */
@RunWith(RobolectricTestRunner.class)
public class JingZhunShootTest {

    /** Idles the main looper while other threads (serial read, db, http) work, until the condition holds. */
    static void await(BooleanSupplier done) throws Exception {
        // At most 200 rounds: 25 ms of real sleep lets the other threads run, and 100 ms of looper
        // time runs delayed main-thread work. That is about 5 s of real time and 20 s of looper
        // time before the test fails.
        for (int i = 0; i < 200; i++) {
            if (done.getAsBoolean()) return;
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        fail("timed out");
    }

    /**
     * Reflects into the owner's named SoundPoolHandlerThread field and that thread's soundPool,
     * then asks the Robolectric shadow whether the resource was played. If either field name
     * changes, this throws NoSuchFieldException.
     */
    static boolean played(Object owner, String field, int resId) throws Exception {
        Field f = owner.getClass().getDeclaredField(field);
        f.setAccessible(true);
        Field pool = SoundPoolHandlerThread.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        Object thread = f.get(owner);
        return shadowOf((SoundPool) pool.get(thread)).wasResourcePlayed(resId);
    }

    @After
    public void closeScreens() {
        // Closes the screens each test opened, so they do not carry into the next test.
        TestScreens.closeAll();
    }

    @Test
    public void boardShotsMakeHolesRowsRecordsAndUploads() throws Exception {
        TestBoard.reseedJitter();
        TrainingServer server = TestServer.start();
        GreenDaoManager db = TestDb.fresh();
        Application app = RuntimeEnvironment.getApplication();
        // Serial port mode, uploads on, and a stored target number of 7. The 7 shows up as the 07
        // in the command "248207005EFF" expected on opening.
        SPUtils.getInstance().put("TONG_XUN_TYPE", ConnectionModes.SERIALPORT.getCode());
        SPUtils.getInstance().put("SCAN_SET_DATA_UPDATA", true);
        SPUtils.getInstance().put("SYSTEM_JZ_BANO", 7);
        User student = db.insertUser("李四", "S100", "C100", "", "", "");
        SPUtils.getInstance().put("USER_ID", student.getId().longValue());
        // try-with-resources closes the board even when an assertion fails.
        try (TestBoard board = TestBoard.start()) {
            ShootSystemSelectActivity picker = Robolectric.buildActivity(ShootSystemSelectActivity.class).setup().get();
            RecyclerView systems = picker.findViewById(R.id.mRecyclerView);
            systems.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_img).performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(JingZhunShootActivity.class.getName(), started.getComponent().getClassName());
            ActivityController<JingZhunShootActivity> opened = Robolectric.buildActivity(JingZhunShootActivity.class, started).setup();
            JingZhunShootActivity screen = opened.get();
            JingZhunShootFragment f = (JingZhunShootFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_main);

            StringBuilder sent = new StringBuilder();
            // on opening: the precision system command, then the stored target number
            await(() -> sent.append(board.received()).indexOf("AAAAAAAAAA00BB") >= 0
                    && sent.lastIndexOf("248207005EFF") > sent.indexOf("AAAAAAAAAA00BB"));

            // The board's echo of target 7 sets the label and triggers exactly one target-num
            // upload.
            board.send("24 82 07 00 00 5E");
            await(() -> "7".equals(f.binding.tvBaNo.getText().toString()));
            await(() -> server.received("teaching/shootscore/target-num").size() == 1);
            StringBuilder query = new StringBuilder();
            // The battery query is awaited before the board replies to it. The reply then has to
            // show up as 电量:85%.
            await(() -> query.append(board.received()).indexOf("2481005EE8") >= 0);
            board.send("24 81 31 2E 32 2E 33 34 2E 35 2C 55 5E");
            await(() -> "电量:85%".equals(f.binding.titleRight.tvBattery.getText().toString()));
            // The upload carries the name and studentId of the user stored under USER_ID.
            JsonObject baNoUp = server.received("teaching/shootscore/target-num").get(0);
            assertEquals("李四", baNoUp.get("name").getAsString());
            assertEquals("S100", baNoUp.get("studentId").getAsString());

            // an aim trace, a shot at (20,27), and the last shot of the series split across two reads
            board.send("24 01 00 01 00 00 15 1C 00 00 5E");
            board.send("24 01 00 01 00 01 14 1B 00 00 5E");
            board.send("24 01 00 02 00 01");
            // The pause makes the two halves of the last frame arrive as separate reads, so the
            // parser has to hold the partial frame.
            Thread.sleep(100);
            board.send("0A 1E 05 00 5E");
            // Three frames give two rows, because the aim trace adds none.
            await(() -> f.list.size() == 2 && f.binding.mRecyclerView.getAdapter().getItemCount() == 2);
            assertEquals(10.2f, f.list.get(0).getRing_count(), 0.001f);
            assertEquals(8.0f, f.list.get(1).getRing_count(), 0.001f);
            // 10.2 + 8.0 = 18.2.
            assertEquals("18.2", f.binding.includeRightTop.tvAllCount.getText().toString());
            assertEquals(2, f.binding.sheJiView.getPointList().size());
            await(() -> db.queryJingZhunHisList(student.getId(), 1).size() == 2);
            // the game row is written on the shot executor, after the shots: it may not be there yet
            await(() -> db.queryJingZhunGameList("李四", "1", 0, 0, 0, 10).stream().anyMatch(g -> g.getRing_total_count() > 18f));
            // One upload per shot.
            await(() -> server.received("teaching/shootscore/one-shoot").size() == 2);
            // the two uploads run on their own threads and may arrive in either order
            JsonObject up = server.received("teaching/shootscore/one-shoot").stream()
                    .filter(j -> j.get("bulletNum").getAsInt() == 1).findFirst().get();
            assertEquals(10.2f, up.get("ring").getAsFloat(), 0.001f);
            // The ring sound for the 10.2 shot was played.
            assertTrue(played(f, "mSoundPoolHandlerThreadHuan", R.raw.huan_102));

            // replay of the first shot
            RecyclerView rows = f.binding.mRecyclerView;
            rows.measure(0, 0);
            rows.layout(0, 0, 600, 800);
            // Replay checks the play box and reduces the holes to that shot's one. The box clears
            // again once the replay ends.
            rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_play).performClick();
            assertTrue(f.binding.cbPlay.isChecked());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, f.binding.sheJiView.getPointList().size());
            await(() -> !f.binding.cbPlay.isChecked());

            // target number: 41 is refused, 12 goes to the board and the board's reply closes the dialog
            f.binding.tvBaNo.performLongClick();
            Dialog baNo = ShadowDialog.getLatestDialog();
            // Drains earlier output so that `sent2` sees only what this dialog causes.
            board.received();
            ((TextView) baNo.findViewById(R.id.dialog_content)).setText("41");
            // 41 is refused: no target-number command carrying hex 29 goes out, whereas 12 goes
            // out as 0C.
            baNo.findViewById(R.id.dialog_confirm).performClick();
            ((TextView) baNo.findViewById(R.id.dialog_content)).setText("12");
            baNo.findViewById(R.id.dialog_confirm).performClick();
            StringBuilder sent2 = new StringBuilder();
            await(() -> sent2.append(board.received()).indexOf("24820C005EFF") >= 0);
            assertEquals(-1, sent2.indexOf("248229"));
            // The label changes to 12 and the dialog closes only after the board replies, not at
            // the confirm.
            board.send("24 82 0C 00 00 5E");
            await(() -> !baNo.isShowing() && "12".equals(f.binding.tvBaNo.getText().toString()));

            // another shooter clears the screen (with uploads on, the dialog scans too and needs the camera)
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
            f.binding.includeRightTop.lyName.performClick();
            Dialog shooter = ShadowDialog.getLatestDialog();
            ((TextView) shooter.findViewById(R.id.dialog_content)).setText("王五");
            // Confirming a new shooter name replaces the shown name and empties the shot list.
            shooter.findViewById(R.id.dialog_confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("王五", f.binding.includeRightTop.tvName.getText().toString());
            assertEquals(0, f.list.size());

            // exit: leaving the screen neither stores nor uploads the last shot again
            f.binding.titleRight.flOpen.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
            assertTrue(screen.isFinishing());
            opened.pause().stop().destroy();
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, db.queryShootHitoryCount());
            assertEquals(2, server.received("teaching/shootscore/one-shoot").size());
        }
    }
}
