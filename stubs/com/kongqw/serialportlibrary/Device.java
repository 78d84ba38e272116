/*
 * Stand-in for kongqw's serial-port library (com.kongqw.serialportlibrary), which no registry
 * serves: one serial device file found by SerialPortFinder.
 */
package com.kongqw.serialportlibrary;

import java.io.File;

public class Device {

    private final File file;

    public Device(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
