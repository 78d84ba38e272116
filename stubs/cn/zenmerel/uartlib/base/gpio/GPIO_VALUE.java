// Stand-in for the USB-serial chip library (cn.zenmerel.uartlib), which no registry serves: a GPIO pin's level.
package cn.zenmerel.uartlib.base.gpio;

public enum GPIO_VALUE {
    LOW,
    HIGH
}
