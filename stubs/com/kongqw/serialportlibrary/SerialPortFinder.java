/*
 * Stand-in for kongqw's serial-port library (com.kongqw.serialportlibrary), which no registry
 * serves: lists this machine's serial device files (/dev/ttyS*, /dev/ttyUSB*, /dev/ttyACM*, and
 * the pty ends under /dev/pts, which is where a socat pty pair standing in for the board lives).
 */
package com.kongqw.serialportlibrary;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class SerialPortFinder {

    private static final String[] TTY_PREFIXES = {"ttyS", "ttyUSB", "ttyACM"};

    /**
     * The device files that exist now: the /dev/tty* ones first, then the numbered /dev/pts
     * entries. The tty files are sorted by name, the pts entries by number.
     */
    public ArrayList<Device> getDevices() {
        ArrayList<Device> devices = new ArrayList<>();
        File[] ttys = new File("/dev").listFiles();
        if (ttys != null) {
            Arrays.sort(ttys);
            for (File file : ttys) {
                for (String prefix : TTY_PREFIXES) {
                    if (file.getName().startsWith(prefix)) {
                        devices.add(new Device(file));
                        break;
                    }
                }
            }
        }
        // Skips /dev/pts/ptmx, the multiplexer that hands out new pairs.
        File[] ptys = new File("/dev/pts").listFiles((dir, name) -> name.matches("\\d+"));
        if (ptys != null) {
            Arrays.sort(ptys, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Integer.compare(Integer.parseInt(a.getName()), Integer.parseInt(b.getName()));
                }
            });
            for (File file : ptys) {
                devices.add(new Device(file));
            }
        }
        return devices;
    }
}
