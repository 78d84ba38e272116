// Stand-in for the USB-serial chip library (cn.zenmerel.uartlib), which no registry serves: finished read requests
// that ReceiveLoop gives back and RequestRequeuer queues again.
package cn.zenmerel.uartlib.transfer;

import android.hardware.usb.UsbRequest;

import java.util.concurrent.ConcurrentLinkedQueue;

public class RequestQueue {
    private final ConcurrentLinkedQueue<UsbRequest> requests = new ConcurrentLinkedQueue<>();

    public void recycle(UsbRequest request) {
        requests.add(request);
    }

    /**
     * Null when empty.
     */
    public UsbRequest poll() {
        return requests.poll();
    }
}
