// Stand-in for the USB printer SDK (com.welreno), which no registry serves: sends commands, labels
// and strings to the printer over a UsbConnection, and holds the sender state that ReplyHandler
// resets.
package com.welreno.dp_nusblist.usb;

import com.welreno.printer.image.PrinterCommand;

import java.nio.charset.Charset;

public class PrinterSender {
    /**
     * Set to -1 by ReplyHandler when a connection opens; the stand-in does not read it.
     */
    public static int status;
    /**
     * ReplyHandler answers a reply while this is true; nothing in the stand-in sets it.
     */
    public static boolean waitingQuery;

    /**
     * Called when a connection opens.
     */
    public static void init(UsbConnection connection) {
        waitingQuery = false;
    }

    /**
     * The string's bytes in PrinterCommand.charset.
     */
    public static void sendString(String text, UsbConnection connection) {
        byte[] data = text.getBytes(Charset.forName(PrinterCommand.charset));
        connection.write(data, 0, data.length);
    }

    public static void sendCommand(byte[] data, UsbConnection connection) {
        connection.write(data, 0, data.length);
    }

    public static void sendLabel(byte[] data, UsbConnection connection) {
        connection.write(data, 0, data.length);
    }
}
