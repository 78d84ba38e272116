// Stand-in for the USB-serial chip library (cn.zenmerel.uartlib), which no registry serves: the device could not be
// opened or used as a serial chip.
package cn.zenmerel.uartlib.exception;

public class ChipException extends UartLibException {
    public ChipException(String message) {
        super(message);
    }
}
