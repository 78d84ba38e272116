/*
 * Checks archery rules in three independent tests. The first covers the ring and direction
 * calculations on the arrow target. The second checks a frame parser whose callbacks are turned
 * into strings, so a whole sequence of board frames is compared with one expected list. The third
 * covers the database's arrow game and shot-history records with their filters and paging. The
 * parser test feeds frames through feed, which converts spaced hex to bytes and pauses after each.
 * It also sets the shared SerialPortManagerUtil flag and clears it in finally, so no later test
 * sees it set.
 */
package com.garrato.jzjbfighting;

import static org.junit.Assert.assertEquals;

import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.target.db.bean.ArrowShootGameHistory;
import com.garrato.jzjbfighting.target.db.bean.User;
import com.garrato.jzjbfighting.target.serialport.SerialPortManagerUtil;
import com.garrato.jzjbfighting.target.serialport.thread.ArrowPortDataDocThread;
import com.garrato.jzjbfighting.target.util.ShootingDirectionArrow;
import com.garrato.jzjbfighting.target.util.ShootingTargetArrow;
import com.garrato.jzjbfighting.util.FormatNumUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules archery rests on: the arrow target's rings and directions, the board's frames, the game records. */
@RunWith(RobolectricTestRunner.class)
public class ArrowRulesTest {

    @Test
    public void ringsAndDirectionsOnTheArrowTarget() {
        // Ring values fall as the point moves off (24, 23): 10.9 there, 10.1 two units to the
        // right, 7.0 at (30, 30), and 0.0 at (0, 0).
        assertEquals(10.9, ShootingTargetArrow.calculateRingNumber(24, 23), 1e-9);
        assertEquals(10.1, ShootingTargetArrow.calculateRingNumber(26, 23), 1e-9);
        assertEquals(7.0, ShootingTargetArrow.calculateRingNumber(30, 30), 1e-9);
        assertEquals(0.0, ShootingTargetArrow.calculateRingNumber(0, 0), 1e-9);
        // Each row is x, y and the expected code; (24, 23) gives 0, and with smaller y read as up
        // the codes run round it from 1 on the left, 2 upper left, 3 above, 5 right, 7 below, to 8
        // lower left.
        int[][] cells = {{20, 20, 2}, {24, 20, 3}, {30, 20, 4}, {20, 23, 1}, {24, 23, 0}, {30, 23, 5}, {20, 30, 8}, {24, 30, 7}, {30, 30, 6}};
        for (int[] c : cells) assertEquals(c[2], ShootingDirectionArrow.fangXiang(c[0], c[1]));
    }

    @Test
    public void boardFramesBecomeTracesArrowsMissesAndReplies() throws Exception {
        TestBoard.reseedJitter();
        // Every callback appends one line to got in call order, so the final assertEquals checks
        // both what was parsed and in what order.
        List<String> got = new ArrayList<>();
        ArrowPortDataDocThread parser = new ArrowPortDataDocThread() {
            @Override public void trajectory(float x, float y) { got.add("trace " + x + "," + y); }
            @Override public void shoot(float x, float y, long time, int lane, int no, float ring, int dir, long use) {
                got.add("arrow " + lane + "/" + no + " " + x + "," + y + " ring " + ring + " dir " + dir);
            }
            @Override public void shootTakeoff(int lane, int no, long use, long time) { got.add("miss " + lane + "/" + no); }
            @Override public void reStart() { got.add("restart"); }
            @Override public void shootEnd() { got.add("end"); }
            @Override public void findBaNo(int baNo) { got.add("target " + baNo); }
            @Override public void changeBaNoSuccess(int baNo) { got.add("changed " + baNo); }
            @Override public void systemChangeSuccess() { got.add("system"); }
            @Override public void versionBattery(int a, int b, int c, int d, int e, int battery) {
                got.add("version " + a + b + c + d + e + " battery " + battery);
            }
        };
        feed(parser, "24 01 01 01 00 00 18 17 00 00 5E", true);
        feed(parser, "24 01 01 01 00 01 18 17 00 00 5E", true);
        // The same frame sent a second time is not dropped: it yields a second arrow, numbered 2,
        // at a different position.
        feed(parser, "24 01 01 01 00 01 18 17 00 00 5E", true);
        feed(parser, "24 01 01 02 00 01 FF FF 05 00 5E", true);
        // Leaves 600 ms between the frame above and the next, on top of the 20 ms that feed
        // already waits.
        Thread.sleep(600);
        feed(parser, "24 01 01 03 00 01 FF FF 00 00 5E", true);
        feed(parser, "24 01 00 00 01 00 FF FF 00 00 5E", true);
        // Two frames arrive in one read and both are handled.
        feed(parser, "24 82 07 00 00 5E 24 81 31 2E 32 2E 33 34 2E 35 2C 55 5E", true);
        // While the flag is set, the shot frame from the port on the next line adds nothing to
        // got, the version frame still does (battery 80), and the same shot frame passed with
        // fromPort false gives the last arrow.
        SerialPortManagerUtil.getInstance().isForbidShootData = true;
        try {
            feed(parser, "24 01 00 01 00 01 10 10 00 00 5E", true);
            feed(parser, "24 81 31 2E 32 2E 33 34 2E 35 2C 50 5E", true);
            feed(parser, "24 01 00 01 00 01 10 10 00 00 5E", false);
        } finally {
            SerialPortManagerUtil.getInstance().isForbidShootData = false;
        }
        assertEquals(Arrays.asList("trace 24.0,23.0", "arrow 2/1 24.3,23.3 ring 10.0 dir 6", "arrow 2/2 23.6,23.0 ring 10.0 dir 1",
                "end", "miss 2/3", "restart", "changed 7", "target 7", "version 12345 battery 85", "version 12345 battery 80",
                "arrow 1/1 15.8,16.2 ring 6.0 dir 2"), got);
    }

    @Test
    public void oneGameRecordPerShooterAndGameFoundByNameGameAndPage() throws Exception {
        GreenDaoManager db = TestDb.fresh();
        User a = db.insertUser("张三", "S1", "C1", "", "", "");
        User b = db.insertUser("李四", "S2", "C2", "", "", "");
        db.insertArrowShootHistory(a.getId(), 1, 24f, 23f, 1000L, 1, 10f, 0, null, 500L);
        db.insertArrowShootGame(a, 1, 10f, 500L);
        db.insertArrowShootHistory(a.getId(), 1, 30f, 30f, 2000L, 2, 7f, 6, null, 700L);
        db.insertArrowShootGame(a, 1, 17f, 1200L);
        a = db.addArrowIndex(a.getId());
        db.insertArrowShootGame(a, 1, 6f, 300L);
        db.insertArrowShootGame(b, 2, 9f, 400L);

        // Game 1 of the first shooter holds one record with the second insert's values, 17 and
        // 1200 ms, not 10 and 500: a repeat insert for the same shooter and game replaces rather
        // than adds.
        List<ArrowShootGameHistory> mine = db.queryArrowGameList("张三", "1", 0, 0, 0, 10);
        assertEquals(1, mine.size());
        assertEquals(17f, mine.get(0).getRing_total_count(), 0f);
        assertEquals(1200L, mine.get(0).getTime());
        // The name alone matches both of that shooter's games, the one before addArrowIndex and
        // the one after.
        assertEquals(2, db.queryArrowGameList("张三", "", 0, 0, 0, 10).size());
        assertEquals(1, db.queryArrowGameList("", "2", 0, 0, 0, 10).size());
        // There are three records in all; page 1 with page size 2 holds only the third.
        assertEquals(1, db.queryArrowGameList("", "", 0, 0, 1, 2).size());
        // Both shot rows of the first shooter are listed; the second shooter has a game record but
        // no shot rows.
        assertEquals(2, db.queryArrowHisList(a.getId(), 1).size());
        assertEquals(0, db.queryArrowHisList(b.getId(), 1).size());
    }

    private static void feed(ArrowPortDataDocThread parser, String hex, boolean fromPort) throws InterruptedException {
        // Spaces are stripped before hex conversion, so frames can be written byte by byte; the 20
        // ms sleep keeps each frame apart from the next.
        parser.dataReceive(FormatNumUtil.hexStringToByteArray(hex.replace(" ", "")), fromPort);
        Thread.sleep(20);
    }
}
