// Stand-in for the USB-serial chip library (cn.zenmerel.uartlib), which no registry serves: one pin's state as
// GpioControl reports it. No caller reads it back, so it has no getters.
package cn.zenmerel.uartlib.base.gpio;

public class GPIO_Status {
    private final int pin;
    private final boolean enabled;
    private final GPIO_DIR dir;
    private final GPIO_VALUE value;

    public GPIO_Status(int pin, boolean enabled, GPIO_DIR dir, GPIO_VALUE value) {
        this.pin = pin;
        this.enabled = enabled;
        this.dir = dir;
        this.value = value;
    }
}
