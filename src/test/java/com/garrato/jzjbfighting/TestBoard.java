package com.garrato.jzjbfighting;

import com.garrato.jzjbfighting.target.serialport.thread.ArrowPortDataDocThread;
import com.garrato.jzjbfighting.target.serialport.thread.SerialPortDataDocThread;
import com.garrato.jzjbfighting.util.FormatNumUtil;
import com.garrato.jzjbfighting.util.SPUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Random;

/**
 * Plays the target board: a pty pair from socat, whose app end is set as the app's serial port. Frames written here
 * reach the app; what the app sends is collected.
 */
public final class TestBoard implements AutoCloseable {
    private final Process socat;
    private final File appEnd;
    private final FileOutputStream toApp;
    private final ByteArrayOutputStream fromApp = new ByteArrayOutputStream();

    /** The parsers move each hit by up to half a square with draws from one Random(11): each test starts from that seed. */
    public static void reseedJitter() throws Exception {
        for (Class<?> parser : new Class<?>[]{SerialPortDataDocThread.class, ArrowPortDataDocThread.class}) {
            Field random = parser.getDeclaredField("random");
            random.setAccessible(true);
            ((Random) random.get(null)).setSeed(11);
        }
    }

    private TestBoard(Process socat, File appEnd, File boardEnd) throws Exception {
        this.socat = socat;
        this.appEnd = appEnd;
        toApp = new FileOutputStream(boardEnd);
        FileInputStream in = new FileInputStream(boardEnd);
        Thread reader = new Thread(() -> {
            byte[] buf = new byte[256];
            try {
                for (int n; (n = in.read(buf)) > 0; ) {
                    synchronized (fromApp) {
                        fromApp.write(buf, 0, n);
                    }
                }
            } catch (Exception ignored) {
                // closed
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    /** Starts the pty pair and points the app's serial-port setting at it. */
    public static TestBoard start() throws Exception {
        File dir = Files.createTempDirectory("board").toFile();
        File app = new File(dir, "app"), board = new File(dir, "board");
        Process p = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + app, "pty,raw,echo=0,link=" + board)
                .redirectErrorStream(true).start();
        for (int i = 0; i < 100 && !(app.exists() && board.exists()); i++) Thread.sleep(20);
        SPUtils.getInstance().put("SERALPORT_PORT", app.getPath());
        return new TestBoard(p, app, board);
    }

    public String port() {
        return appEnd.getPath();
    }

    /** Sends a frame, given in hex, to the app. */
    public void send(String hex) throws Exception {
        toApp.write(FormatNumUtil.hexStringToByteArray(hex.replace(" ", "")));
        toApp.flush();
    }

    /** All the app has sent so far, in hex, and forgets it. */
    public String received() {
        synchronized (fromApp) {
            String hex = FormatNumUtil.byteArrayToHexString(fromApp.toByteArray());
            fromApp.reset();
            return hex;
        }
    }

    @Override
    public void close() {
        socat.destroy();
    }
}
