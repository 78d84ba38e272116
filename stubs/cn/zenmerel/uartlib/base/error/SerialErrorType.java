// Stand-in for the USB-serial chip library (cn.zenmerel.uartlib), which no registry serves: the kind of line error
// asked about by querySerialErrorCount. The app only passes it through and names no constant.
package cn.zenmerel.uartlib.base.error;

public enum SerialErrorType {
}
