// Stand-in for the USB-serial chip library (cn.zenmerel.uartlib), which no registry serves: the app has no USB
// permission for the device yet.
package cn.zenmerel.uartlib.exception;

public class NoPermissionException extends UartLibException {
    public NoPermissionException(String message) {
        super(message);
    }
}
