// Stand-in for the USB-serial chip library (cn.zenmerel.uartlib), which no registry serves: the enable, direction and
// level bit masks of all pins, as GpioControl reads them from the chip.
package cn.zenmerel.uartlib.base.gpio;

public class GPIO_All_Status {
    private final int enable;
    private final int dir;
    private final int val;

    public GPIO_All_Status(int enable, int dir, int val) {
        this.enable = enable;
        this.dir = dir;
        this.val = val;
    }

    public int getGPIOEnable() {
        return enable;
    }

    public int getGPIODir() {
        return dir;
    }

    public int getGPIOVal() {
        return val;
    }
}
