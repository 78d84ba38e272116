/*
 * Tests the precision serial parser in two ways: over a real pty link, where bytes written by
 * TestBoard reach a Recorder installed as the port's data handler, and by feeding frames straight
 * into handlePacket. Recorder turns each parser callback into a short text line, so each test
 * compares the whole ordered log with an expected list. The link test registers this class on the
 * EventBus so onEvent collects the MessageEvent types raised when the port opens or fails. The
 * rules test also changes the board-type setting and the shot-forbid flag, and restores the flag
 * in a finally block.
 */
package com.garrato.jzjbfighting;

import static org.junit.Assert.assertEquals;

import com.garrato.jzjbfighting.target.event.MessageEvent;
import com.garrato.jzjbfighting.target.serialport.SerialPortManagerUtil;
import com.garrato.jzjbfighting.target.serialport.SerialportUtils;
import com.garrato.jzjbfighting.target.serialport.thread.SerialPortDataDocThread;
import com.garrato.jzjbfighting.target.type.BaoBaType;
import com.garrato.jzjbfighting.util.FormatNumUtil;
import com.garrato.jzjbfighting.util.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The serial link and the precision frame rules: framing, split reads, shots versus aim traces, rings. */
@RunWith(RobolectricTestRunner.class)
public class SerialFrameTest {
    /**
     * Synchronized because the test thread reads it while onEvent adds to it.
     */
    private final List<Integer> events = Collections.synchronizedList(new ArrayList<>());

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getType());
    }

    /** Writes down what the precision parser reports. */
    static class Recorder extends SerialPortDataDocThread {
        /**
         * Synchronized because in the link test the callbacks may run off the test thread while
         * await polls the size.
         */
        final List<String> calls = Collections.synchronizedList(new ArrayList<>());

        @Override public void reStart() { calls.add("new round"); }
        @Override public void shootTakeoff(int lane, int bullet, long aim, long time) { calls.add("miss " + lane + " " + bullet); }
        @Override public void findBaNo(int baNo) { calls.add("target " + baNo); }
        /**
         * Logs nothing, so no expected list contains a change-of-target confirmation.
         */
        @Override public void changeBaNoSuccess(int baNo) { }
        @Override public void systemChangeSuccess() { calls.add("system"); }
        @Override public void versionBattery(int s1, int s2, int s3, int h1, int h2, int battery) {
            calls.add("version " + s1 + "." + s2 + "." + s3 + " " + h1 + "." + h2 + " " + battery);
        }
        @Override public void shoot(float x, float y, long time, int lane, int bullet, float ring, int dir, long aim) {
            calls.add("shot " + lane + " " + bullet + " " + x + "," + y + " " + ring + " " + dir);
        }
        @Override public void trajectory(float x, float y) { calls.add("trace " + x + "," + y); }
        @Override public void shootEnd() { calls.add("end"); }

        /**
         * Spaces are stripped before conversion, so frames can be written in spaced hex.
         * fromSerial tells the parser whether the frame came from the port, which is what the
         * forbid flag checks.
         */
        void feed(String hex, boolean fromSerial) {
            handlePacket(FormatNumUtil.hexStringToByteArray(hex.replace(" ", "")), fromSerial);
        }
    }

    @Test
    public void boardFramesReachTheParserWholeOrSplitAcrossReads() throws Exception {
        // Resets the shared jitter Random so that jittered coordinates come out the same on every
        // run, for example raw 0x14,0x1B logged as 20.3,27.3.
        TestBoard.reseedJitter();
        EventBus.getDefault().register(this);
        try (TestBoard board = TestBoard.start()) {
            Recorder parser = new Recorder();
            // Installed before open so that bytes read after opening reach the recorder.
            SerialportUtils.getInstance().setDataDoc(parser);
            SerialportUtils.getInstance().open();
            // Event type 6 is what the test waits for after open, before any frame is sent.
            JingZhunShootTest.await(() -> events.contains(6));

            // Two whole frames in one write, behind a stray leading 00. The first has hit byte 00
            // and is logged as a trace at exactly 0x15,0x1C = 21.0,28.0. The second is logged as a
            // shot.
            board.send("00 24 01 00 01 00 00 15 1C 00 00 5E 24 01 00 01 00 01 14 1B 00 00 5E");
            // One frame split over two writes, with sleeps between them so they arrive as separate
            // reads. The 05 byte before the footer marks the last of a burst and adds "end" after
            // the shot. The following write also starts a second frame, which the write after it
            // completes.
            board.send("24 01 00 02 00 01 18");
            Thread.sleep(100);
            board.send("1B 05 00 5E 24 82 07");
            Thread.sleep(100);
            board.send("00 00 5E 24 81 31 2E 32 2E 33 34 2E 35 2C 55 5E");
            // Six calls: two from the first write, shot and end from the split frame, then the
            // target reply and the version reply.
            JingZhunShootTest.await(() -> parser.calls.size() >= 6);
            assertEquals(Arrays.asList("trace 21.0,28.0", "shot 1 1 20.3,27.3 10.2 1", "shot 1 2 23.6,27.0 10.8 1", "end",
                    "target 7", "version 1.2.3 4.5 85"), parser.calls);

            // The outgoing command must reach the board byte for byte, compared as hex.
            SerialportUtils.getInstance().sendData("2481005EE8");
            JingZhunShootTest.await(() -> "2481005EE8".equals(board.received()));

            SerialportUtils.getInstance().close();
            // Points the setting at a path that does not exist, so reopening fails and event type
            // 7 is awaited.
            SPUtils.getInstance().put("SERALPORT_PORT", board.port() + ".missing");
            SerialportUtils.getInstance().open();
            JingZhunShootTest.await(() -> events.contains(7));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void shotRulesRepeatsMissesNewRoundsAndRounding() throws Exception {
        TestBoard.reseedJitter();
        Recorder parser = new Recorder();
        // Fed straight to handlePacket, so each frame is handled before the next. fromSerial false
        // keeps the forbid flag out of play here.
        parser.feed("24 01 00 01 00 01 14 1B 00 00 5E", false);
        parser.feed("24 01 00 01 00 FF 14 1B 00 00 5E", false); // the same bullet again
        parser.feed("24 01 00 02 00 01 31 1B 00 00 5E", false); // x beyond the paper
        parser.feed("24 01 00 1F 00 01 14 1B 00 00 5E", false); // bullet 31
        parser.feed("24 01 00 03 00 01 31 1B 05 00 5E", false); // beyond the paper, and the last of a burst
        parser.feed("24 01 00 00 01 00 FF FF 00 00 5E", false); // new round
        // After this switch, the same raw 0x14,0x1B point is logged with ring 10.0 instead of
        // 10.2, and target byte 01 is reported as lane 2.
        SPUtils.getInstance().put("JZ_BAOBA_TYPE", BaoBaType.HUANSHU.getCode());
        parser.feed("24 01 01 01 00 01 14 1B 00 00 5E", false);
        parser.feed("24 01 01 02 00 01 14 1B 00 00", false); // no footer
        // The repeated bullet, bullet 31 and the frame with no footer add nothing. Frames beyond
        // the paper become misses.
        assertEquals(Arrays.asList("shot 1 1 20.3,27.3 10.2 1", "miss 1 2", "miss 1 3", "end", "new round", "shot 2 1 19.6,27.0 10.0 1"),
                parser.calls);

        // from the serial port while its shot data is forbidden: only the version/battery reply passes
        parser.calls.clear();
        SerialPortManagerUtil.getInstance().isForbidShootData = true;
        try {
            parser.feed("24 01 01 03 00 01 14 1B 00 00 5E", true);
            parser.feed("24 81 31 2E 32 2E 33 34 2E 35 2C 55 5E", true);
            // Not marked as coming from the serial port, so the flag does not drop it, and it is
            // logged as bullet 4.
            parser.feed("24 01 01 04 00 01 14 1B 00 00 5E", false);
        } finally {
            // Restored in finally because the flag sits on a singleton that later tests share.
            SerialPortManagerUtil.getInstance().isForbidShootData = false;
        }
        assertEquals(Arrays.asList("version 1.2.3 4.5 85", "shot 2 4 19.8,27.2 10.0 1"), parser.calls);
    }
}
