// Stand-in for the USB-serial chip library (cn.zenmerel.uartlib), which no registry serves: an opened chip as
// GpioControl and ReceiveLoop see it (its model and its endpoint pairs).
package cn.zenmerel.uartlib.core.device;

import android.hardware.usb.UsbEndpoint;

import cn.zenmerel.uartlib.chip.type.ChipType2;

public class ChipDevice {
    private final ChipType2 chipType;

    public ChipDevice(ChipType2 chipType) {
        this.chipType = chipType;
    }

    public ChipType2 getChipType() {
        return chipType;
    }

    public static class EndpointPair {
        private final UsbEndpoint firstEndpoint;
        private final UsbEndpoint secondEndpoint;

        public EndpointPair(UsbEndpoint firstEndpoint, UsbEndpoint secondEndpoint) {
            this.firstEndpoint = firstEndpoint;
            this.secondEndpoint = secondEndpoint;
        }

        public UsbEndpoint getFirstEndpoint() {
            return firstEndpoint;
        }

        public UsbEndpoint getSecondEndpoint() {
            return secondEndpoint;
        }
    }
}
