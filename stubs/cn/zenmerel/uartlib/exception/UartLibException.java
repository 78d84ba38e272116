// Stand-in for the USB-serial chip library (cn.zenmerel.uartlib), which no registry serves: the library's checked
// base exception.
package cn.zenmerel.uartlib.exception;

public class UartLibException extends Exception {
    public UartLibException(String message) {
        super(message);
    }
}
