// Stand-in for the USB-serial chip library (cn.zenmerel.uartlib), which no registry serves: a GPIO pin's direction.
package cn.zenmerel.uartlib.base.gpio;

public enum GPIO_DIR {
    IN,
    OUT
}
