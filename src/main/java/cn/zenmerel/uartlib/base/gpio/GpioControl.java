/*
 * Reads and changes pin enable, direction and level on several USB serial bridge chip types by
 * sending vendor control transfers over an open UsbDeviceConnection. Each public read or write
 * first queries the chip's current per-port enable, direction and level bytes. It then converts
 * between those port bytes and a flat integer mask in which bit n stands for pin n, and writes
 * change that mask and convert it back. Three layouts are handled: extended chips with four 6-bit
 * ports, a CH344L/CH344Q/CH347TF group with two 8-bit ports, and the rest, which go through the
 * static pin tables. initPinTables must run before any call that reads those tables, and the
 * CH9103M version probe can replace one table entry until initPinTables runs again.
 */
package cn.zenmerel.uartlib.base.gpio;

import android.hardware.usb.UsbDeviceConnection;

import cn.zenmerel.uartlib.usb.transfer.UsbControlTransfer;
import cn.zenmerel.uartlib.core.device.ChipDevice;
import cn.zenmerel.uartlib.chip.type.ChipType2;
import cn.zenmerel.uartlib.exception.GPIOException;

import java.util.ArrayList;
import java.util.List;

/**
 * GPIO的使能、设置值、设置方向、获取值、获取方向、获取使能信息。
 */
public class GpioControl {

    /**
     * Request whose first reply byte is the version that chooses between the two CH9103M pin
     * tables.
     */
    private final static byte VERSION_CMD = (byte) 0x5F;
    private final static byte GPIO_EXT_CMD = (byte) 0x54;
    /**
     * Sets output levels; each 16-bit word sent carries a change mask in its low byte and the
     * level bits in its high byte.
     */
    private final static byte GPIO_SET_CMD = (byte) 0xAB;
    /**
     * Writes enable bits in the low byte and direction bits in the high byte of each port word.
     */
    private final static byte GPIO_OUT_CMD = (byte) 0xAA;
    /**
     * Reads levels; for the CH344L/CH344Q/CH347TF group and the table-driven chips its reply
     * starts with direction bytes before the levels.
     */
    private final static byte GPIO_QUERY_CMD = (byte) 0xA9;
    /**
     * Used for the third port of table-driven chips: wValue carries direction low and level high,
     * and wIndex carries the enable byte.
     */
    private final static byte GPIO_DIR_CMD = (byte) 0xAC;
    /**
     * Reads enable bytes, plus direction bytes on the extended chips.
     */
    private final static byte GPIO_QUERY_DIR_CMD = (byte) 0xAD;
    private final static byte GPIO_RESET_CMD = (byte) 0x5E;

    /**
     * Shared pin tables reached through getPinTableIndex; null until initPinTables runs, and each
     * entry maps a table position to the port byte and bit that hold that pin.
     */
    private static PinMap[] pinMaps;

    /**
     * Pin table used by CH9103M when its version byte is at least 0x50
     */
    private static PinMap ch9103PinMap;

    /**
     * Single-bit mask for a bit position; Java masks int shift counts to five bits, so positions
     * of 32 and above wrap and 33 gives the same mask as 1.
     */
    private static int getBitBooleanByPin(int pin) {
        return 1 << pin;
    }

    /**
     * Returns the level of every pin packed as one mask, bit n for pin n; enable and direction are
     * not checked, so disabled or input pins report whatever level bits the chip returns.
     */
    private static int getGPIOValue(UsbDeviceConnection usbDeviceConnection, ChipDevice chipDevice)
            throws GPIOException {
        // Slots 1 to 4 hold port level bytes so that a PinRef port number indexes them directly;
        // slot 0 is only filled for CHIP_CH346C_M0.
        final byte value[] = new byte[5];
        byte[] buffer;
        // The version probe runs on every call for CH9103M, so any table swap happens before the
        // table lookups further down.
        if (chipDevice.getChipType() == ChipType2.CHIP_CH9103M) {
            buffer = new byte[2];
            if (UsbControlTransfer.controlIn(usbDeviceConnection, VERSION_CMD, 0xC0, 0x0000,
                    0x0000, buffer) != 2) {
                throw new GPIOException("getGPIOValue serial transfer control in error#1");
            }
            // newer CH9103M versions use another pin table
            if (buffer[0] >= (byte) 0x50) {
                // The swap writes into the shared static array, so it affects every later call for
                // CH9103M until initPinTables rebuilds the tables.
                pinMaps[getPinTableIndex(ChipType2.CHIP_CH9103M)] = ch9103PinMap;
            }
        }

        // Extended chips address four 6-bit ports, selected by wValue 0 to 3, instead of reading
        // all ports in one reply.
        boolean isExGpioChip = false;
        if (chipDevice.getChipType() == ChipType2.CHIP_CH9104L
                || chipDevice.getChipType() == ChipType2.CHIP_CH9114L
                || chipDevice.getChipType() == ChipType2.CHIP_CH9114F
                || chipDevice.getChipType() == ChipType2.CHIP_CH9114W
                || chipDevice.getChipType() == ChipType2.CHIP_CH9111L_MODE0
                || chipDevice.getChipType() == ChipType2.CHIP_CH9111L_MODE1
                || chipDevice.getChipType() == ChipType2.CHIP_CH346C_M0
                || chipDevice.getChipType() == ChipType2.CHIP_CH346C_M1
                || chipDevice.getChipType() == ChipType2.CHIP_CH346C_M2) {
            isExGpioChip = true;
        }

        int inOutValues;
        // Non-extended chips read the levels of all their ports in a single transfer.
        if (!isExGpioChip) {
            if (chipDevice.getChipType() != ChipType2.CHIP_CH344L
                    && chipDevice.getChipType() != ChipType2.CHIP_CH344Q
                    && chipDevice.getChipType() != ChipType2.CHIP_CH347TF) {
                // Table-driven chips reply with at least six bytes, three direction bytes and then
                // three level bytes, and only the levels are kept here.
                buffer = new byte[8];
                if (UsbControlTransfer.controlIn(usbDeviceConnection, GPIO_QUERY_CMD, 0xC0, 0x0000,
                        0x0000, buffer) < 6) {
                    throw new GPIOException("getGPIOValue serial transfer control in error#4");
                }
                value[1] = buffer[3];
                value[2] = buffer[4];
                value[3] = buffer[5];
            } else {
                // The CH344L/CH344Q/CH347TF group replies with exactly four bytes, two direction
                // and then two level bytes; port 1 later supplies the high byte of the mask and
                // port 2 the low byte.
                buffer = new byte[4];
                if (UsbControlTransfer.controlIn(usbDeviceConnection, GPIO_QUERY_CMD, 0xC0, 0x0000,
                        0x0000, buffer) != 4) {
                    throw new GPIOException("getGPIOValue serial transfer control in error#3");
                }
                value[1] = buffer[2];
                value[2] = buffer[3];
            }
            // Starts empty; pin bits are then set from the port bytes by the table loop after this
            // branch.
            inOutValues = 0;
        } else if (chipDevice.getChipType() == ChipType2.CHIP_CH346C_M0) {
            // CHIP_CH346C_M0 is read as one port selected by wValue 1, and its low six level bits
            // become pins 0 to 5 directly.
            buffer = new byte[4];
            if (UsbControlTransfer.controlIn(usbDeviceConnection, GPIO_QUERY_CMD, 0xC0, 1, 0x0000,
                    buffer) != 4) {
                throw new GPIOException("getGPIOValue serial transfer control in error#2");
            }
            value[0] = buffer[3];
            inOutValues = value[0] & 0x3F;
        } else {
            // Each of the four ports is read separately, and the fourth reply byte holds that
            // port's levels.
            for (int i = 0; i < 4; i++) {
                buffer = new byte[4];
                if (UsbControlTransfer.controlIn(usbDeviceConnection, GPIO_QUERY_CMD, 0xC0, i, 0x0000,
                        buffer) != 4) {
                    throw new GPIOException("getGPIOValue serial transfer control in error#2");
                }
                value[i + 1] = buffer[3];
            }
            // Packs six bits per port: port 1 to bits 0-5, port 2 to 6-11, port 3 to 12-17, port 4
            // to 18-23; for example, level byte 0x05 on port 2 sets pins 6 and 8.
            inOutValues = (value[1] & 0x3F) | ((value[2] & 0x3F) << 6)
                    | ((value[3] & 0x3F) << 12) | ((value[4] & 0x3F) << 18);
        }

        // This table loop runs for every chip outside the CH344L/CH344Q/CH347TF group, the
        // extended chips included, and only adds bits to what was packed above.
        if (chipDevice.getChipType() != ChipType2.CHIP_CH344L
                && chipDevice.getChipType() != ChipType2.CHIP_CH344Q
                && chipDevice.getChipType() != ChipType2.CHIP_CH347TF) {
            // CHIP_CH9114F is walked over 24 table positions whatever count its chip type reports.
            final int count = (chipDevice.getChipType() == ChipType2.CHIP_CH9114F ? 24
                    : chipDevice.getChipType().getGpioCount());
            for (int i = 0; i < count; i++) {
                // Each lookup goes through getPinTableIndex, so initPinTables must have run and
                // the chip's table must hold at least count entries.
                final int port = pinMaps[getPinTableIndex(chipDevice.getChipType())].pins[i].port;
                final int bit = pinMaps[getPinTableIndex(chipDevice.getChipType())].pins[i].bit;
                final int gpioPin;
                // On these two chips the mask skips one bit: CHIP_CH9102X table position 4 lands
                // on pin 5 and CHIP_CH9101UH position 5 lands on pin 6, so pins 4 and 5
                // respectively are never set.
                if ((chipDevice.getChipType() == ChipType2.CHIP_CH9102X && i > 3)
                        || (chipDevice.getChipType() == ChipType2.CHIP_CH9101UH && i > 4)) {
                    gpioPin = i + 1;
                } else {
                    gpioPin = i;
                }

                // The pin is high when its bit is set in its port's level byte; for example,
                // PinRef(2, 3) tests bit 3 of value[2].
                if ((value[port] & getBitBooleanByPin(bit)) != 0) {
                    inOutValues |= getBitBooleanByPin(gpioPin);
                }
            }
        } else {
            // Port 1 levels form bits 8-15 and port 2 levels bits 0-7; level bytes 0x01 and 0x80
            // give 0x0180, that is pins 8 and 7 high.
            inOutValues = inOutValues | (value[1] & 0xFF) << 8 | value[2] & 0xFF;
        }
        return inOutValues;
    }

    /**
     * get this chip's total gpio count
     *
     * @param chipDevice
     */
    public static int getGpioCount2(ChipDevice chipDevice) {
        // Reads the count straight from the chip type, so for CHIP_CH9114F it is not capped at 24
        // the way the loops in this class are.
        return chipDevice.getChipType().getGpioCount();
    }

    /**
     * Maps a chip type to its pinMaps slot by the constant's declaration position in ChipType2, so
     * reordering or inserting constants there changes which table each chip gets.
     */
    private static int getPinTableIndex(ChipType2 type) {
        switch (type.ordinal()) {

            case 1:
                return 0;

            case 2:
                return 1;

            case 4:
                return 2;

            case 5:
                return 3;

            case 6:
                return 4;

            case 7:
                return 5;

            case 8:
                return 6;

            case 9:
                return 8;

            case 10:
                return 9;

            case 14:
                return 10;

            case 15:
                return 11;

            case 16:
                return 12;

            case 17:
                return 13;

            case 18:
                return 14;

            case 19:
                return 15;

            case 21:
                return 17;

            case 22:
                return 18;

            case 23:
                return 19;

            case 24:
                return 20;

            case 25:
                return 21;

            case 26:
                return 22;

            case 27:
                return 23;

            case 28:
                return 24;

            case 29:
                return 25;
        }
        // Chip types with no case get -1, which is not a valid pinMaps index.
        return -1;
    }

    /**
     * to get chip(the count has more than 1 ,must choose one ) gpio's level status
     */
    public static GPIO_VALUE readGpioValue(UsbDeviceConnection usbDeviceConnection, ChipDevice
            chipDevice, int pin) throws Exception {
        // read the levels of all pins
        int inOutValues = getGPIOValue(usbDeviceConnection, chipDevice);
        // Tests one bit of the packed mask, using the mask's pin numbering; for CHIP_CH9102X the
        // fifth table position is therefore read as pin 5.
        int bitInt = 1 << pin;
        return (inOutValues & bitInt) == 0 ? GPIO_VALUE.LOW : GPIO_VALUE.HIGH;
    }

    /**
     * Builds the pin tables (port and bit of each gpio).
     */
    public static void initPinTables() {

        // Twenty-six slots, one more than the highest index getPinTableIndex returns.
        pinMaps = new PinMap[26];
        // Explicit tables list, in pin order, the port (1 to 3) and the bit that carry each pin;
        // here pin 0 is port 1 bit 1 and pin 6 is port 2 bit 1.
        pinMaps[0] = new PinMap(12,
                new PinRef[]
                        {new PinRef(1, 1), new PinRef(1, 3), new PinRef(1, 2),
                                new PinRef(1, 5), new PinRef(1, 0), new PinRef(1, 6),
                                new PinRef(2, 1), new PinRef(2, 3), new PinRef(2, 2),
                                new PinRef(2, 5), new PinRef(2, 0), new PinRef(2, 6)});

        // These slots have a count of 0 and a null pin array.
        pinMaps[1] = new PinMap(0, null);
        pinMaps[2] = new PinMap(0, null);
        pinMaps[3] = new PinMap(0, null);
        pinMaps[4] = new PinMap(0, null);
        pinMaps[5] = new PinMap(0, null);
        // createPinArray fills every entry with port 0 and bit 0, so each position of these tables
        // points at slot 0 of the port arrays.
        pinMaps[6] = new PinMap(12,
                createPinArray(12));
        pinMaps[7] = new PinMap(12,
                createPinArray(12));
        pinMaps[8] = new PinMap(16,
                createPinArray(16));
        pinMaps[9] = new PinMap(8,
                createPinArray(8));
        // Six pins spread over ports 1, 2 and 3; pin 0 is port 3 bit 2.
        pinMaps[10] = new PinMap(6, new PinRef[]{
                new PinRef(3, 2), new PinRef(3, 3),
                new PinRef(1, 3), new PinRef(1, 2),
                new PinRef(1, 5), new PinRef(2, 4)});

        pinMaps[11] = new PinMap(4,
                new PinRef[]{
                        new PinRef(1, 3), new PinRef(3, 3),
                        new PinRef(3, 2), new PinRef(2, 4)});
        // All five pins of this table sit on port 2.
        pinMaps[12] = new PinMap(5,
                new PinRef[]{
                        new PinRef(2, 1), new PinRef(2, 7),
                        new PinRef(2, 4), new PinRef(2, 6), new PinRef(2, 3)});
        pinMaps[13] = new PinMap(6,
                new PinRef[]{
                        new PinRef(2, 3), new PinRef(2, 5), new PinRef(2, 1),
                        new PinRef(2, 7), new PinRef(3, 0), new PinRef(2, 2)});

        // Twelve pins over three ports; pin 2 is port 3 bit 2 and pin 8 is port 3 bit 0.
        pinMaps[14] = new PinMap(12, new PinRef[]{
                new PinRef(1, 3), new PinRef(1, 2), new PinRef(3, 2),
                new PinRef(2, 6), new PinRef(1, 0), new PinRef(1, 6),
                new PinRef(2, 3), new PinRef(2, 5), new PinRef(3, 0),
                new PinRef(2, 2), new PinRef(1, 5), new PinRef(2, 4)});
        pinMaps[15] = new PinMap(24,
                createPinArray(24));
        pinMaps[16] = new PinMap(0, null);
        pinMaps[17] = new PinMap(0, null);
        pinMaps[18] = new PinMap(14,
                createPinArray(14));
        pinMaps[19] = new PinMap(7,
                createPinArray(7));
        pinMaps[20] = new PinMap(24,
                createPinArray(24));
        pinMaps[21] = new PinMap(24,
                createPinArray(24));
        pinMaps[22] = new PinMap(24,
                createPinArray(24));
        pinMaps[23] = new PinMap(12,
                createPinArray(12));
        pinMaps[24] = new PinMap(12,
                createPinArray(12));
        pinMaps[25] = new PinMap(12,
                createPinArray(12));

        // Alternate CH9103M table installed by the version probe; compared with slot 14, only pins
        // 2 and 3 differ, moving to port 2 bit 6 and port 2 bit 0.
        ch9103PinMap = new PinMap(12, new PinRef[]{
                new PinRef(1, 3), new PinRef(1, 2), new PinRef(2, 6), new PinRef(2, 0),
                new PinRef(1, 0), new PinRef(1, 6), new PinRef(2, 3), new PinRef(2, 5),
                new PinRef(3, 0), new PinRef(2, 2), new PinRef(1, 5), new PinRef(2, 4),});
    }

    /**
     * Writes the enable and direction masks of the selected pins.
     *
     * @return false for CH342F, otherwise true
     * @throws GPIOException
     */
    private static boolean applyGpioEnable(UsbDeviceConnection usbDeviceConnection, ChipDevice
            chipDevice, int pin, int dirInfo) throws GPIOException {
        // first, we will get current chip's GPIO status
        final byte generalStatusInfo[] = new byte[5];
        // The pin argument is the whole enable mask, one bit per pin, and dirInfo is the matching
        // direction mask; configureGpio passes the full masks read back from the chip.
        final byte dirInfoByte[] = new byte[5];
        final byte valueInfo[] = new byte[5];
        byte buffer[];
        // Same CH9103M version probe as in getGPIOValue, so the right table is in place before the
        // table loop below reads it.
        if (chipDevice.getChipType() == ChipType2.CHIP_CH9103M) {
            buffer = new byte[2];
            if (UsbControlTransfer.controlIn(usbDeviceConnection, VERSION_CMD, 0xC0, 0x0000,
                    0x0000, buffer) != 2) {
                throw new GPIOException("GPIOEnable serial transfer control in error#1");
            }
            if (buffer[0] >= (byte) 0x50) {
                pinMaps[getPinTableIndex(ChipType2.CHIP_CH9103M)] = ch9103PinMap;
            }
        }

        boolean isExGpioChip = false;
        if (chipDevice.getChipType() == ChipType2.CHIP_CH9104L
                || chipDevice.getChipType() == ChipType2.CHIP_CH9114L
                || chipDevice.getChipType() == ChipType2.CHIP_CH9114F
                || chipDevice.getChipType() == ChipType2.CHIP_CH9114W
                || chipDevice.getChipType() == ChipType2.CHIP_CH9111L_MODE0
                || chipDevice.getChipType() == ChipType2.CHIP_CH9111L_MODE1
                || chipDevice.getChipType() == ChipType2.CHIP_CH346C_M0
                || chipDevice.getChipType() == ChipType2.CHIP_CH346C_M1
                || chipDevice.getChipType() == ChipType2.CHIP_CH346C_M2) {
            isExGpioChip = true;
        }

        // Current enable, direction and level bytes are read first so that the write below resends
        // the existing bits of pins the masks leave unchanged.
        if (isExGpioChip) {
            for (int i = 0; i < 4; i++) {
                // get enable and direction value.
                buffer = new byte[4];
                if (UsbControlTransfer.controlIn(usbDeviceConnection, GPIO_QUERY_DIR_CMD, 0xC0, i, 0x0000,
                        buffer) != 4) {
                    throw new GPIOException("GPIOEnable serial transfer control in error#2");
                }
                // Enable is the second reply byte and direction the fourth; the level comes from a
                // separate query on the same port.
                generalStatusInfo[i + 1] = buffer[1];
                dirInfoByte[i + 1] = buffer[3];
                // get current value.
                buffer = new byte[4];
                if (UsbControlTransfer.controlIn(usbDeviceConnection, GPIO_QUERY_CMD, 0xC0, i, 0x0000,
                        buffer) != 4) {
                    throw new GPIOException("GPIOEnable serial transfer control in error#3");
                }
                valueInfo[i + 1] = buffer[3];
            }
        } else {
            /**
             * get GPIO PORT 1/2/3 enable value
             */
            buffer = new byte[4];
            // Non-extended chips return the enable bytes of all ports in one reply.
            if (UsbControlTransfer.controlIn(usbDeviceConnection, GPIO_QUERY_DIR_CMD, 0xC0, 0x0000, 0x0000,
                    buffer) < 3) {
                throw new GPIOException("GPIOEnable serial transfer control in error#4");
            }
            // Reply bytes 0 to 2 are the enable bytes of ports 1 to 3; a reply shorter than three
            // bytes is rejected.
            generalStatusInfo[1] = buffer[0];
            generalStatusInfo[2] = buffer[1];
            generalStatusInfo[3] = buffer[2];

            if (chipDevice.getChipType() == ChipType2.CHIP_CH344L
                    || chipDevice.getChipType() == ChipType2.CHIP_CH344Q
                    || chipDevice.getChipType() == ChipType2.CHIP_CH347TF) {
                // For this group, direction comes from the first two level-query bytes and levels
                // from the last two.
                buffer = new byte[4];
                if (UsbControlTransfer.controlIn(usbDeviceConnection, GPIO_QUERY_CMD, 0xC0, 0x0000, 0x0000,
                        buffer) != 4) {
                    throw new GPIOException("GPIOEnable serial transfer control in error#5");
                }
                dirInfoByte[1] = buffer[0];
                dirInfoByte[2] = buffer[1];
                valueInfo[1] = buffer[2];
                valueInfo[2] = buffer[3];
            } else {
                buffer = new byte[8];
                if (UsbControlTransfer.controlIn(usbDeviceConnection, GPIO_QUERY_CMD, 0xC0, 0x0000, 0x0000,
                        buffer) < 6) {
                    throw new GPIOException("GPIOEnable serial transfer control in error#6");
                }
                // Table-driven chips reply with at least six bytes, the directions of ports 1 to 3
                // followed by their levels.
                dirInfoByte[1] = buffer[0];
                dirInfoByte[2] = buffer[1];
                dirInfoByte[3] = buffer[2];
                valueInfo[1] = buffer[3];
                valueInfo[2] = buffer[4];
                valueInfo[3] = buffer[5];
            }
        }

        // Extended chips map pin n to port (n / 6) + 1, bit n % 6; pin 13 is port 3 bit 1.
        if (isExGpioChip) {
            // CH9114F only handles its first 24 pins
            final int count = (chipDevice.getChipType() == ChipType2.CHIP_CH9114F ? 24
                    : chipDevice.getChipType().getGpioCount());
            for (int i = 0; i < count; i++) {
                // For CHIP_CH346C_M0 the masks are read from bit 6 upward and folded into slot 0,
                // so mask bit 7 becomes bit 1 there.
                if (chipDevice.getChipType() == ChipType2.CHIP_CH346C_M0) {
                    if ((pin & getBitBooleanByPin(i + 6)) != 0) {
                        generalStatusInfo[0] |= (byte) getBitBooleanByPin(i % 6);
                        if ((dirInfo & getBitBooleanByPin(i + 6)) != 0) {
                            dirInfoByte[0] |= (byte) getBitBooleanByPin(i % 6);
                        } else {
                            dirInfoByte[0] &= (byte) (~getBitBooleanByPin(i % 6));
                        }
                    }
                } else {
                    final int portNum = (i / 6) + 1;
                    // Only pins set in the mask are touched here; a pin left out of the mask keeps
                    // the bits read from the chip.
                    if ((pin & getBitBooleanByPin(i)) != 0) {
                        generalStatusInfo[portNum] |= (byte) getBitBooleanByPin(i % 6);
                        if ((dirInfo & getBitBooleanByPin(i)) != 0) {
                            dirInfoByte[portNum] |= (byte) getBitBooleanByPin(i % 6);
                        } else {
                            dirInfoByte[portNum] &= (byte) (~getBitBooleanByPin(i % 6));
                        }
                        // on CH9114F, bits 3 and 4 of a port are disabled and set to input
                        // as soon as one of them is an output
                        if (chipDevice.getChipType() == ChipType2.CHIP_CH9114F && (dirInfoByte[portNum] & (getBitBooleanByPin(3) | getBitBooleanByPin(4))) != 0) {
                            generalStatusInfo[portNum] &= ~(getBitBooleanByPin(3) | getBitBooleanByPin(4));
                            dirInfoByte[portNum] &= ~(getBitBooleanByPin(3) | getBitBooleanByPin(4));
                        }
                    }
                }
            }

            // second, we will write the enable and dir of the ports
            if (chipDevice.getChipType() == ChipType2.CHIP_CH346C_M0) {
                // The single port word goes out with wValue 0x10, enable in the low byte and
                // direction in the high byte.
                if (UsbControlTransfer.controlOut(usbDeviceConnection, GPIO_OUT_CMD, 0x40, 0x10,
                        (short) (generalStatusInfo[0] | dirInfoByte[0] << 8),
                        2000) < 0) {
                    throw new GPIOException("GPIOEnable serial transfer control out error#1");
                }
            } else {
                // One write per port, with port i selected by wValue i << 4 and wIndex holding
                // direction high and enable low; if one port fails, the ports before it have
                // already been written.
                for (int i = 0; i < 4; i++) {
                    if (UsbControlTransfer.controlOut(usbDeviceConnection, GPIO_OUT_CMD, 0x40,
                            (short) (i << 4),
                            (short) ((dirInfoByte[i + 1] << 8) | (generalStatusInfo[i + 1] & 0xFF)),
                            2000) < 0) {
                        throw new GPIOException("GPIOEnable serial transfer control out error#1");
                    }
                }
            }
        } else {
            if (chipDevice.getChipType() != ChipType2.CHIP_CH344L
                    && chipDevice.getChipType() != ChipType2.CHIP_CH344Q
                    && chipDevice.getChipType() != ChipType2.CHIP_CH347TF) {
                // Table-driven chips: each position's port bit is set from the masks, and a pin
                // absent from the enable mask has its enable bit cleared.
                for (int i = 0; i < chipDevice.getChipType().getGpioCount(); i++) {
                    final int port = pinMaps[getPinTableIndex(chipDevice.getChipType())].pins[i].port;
                    final int bit = pinMaps[getPinTableIndex(chipDevice.getChipType())].pins[i].bit;
                    final int gpioPin;
                    if ((chipDevice.getChipType() == ChipType2.CHIP_CH9102X && i > 3)
                            || (chipDevice.getChipType() == ChipType2.CHIP_CH9101UH && i > 4)) {
                        gpioPin = i + 1;
                    } else {
                        gpioPin = i;
                    }

                    if ((pin & getBitBooleanByPin(gpioPin)) != 0) {
                        generalStatusInfo[port] |= (byte) getBitBooleanByPin(bit);
                        if ((dirInfo & getBitBooleanByPin(gpioPin)) != 0) {
                            dirInfoByte[port] |= (byte) getBitBooleanByPin(bit);
                        } else {
                            dirInfoByte[port] &= (byte) (~getBitBooleanByPin(bit));
                        }
                    } else {
                        generalStatusInfo[port] &= (byte) (~getBitBooleanByPin(bit));
                    }
                }
                // second, we will write the enable and dir of ports 1 and 2
                if (UsbControlTransfer.controlOut(usbDeviceConnection, GPIO_OUT_CMD, 0x40,
                        (short) ((dirInfoByte[1] << 8) | (generalStatusInfo[1] & 0xFF)),
                        (short) ((dirInfoByte[2] << 8) | (generalStatusInfo[2] & 0xFF)), 2000) < 0) {
                    throw new GPIOException("GPIOEnable serial transfer control out error#3");
                }

                // CH342F stops after ports 1 and 2 and reports false, so false here means the
                // third-port write was skipped, not that the earlier write failed.
                if (chipDevice.getChipType() != ChipType2.CHIP_CH342F) {
                    // Port 3 goes through GPIO_DIR_CMD with direction low and the current level
                    // byte high, and enable in wIndex, so the port 3 levels are resent unchanged.
                    if (UsbControlTransfer.controlOut(usbDeviceConnection, GPIO_DIR_CMD, 0x40,
                            (short) ((valueInfo[3] << 8) | (dirInfoByte[3] & 0xFF)),
                            (short) generalStatusInfo[3], 2000) < 0) {
                        throw new GPIOException("GPIOEnable serial transfer control out error#4");
                    }
                } else {
                    return false;
                }
            } else {
                // This group has two 8-bit ports: mask bits 0-7 go to port 2 and bits 8-15 to port
                // 1, so pin 9 is port 1 bit 1.
                for (int i = 0; i < chipDevice.getChipType().getGpioCount(); i++) {
                    if ((pin & getBitBooleanByPin(i)) != 0) {
                        generalStatusInfo[2] |= (byte) getBitBooleanByPin(i);
                        if ((dirInfo & getBitBooleanByPin(i)) != 0) {
                            dirInfoByte[2] |= (byte) getBitBooleanByPin(i);
                        } else {
                            dirInfoByte[2] &= (byte) (~getBitBooleanByPin(i));
                        }
                    } else {
                        generalStatusInfo[2] &= (byte) (~getBitBooleanByPin(i));
                    }

                    if ((pin & getBitBooleanByPin(i + 8)) != 0) {
                        generalStatusInfo[1] |= (byte) getBitBooleanByPin(i);
                        if ((dirInfo & getBitBooleanByPin(i + 8)) != 0) {
                            dirInfoByte[1] |= (byte) getBitBooleanByPin(i);
                        } else {
                            dirInfoByte[1] &= (byte) (~getBitBooleanByPin(i));
                        }
                    } else {
                        generalStatusInfo[1] &= (byte) (~getBitBooleanByPin(i));
                    }
                }
                // second, we will write the enable and dir of ports 1 and 2
                if (UsbControlTransfer.controlOut(usbDeviceConnection, GPIO_OUT_CMD, 0x40,
                        (short) ((dirInfoByte[1] << 8) | (generalStatusInfo[1] & 0xFF)),
                        (short) ((dirInfoByte[2] << 8) | (generalStatusInfo[2] & 0xFF)), 2000) < 0) {
                    throw new GPIOException("GPIOEnable serial transfer control out error#2");
                }
            }
        }

        // Reached on every path that wrote all of its ports.
        return true;
    }

    /**
     * Builds a table of default entries, each at port 0 and bit 0.
     */
    private static PinRef[] createPinArray(int count) {
        PinRef[] array = new PinRef[count];
        for (int i = 0; i < count; i++) {
            array[i] = new PinRef();
        }
        return array;
    }

    /**
     * Reads enable, direction and level for all pins in one pass and returns them as three masks,
     * using the same pin numbering as getGPIOValue.
     */
    private static GPIO_All_Status getAllGPIOStatusFromChip(
            UsbDeviceConnection usbDeviceConnection, ChipDevice chipDevice) throws GPIOException {

        // 1. to get all four gpio port's enable, dir, values
        final byte enable[] = new byte[5];
        final byte value[] = new byte[5];
        final byte dir[] = new byte[5];
        byte[] buffer;
        if (chipDevice.getChipType() == ChipType2.CHIP_CH9103M) {
            // The version reply must be exactly two bytes even though the buffer holds eight.
            buffer = new byte[8];
            if (UsbControlTransfer
                    .controlIn(usbDeviceConnection, VERSION_CMD, 0xC0, 0x0000, 0x0000, buffer) != 2) {
                throw new GPIOException(
                        "queryAllGPIOStatus serial transfer control in error#1");
            }

            // Same table swap as in the other readers; whichever of them runs first on a matching
            // CH9103M installs it.
            if (buffer[0] >= (byte) 0x50) {
                pinMaps[getPinTableIndex(ChipType2.CHIP_CH9103M)] = ch9103PinMap;
            }
        }

        boolean isExGpioChip = false;
        if (chipDevice.getChipType() == ChipType2.CHIP_CH9104L
                || chipDevice.getChipType() == ChipType2.CHIP_CH9114L
                || chipDevice.getChipType() == ChipType2.CHIP_CH9114F
                || chipDevice.getChipType() == ChipType2.CHIP_CH9114W
                || chipDevice.getChipType() == ChipType2.CHIP_CH9111L_MODE0
                || chipDevice.getChipType() == ChipType2.CHIP_CH9111L_MODE1
                || chipDevice.getChipType() == ChipType2.CHIP_CH346C_M0
                || chipDevice.getChipType() == ChipType2.CHIP_CH346C_M1
                || chipDevice.getChipType() == ChipType2.CHIP_CH346C_M2) {
            isExGpioChip = true;
        }

        // Extended chips are read port by port with two transfers each, enable and direction from
        // GPIO_QUERY_DIR_CMD and the level from GPIO_QUERY_CMD.
        if (isExGpioChip) {
            for (int i = 0; i < 4; i++) {
                // get enable and direction value.
                buffer = new byte[4];
                if (UsbControlTransfer.controlIn(usbDeviceConnection, GPIO_QUERY_DIR_CMD, 0xC0, i, 0x0000,
                        buffer) != 4) {
                    throw new GPIOException(
                            "queryAllGPIOStatus serial transfer control in error#2");
                }

                enable[i + 1] = buffer[1];
                dir[i + 1] = buffer[3];
                // get current value.
                buffer = new byte[4];
                if (UsbControlTransfer.controlIn(usbDeviceConnection, GPIO_QUERY_CMD, 0xC0, i, 0x0000,
                        buffer) != 4) {
                    throw new GPIOException(
                            "queryAllGPIOStatus serial transfer control in error#3");
                }

                value[i + 1] = buffer[3];
            }
        } else {
            /**
             * get GPIO PORT 1/2/3 enable value
             */
            buffer = new byte[4];
            if (UsbControlTransfer.controlIn(usbDeviceConnection, GPIO_QUERY_DIR_CMD, 0xC0, 0x0000,
                    0x0000, buffer) < 3) {
                throw new GPIOException("queryAllGPIOStatus serial transfer control in error#4");
            }
            enable[1] = buffer[0];
            enable[2] = buffer[1];
            enable[3] = buffer[2];

            if (chipDevice.getChipType() == ChipType2.CHIP_CH344L
                    || chipDevice.getChipType() == ChipType2.CHIP_CH344Q
                    || chipDevice.getChipType() == ChipType2.CHIP_CH347TF) {
                buffer = new byte[4];
                if (UsbControlTransfer.controlIn(usbDeviceConnection, GPIO_QUERY_CMD, 0xC0, 0x0000, 0x0000,
                        buffer) != 4) {
                    throw new GPIOException("queryAllGPIOStatus serial transfer control in error#5");
                }
                dir[1] = buffer[0];
                dir[2] = buffer[1];
                value[1] = buffer[2];
                value[2] = buffer[3];
            } else {
                buffer = new byte[8];
                if (UsbControlTransfer.controlIn(usbDeviceConnection, GPIO_QUERY_CMD, 0xC0, 0x0000, 0x0000,
                        buffer) < 6) {
                    throw new GPIOException("queryAllGPIOStatus serial transfer control in error#6");
                }
                dir[1] = buffer[0];
                dir[2] = buffer[1];
                dir[3] = buffer[2];
                value[1] = buffer[3];
                value[2] = buffer[4];
                value[3] = buffer[5];
            }

        }

        /**
         * 打包enable[], value[], dir[],
         */
        int uEnableFlags = 0;
        int uValueFlags = 0;
        int uDirectionFlags = 0;
        // Extended chips are packed six bits per port here, with no pass through the pin tables as
        // getGPIOValue makes.
        if (isExGpioChip) {
            uEnableFlags = (enable[1] & 0x3F) | ((enable[2] & 0x3F) << 6)
                    | ((enable[3] & 0x3F) << 12) | ((enable[4] & 0x3F) << 18);
            uDirectionFlags = (dir[1] & 0x3F) | ((dir[2] & 0x3F) << 6)
                    | ((dir[3] & 0x3F) << 12) | ((dir[4] & 0x3F) << 18);
            uValueFlags = (value[1] & 0x3F) | ((value[2] & 0x3F) << 6)
                    | ((value[3] & 0x3F) << 12) | ((value[4] & 0x3F) << 18);
        } else {
            if (chipDevice.getChipType() != ChipType2.CHIP_CH344L
                    && chipDevice.getChipType() != ChipType2.CHIP_CH344Q
                    && chipDevice.getChipType() != ChipType2.CHIP_CH347TF) {
                // Table-driven chips: each table position adds its port bit to the same pin number
                // in all three masks, with the CHIP_CH9102X and CHIP_CH9101UH bit skip applied.
                for (int i = 0; i < chipDevice.getChipType().getGpioCount(); i++) {
                    final int portNum = pinMaps[getPinTableIndex(chipDevice.getChipType())].pins[i].port;
                    final int bit = pinMaps[getPinTableIndex(chipDevice.getChipType())].pins[i].bit;
                    final int gpioPin;
                    if ((chipDevice.getChipType() == ChipType2.CHIP_CH9102X && i > 3)
                            || (chipDevice.getChipType() == ChipType2.CHIP_CH9101UH && i > 4)) {
                        gpioPin = i + 1;
                    } else {
                        gpioPin = i;
                    }

                    if ((enable[portNum] & getBitBooleanByPin(bit)) != 0) {
                        uEnableFlags |= getBitBooleanByPin(gpioPin);
                    }
                    if ((dir[portNum] & getBitBooleanByPin(bit)) != 0) {
                        uDirectionFlags |= getBitBooleanByPin(gpioPin);
                    }
                    if ((value[portNum] & getBitBooleanByPin(bit)) != 0) {
                        uValueFlags |= getBitBooleanByPin(gpioPin);
                    }
                }
            } else {
                // Port 1 forms the high byte and port 2 the low byte of each mask; enable bytes
                // 0xFF and 0x00 give 0xFF00, pins 8 to 15 enabled.
                uEnableFlags = (enable[1] & 0xFF) << 8 | enable[2] & 0xFF;
                uDirectionFlags = (dir[1] & 0xFF) << 8 | dir[2] & 0xFF;
                uValueFlags = (value[1] & 0xFF) << 8 | value[2] & 0xFF;
            }
        }

        // The constructor takes enable, direction and then level, which callers read back through
        // getGPIOEnable, getGPIODir and getGPIOVal.
        return new GPIO_All_Status(uEnableFlags, uDirectionFlags, uValueFlags);
    }

    /**
     * 设置GPIO的值
     *
     * @param usbDeviceConnection
     * @return
     * @throws GPIOException
     */
    public static boolean setGpioValue(UsbDeviceConnection usbDeviceConnection,
                                       ChipDevice chipDevice, int pin, GPIO_VALUE pinValue)
            throws GPIOException {
        // We will get all GPIO's Status from device.
        GPIO_All_Status allStatus = getAllGPIOStatusFromChip(usbDeviceConnection, chipDevice);

        // Before we set its value, this pin must be enable(otherwise it's NA) and be dir OUT
        int newEnable = allStatus.getGPIOEnable();
        // The full masks are read so that the value written keeps every other pin's current level.
        int newDirInfo = allStatus.getGPIODir();
        int newVal = allStatus.getGPIOVal();

        // first, check whether this pin is Enabled?
        if ((newEnable & getBitBooleanByPin(pin)) == 0) {
            // Nothing is sent when the pin is disabled; the call throws instead.
            throw new GPIOException("this gpio isn't enabled");
        }

        // second, check whether this pin's dir is output?
        if ((getBitBooleanByPin(pin) & newDirInfo) == 0) {
            // A pin set as input is rejected the same way; configureGpio is the method that makes
            // it an output.
            throw new GPIOException("this gpio's dir isn't out");
        }
        // third, now we will set its value.
        newVal = (pinValue == GPIO_VALUE.HIGH) ? (newVal | getBitBooleanByPin(pin))
                : (newVal & (~getBitBooleanByPin(pin)));
        // Passes a mask holding only this pin, so the writer changes just that pin's level; for
        // pin 3 HIGH with levels 0x01 the value sent is 0x09. Returns false on CH342F when the
        // third-port write is skipped.
        return setGPIOValue(usbDeviceConnection, chipDevice, (1 << pin), newVal);
    }

    /**
     * Writes the output level of the selected pins that are enabled and set as output.
     */
    private static boolean setGPIOValue(UsbDeviceConnection usbDeviceConnection,
                                        ChipDevice chipDevice, int pin, int value)
            throws GPIOException {

        // first, we will get current chip's GPIO status
        final byte generalStatusInfo[] = new byte[5];
        // The pin mask selects which pins to change and value gives their levels at the same bit
        // positions; pins that are not enabled or not outputs are skipped without an error.
        final byte dirInfo[] = new byte[5];
        final byte valueInfo[] = new byte[5];
        // Per-port mask of the pins whose level this call writes; it only gains bits for pins that
        // pass the enable and output check.
        final byte setValueInfo[] = new byte[5];
        byte buffer[];
        if (chipDevice.getChipType() == ChipType2.CHIP_CH9103M) {
            buffer = new byte[2];
            if (UsbControlTransfer.controlIn(usbDeviceConnection, VERSION_CMD, 0xC0, 0x0000,
                    0x0000, buffer) != 2) {
                throw new GPIOException("setGPIOValue serial transfer control in error#1");
            }
            if (buffer[0] >= (byte) 0x50) {
                pinMaps[getPinTableIndex(ChipType2.CHIP_CH9103M)] = ch9103PinMap;
            }
        }

        boolean isExGpioChip = false;
        if (chipDevice.getChipType() == ChipType2.CHIP_CH9104L
                || chipDevice.getChipType() == ChipType2.CHIP_CH9114L
                || chipDevice.getChipType() == ChipType2.CHIP_CH9114F
                || chipDevice.getChipType() == ChipType2.CHIP_CH9114W
                || chipDevice.getChipType() == ChipType2.CHIP_CH9111L_MODE0
                || chipDevice.getChipType() == ChipType2.CHIP_CH9111L_MODE1
                || chipDevice.getChipType() == ChipType2.CHIP_CH346C_M0
                || chipDevice.getChipType() == ChipType2.CHIP_CH346C_M1
                || chipDevice.getChipType() == ChipType2.CHIP_CH346C_M2) {
            isExGpioChip = true;
        }

        if (isExGpioChip) {
            for (int i = 0; i < 4; i++) {
                // get enable and direction value.
                buffer = new byte[4];
                if (UsbControlTransfer.controlIn(usbDeviceConnection, GPIO_QUERY_DIR_CMD, 0xC0, i, 0x0000,
                        buffer) != 4) {
                    throw new GPIOException("setGPIOValue serial transfer control in error#2");
                }
                generalStatusInfo[i + 1] = buffer[1];
                dirInfo[i + 1] = buffer[3];
                // get current value.
                buffer = new byte[4];
                if (UsbControlTransfer.controlIn(usbDeviceConnection, GPIO_QUERY_CMD, 0xC0, i, 0x0000,
                        buffer) != 4) {
                    throw new GPIOException("setGPIOValue serial transfer control in error#3");
                }
                valueInfo[i + 1] = buffer[3];
            }
        } else {
            /**
             * get GPIO PORT 1/2/3 enable value
             */
            buffer = new byte[4];
            if (UsbControlTransfer.controlIn(usbDeviceConnection, GPIO_QUERY_DIR_CMD, 0xC0, 0x0000, 0x0000,
                    buffer) < 3) {
                throw new GPIOException("setGPIOValue serial transfer control in error#4");
            }
            generalStatusInfo[1] = buffer[0];
            generalStatusInfo[2] = buffer[1];
            generalStatusInfo[3] = buffer[2];

            if (chipDevice.getChipType() == ChipType2.CHIP_CH344L
                    || chipDevice.getChipType() == ChipType2.CHIP_CH344Q
                    || chipDevice.getChipType() == ChipType2.CHIP_CH347TF) {
                buffer = new byte[4];
                if (UsbControlTransfer.controlIn(usbDeviceConnection, GPIO_QUERY_CMD, 0xC0, 0x0000,
                        0x0000, buffer) != 4) {
                    throw new GPIOException("setGPIOValue serial transfer control in error#5");
                }
                dirInfo[1] = buffer[0];
                dirInfo[2] = buffer[1];
                valueInfo[1] = buffer[2];
                valueInfo[2] = buffer[3];
            } else {
                buffer = new byte[8];
                if (UsbControlTransfer.controlIn(usbDeviceConnection, GPIO_QUERY_CMD, 0xC0, 0x0000, 0x0000,
                        buffer) < 6) {
                    throw new GPIOException("setGPIOValue serial transfer control in error#6");
                }
                dirInfo[1] = buffer[0];
                dirInfo[2] = buffer[1];
                dirInfo[3] = buffer[2];
                valueInfo[1] = buffer[3];
                valueInfo[2] = buffer[4];
                valueInfo[3] = buffer[5];
            }

        }
        setValueInfo[4] = (byte) 0;
        setValueInfo[3] = (byte) 0;
        setValueInfo[2] = (byte) 0;
        setValueInfo[1] = (byte) 0;

        // second, we will set this pin(enable and output mode)'s value on this pin.
        if (isExGpioChip) {
            // CH9114F only handles its first 24 pins
            final int count = ((chipDevice.getChipType() == ChipType2.CHIP_CH9114F) ? 24
                    : chipDevice.getChipType().getGpioCount());
            int i;
            for (i = 0; i < count; i++) {
                // For CHIP_CH346C_M0, enable and direction are read again from port selector 1 on
                // every pass, and only mask bits 6 and 7 together with the low two enable and
                // direction bits are checked.
                if (chipDevice.getChipType() == ChipType2.CHIP_CH346C_M0) {
                    buffer = new byte[4];
                    if (UsbControlTransfer.controlIn(usbDeviceConnection, GPIO_QUERY_DIR_CMD, 0xC0,
                            1, 0x0000, buffer) != 4) {
                        throw new GPIOException(
                                "setGPIOValue serial transfer control in error#6");
                    }
                    generalStatusInfo[i] = buffer[1];
                    dirInfo[i] = buffer[3];

                    if ((pin & (0x03 << 6)) != 0
                            && (generalStatusInfo[i] & (0x03)) != 0
                            && (dirInfo[i] & (0x03)) != 0) {
                        // Selected bits 6 and 7 are shifted down to bits 0 and 1 of the change
                        // mask; mask 0xC0 gives 0x03.
                        setValueInfo[2] |= (pin >> 6);
                        if ((value & getBitBooleanByPin(i + 6)) != 0) {
                            valueInfo[2] |= getBitBooleanByPin(i);
                        } else {
                            valueInfo[2] &= (~getBitBooleanByPin(i));
                        }
                    }
                } else {
                    final int portNum = (i / 6) + 1;
                    // A pin is written only when it is in the mask and the chip reports it both
                    // enabled and set as output.
                    if ((getBitBooleanByPin(i) & pin) != 0
                            && (generalStatusInfo[portNum] & getBitBooleanByPin(i % 6)) != 0
                            && (dirInfo[portNum] & getBitBooleanByPin(i % 6)) != 0) {
                        setValueInfo[portNum] |= getBitBooleanByPin(i % 6);
                        if ((value & getBitBooleanByPin(i)) != 0) {
                            valueInfo[portNum] |= getBitBooleanByPin(i % 6);
                        } else {
                            valueInfo[portNum] &= (~getBitBooleanByPin(i % 6));
                        }
                    }
                }
            }

            // After the loop i equals count, so the CH346C_M0 write uses count << 4 as its
            // selector.
            if (chipDevice.getChipType() == ChipType2.CHIP_CH346C_M0) {
                // Sends the change mask in the low byte and the levels in the high byte, both
                // taken from slot 2 for this chip.
                if (UsbControlTransfer.controlOut(usbDeviceConnection, GPIO_SET_CMD, 0x40,
                        (short) (i << 4), (short) (setValueInfo[2] + ((short) valueInfo[2] << 8)),
                        2000) < 0) {
                    throw new GPIOException(
                            "setGPIOValue serial transfer control out error#1");
                }
            } else {
                // Every port is written, including those with an empty change mask, each selected
                // by wValue port << 4.
                for (int port = 0; port < 4; port++) {
                    if (UsbControlTransfer.controlOut(usbDeviceConnection, GPIO_SET_CMD, 0x40,
                            (short) (port << 4),
                            (short) (setValueInfo[port + 1] + ((short) valueInfo[port + 1] << 8)),
                            2000) < 0) {
                        throw new GPIOException(
                                "setGPIOValue serial transfer control out error#1");
                    }
                }
            }
        } else {
            if (chipDevice.getChipType() != ChipType2.CHIP_CH344L
                    && chipDevice.getChipType() != ChipType2.CHIP_CH344Q
                    && chipDevice.getChipType() != ChipType2.CHIP_CH347TF) {
                for (int i = 0; i < chipDevice.getChipType().getGpioCount(); i++) {
                    final int port = pinMaps[getPinTableIndex(chipDevice.getChipType())].pins[i].port;
                    final int bit = pinMaps[getPinTableIndex(chipDevice.getChipType())].pins[i].bit;
                    final int gpioPin;
                    if ((chipDevice.getChipType() == ChipType2.CHIP_CH9102X && i > 3)
                            || (chipDevice.getChipType() == ChipType2.CHIP_CH9101UH && i > 4)) {
                        gpioPin = i + 1;
                    } else {
                        gpioPin = i;
                    }

                    // Same rule as on the extended chips: in the mask, enabled and output, or the
                    // pin is left alone.
                    if ((pin & getBitBooleanByPin(gpioPin)) != 0
                            && (generalStatusInfo[port] & getBitBooleanByPin(bit)) != 0
                            && (dirInfo[port] & getBitBooleanByPin(bit)) != 0) {
                        setValueInfo[port] |= getBitBooleanByPin(bit);
                        if ((value & getBitBooleanByPin(gpioPin)) != 0) {
                            valueInfo[port] |= getBitBooleanByPin(bit);
                        } else {
                            valueInfo[port] &= (~getBitBooleanByPin(bit));
                        }
                    }
                }

                // Ports 1 and 2 go out in one write, port 1 in wValue and port 2 in wIndex, each
                // with the change mask low and the level byte high.
                if (UsbControlTransfer.controlOut(usbDeviceConnection, GPIO_SET_CMD, 0x40,
                        (short) ((setValueInfo[1] & 0xFF) + ((short) valueInfo[1] << 8)),
                        (short) ((setValueInfo[2] & 0xFF) + ((short) valueInfo[2] << 8)), 2000) < 0) {
                    throw new GPIOException("setGPIOValue serial transfer control out error#3");
                }

                // Port 3 is written through GPIO_DIR_CMD with direction low, the new level byte
                // high and the enable byte, without a change mask; CH342F skips it and returns
                // false.
                if (chipDevice.getChipType() != ChipType2.CHIP_CH342F) {
                    if (UsbControlTransfer.controlOut(usbDeviceConnection, GPIO_DIR_CMD, 0x40,
                            (short) (dirInfo[3] + ((short) valueInfo[3] << 8)),
                            (short) generalStatusInfo[3], 2000) < 0) {
                        throw new GPIOException("setGPIOValue serial transfer control out error#4");
                    }
                } else {
                    return false;
                }
            } else {
                // Eight passes cover both ports of this group: bit i of the mask is port 2 and bit
                // i + 8 is port 1.
                for (int i = 0; i < 8; i++) {
                    if ((pin & getBitBooleanByPin(i)) != 0
                            && (generalStatusInfo[2] & getBitBooleanByPin(i)) != 0
                            && (dirInfo[2] & getBitBooleanByPin(i)) != 0) {
                        setValueInfo[2] |= getBitBooleanByPin(i);
                        if ((value & getBitBooleanByPin(i)) != 0) {
                            valueInfo[2] |= getBitBooleanByPin(i);
                        } else {
                            valueInfo[2] &= (~getBitBooleanByPin(i));
                        }
                    }

                    if ((pin & getBitBooleanByPin(i + 8)) != 0
                            && (generalStatusInfo[1] & getBitBooleanByPin(i)) != 0
                            && (dirInfo[1] & getBitBooleanByPin(i)) != 0) {
                        setValueInfo[1] |= getBitBooleanByPin(i);
                        if ((value & getBitBooleanByPin(i + 8)) != 0) {
                            valueInfo[1] |= getBitBooleanByPin(i);
                        } else {
                            valueInfo[1] &= (~getBitBooleanByPin(i));
                        }
                    }
                }
                if (UsbControlTransfer.controlOut(usbDeviceConnection, GPIO_SET_CMD, 0x40,
                        (short) ((setValueInfo[1] & 0xFF) + ((short) valueInfo[1] << 8)),
                        (short) ((setValueInfo[2] & 0xFF) + ((short) valueInfo[2] << 8)), 2000) < 0) {
                    throw new GPIOException("setGPIOValue serial transfer control out error#2");
                }
            }
        }

        return true;
    }

    /**
     * 获取GPIO的IO方向、使能信息及电平
     *
     * @param usbDeviceConnection
     * @param chipDevice
     * @throws GPIOException
     */
    public static GPIO_Status getGpioStatus(UsbDeviceConnection usbDeviceConnection,
                                            ChipDevice chipDevice, int pin) throws GPIOException {

        // A full read of all pins is made even for one pin, and the pin number uses mask
        // numbering, so pin 4 on CHIP_CH9102X always reads disabled, input and low.
        GPIO_All_Status allStatus = getAllGPIOStatusFromChip(usbDeviceConnection, chipDevice);
        int uEnableFlags = allStatus.getGPIOEnable();
        int uDirectionFlags = allStatus.getGPIODir();
        int uValuesFlags = allStatus.getGPIOVal();

        // Shifting by a pin of 32 or more wraps, so pin 33 reports the state of pin 1.
        boolean isEnable = ((uEnableFlags & (1 << pin)) != 0);
        GPIO_DIR isOutputDir = ((uDirectionFlags & (1 << pin)) != 0) ? GPIO_DIR.OUT : GPIO_DIR.IN;
        GPIO_VALUE isHigh = ((uValuesFlags & (1 << pin)) != 0) ? GPIO_VALUE.HIGH : GPIO_VALUE.LOW;
        return new GPIO_Status(pin, isEnable, isOutputDir, isHigh);
    }

    /**
     * get all gpios status
     */
    public static List<GPIO_Status> getAllGpioStatus(UsbDeviceConnection usbDeviceConnection,
                                                     ChipDevice chipDevice)
            throws GPIOException {
        GPIO_All_Status allStatus = getAllGPIOStatusFromChip(usbDeviceConnection, chipDevice);
        ChipType2 chipType = chipDevice.getChipType();

        int uEnableFlags = allStatus.getGPIOEnable();
        int uDirectionFlags = allStatus.getGPIODir();
        int uValuesFlags = allStatus.getGPIOVal();

        List<GPIO_Status> statusList = new ArrayList<>();
        // One entry per table position, 24 for CHIP_CH9114F, each labelled with its mask pin
        // number.
        final int count = ((chipType == ChipType2.CHIP_CH9114F) ? 24 : chipType.getGpioCount());
        for (int index = 0; index < count; index++) {
            final int pinIndex;
            // Same bit skip as the readers: CHIP_CH9102X positions from 4 become pins 5 and up, so
            // the list has no pin 4 entry.
            if ((chipType == ChipType2.CHIP_CH9102X && index >= 4)
                    || (chipType == ChipType2.CHIP_CH9101UH && index >= 5)) {
                pinIndex = index + 1;
            } else {
                pinIndex = index;
            }

            boolean isEnable = ((uEnableFlags & (1 << pinIndex)) != 0);
            GPIO_DIR isOutputDir = ((uDirectionFlags & (1 << pinIndex)) != 0)
                    ? GPIO_DIR.OUT
                    : GPIO_DIR.IN;
            GPIO_VALUE isHigh = ((uValuesFlags & (1 << pinIndex)) != 0)
                    ? GPIO_VALUE.HIGH
                    : GPIO_VALUE.LOW;
            GPIO_Status status = new GPIO_Status(pinIndex, isEnable, isOutputDir, isHigh);
            statusList.add(status);
        }
        return statusList;
    }

    /**
     * 设置GPIO的使能及输入、输出方向
     *
     * @param usbDeviceConnection
     * @param chipDevice
     * @param gpioPin
     * @param isEnable
     * @param gpioDir
     * @return
     * @throws GPIOException
     */
    public static boolean configureGpio(UsbDeviceConnection usbDeviceConnection,
                                        ChipDevice chipDevice, int gpioPin, boolean isEnable,
                                        GPIO_DIR gpioDir) throws GPIOException {
        // Before we set this pin's enable and gpio dir, we must get all GPIO's Status
        GPIO_All_Status allStatus = getAllGPIOStatusFromChip(usbDeviceConnection, chipDevice);

        // Both masks are rebuilt from the chip's current state so that only gpioPin differs when
        // they are written back.
        int newEnable = allStatus.getGPIOEnable();
        int newDirInfo = allStatus.getGPIODir();

        // Only this pin's bit changes; enabling pin 2 with an enable mask of 0x01 gives 0x05.
        newEnable = (isEnable) ? (newEnable | getBitBooleanByPin(gpioPin)) : (newEnable
                & (~getBitBooleanByPin(gpioPin)));
        newDirInfo = (gpioDir == GPIO_DIR.OUT) ? (newDirInfo | getBitBooleanByPin(gpioPin))
                : (newDirInfo & (~getBitBooleanByPin(gpioPin)));
        // Returns false on CH342F when port 3 is skipped, and any failed transfer throws
        // GPIOException.
        return applyGpioEnable(usbDeviceConnection, chipDevice, newEnable, newDirInfo);
    }

    /**
     * judge whether chip support gpio
     *
     * @param chipDevice
     * @return true:support false:not support
     */
    public static boolean supportsGpio(ChipDevice chipDevice) {
        // Reads the chip type's supportGPIO field directly, with no transfer to the chip.
        return chipDevice.getChipType().supportGPIO;
    }

    /**
     * Location of one pin: port indexes the five-slot port arrays (1 to 3 in the explicit tables)
     * and bit is the position inside that port byte.
     */
    private static class PinRef {
        int port;
        int bit;

        /**
         * Default entry at port 0 and bit 0, used by createPinArray.
         */
        public PinRef() {
            this.port = 0;
            this.bit = 0;
        }

        public PinRef(int port, int bit) {
            this.port = port;
            this.bit = bit;
        }
    }

    /**
     * One chip's pin table, where pins[i] gives the location of table position i.
     */
    private static class PinMap {
        /**
         * Count given at construction; the loops in this class take their bound from the chip type
         * instead.
         */
        int gpioCount;

        PinRef[] pins;

        public PinMap(int gpioCount, PinRef[] pins) {
            this.gpioCount = gpioCount;
            this.pins = pins;
        }
    }

}
