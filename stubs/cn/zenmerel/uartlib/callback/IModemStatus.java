// Stand-in for the USB-serial chip library (cn.zenmerel.uartlib), which no registry serves: a modem-line callback
// that the app only passes through; no caller names a method of it.
package cn.zenmerel.uartlib.callback;

public interface IModemStatus {
}
