// Stand-in for the USB-serial chip library (cn.zenmerel.uartlib), which no registry serves: the chip models that
// GpioControl and ReceiveLoop name.
package cn.zenmerel.uartlib.chip.type;

/**
 * Only the constants the callers name. GpioControl picks its pin tables by ordinal(); the callers
 * do not tell the order of the real list, so the tables here do not line up with any model. The
 * stand-in knows no model's pins either: every model reports no GPIO.
 */
public enum ChipType2 {
    CHIP_CH341,
    CHIP_CH342F,
    CHIP_CH343GP,
    CHIP_CH343G_AUTOBAUD,
    CHIP_CH343J,
    CHIP_CH343K,
    CHIP_CH344L,
    CHIP_CH344Q,
    CHIP_CH346C_M0,
    CHIP_CH346C_M1,
    CHIP_CH346C_M2,
    CHIP_CH347TF,
    CHIP_CH9101UH,
    CHIP_CH9102X,
    CHIP_CH9103M,
    CHIP_CH9104L,
    CHIP_CH9111L_MODE0,
    CHIP_CH9111L_MODE1,
    CHIP_CH9114F,
    CHIP_CH9114L,
    CHIP_CH9114W;

    public final boolean supportGPIO = false;

    public int getGpioCount() {
        return 0;
    }
}
