package com.garrato.jzjbfighting;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Looper;

import com.clj.fastble.BleManager;
import com.garrato.jzjbfighting.blue.BleHelper;
import com.garrato.jzjbfighting.blue.BluetoothManager;
import com.garrato.jzjbfighting.util.FormatNumUtil;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Plays the Bluetooth LE box with Robolectric's shadows: it advertises its name to the scanner, answers a connect
 * with service FFF0 (notify FFF1, write FFF2), notifies frames and keeps what the app writes.
 */
public final class TestBox {
    private static final UUID SERVICE = uuid("fff0"), NOTIFY = uuid("fff1"), WRITE = uuid("fff2");
    public final BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;

    private TestBox(BluetoothDevice device) {
        this.device = device;
    }

    /** Turns Bluetooth on and drops the BLE singletons bound to an earlier test's application. */
    public static void reset() throws Exception {
        for (Class<?> c : new Class<?>[]{BleManager.class, BleHelper.class, BluetoothManager.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** A box in range, advertising its name. */
    public static TestBox inRange(String name, String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name); // the host keeps the names it has seen advertised
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        byte[] adv = new byte[n.length + 2];
        adv[0] = (byte) (n.length + 1);
        adv[1] = 0x09;
        System.arraycopy(n, 0, adv, 2, n.length);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(adv), -50, 0));
        return new TestBox(device);
    }

    /** Takes the app's pending connect: offers the service and reports the link up. */
    public void accept() {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        shadow.notifyConnection(device.getAddress());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Notifies a frame, given in hex, to the app. */
    public void send(String hex) {
        byte[] value = FormatNumUtil.hexStringToByteArray(hex.replace(" ", ""));
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, value);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last bytes the app wrote, in hex. */
    public String written() {
        byte[] b = shadowOf(gatt).getLatestWrittenBytes();
        return b == null ? null : FormatNumUtil.byteArrayToHexString(b);
    }

    /** The box goes out of range. */
    public void drop() {
        shadowOf(gatt).notifyDisconnection(device.getAddress());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static UUID uuid(String short16) {
        return UUID.fromString("0000" + short16 + "-0000-1000-8000-00805f9b34fb");
    }
}
