// Stand-in for the USB-serial chip library (cn.zenmerel.uartlib), which no registry serves: receives the bytes the
// chip reads in, on the library's read thread.
package cn.zenmerel.uartlib.callback;

public interface IDataCallback {
    /**
     * Only the first length bytes of data are valid.
     */
    void onData(int serialIndex, byte[] data, int length);
}
