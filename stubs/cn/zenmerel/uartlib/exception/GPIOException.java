// Stand-in for the USB-serial chip library (cn.zenmerel.uartlib), which no registry serves: a GPIO request to the
// chip failed (thrown by GpioControl).
package cn.zenmerel.uartlib.exception;

public class GPIOException extends UartLibException {
    public GPIOException(String message) {
        super(message);
    }
}
