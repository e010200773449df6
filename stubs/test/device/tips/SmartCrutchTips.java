/*
 * Stand-in for a pair of smart crutch tips (a device that can't be had here): it plays the tips'
 * side of the GATT protocol com.talroren.devicesdk speaks, through Robolectric's Bluetooth shadows.
 * It advertises under its name, accepts a GATT connection, keeps what the SDK writes (clock, mode
 * and indicator bits, program limits, notification switches) in its characteristics, answers reads
 * from them, and notifies steps, battery levels and status to subscribers only.
 * It uses Robolectric classes, so it is built with the tests (stubs/test), not with the app.
 */
package device.tips;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import com.talroren.devicesdk.manager.constant.DeviceCharsAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.UUID;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

public final class SmartCrutchTips {
    /** Client characteristic configuration: where a client switches notifications on. */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int NOTIFY = BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ;
    private static final int READ_WRITE = BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE;

    private final DeviceCharsAddress address = DeviceCharsAddress.INSTANCE;
    private final BluetoothDevice device;
    private final BluetoothGattService service;
    private BluetoothGatt gatt;

    public SmartCrutchTips(String name, String macAddress) {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        shadowDevice.setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowDevice.setGattConnectionInterceptor(this::accept);

        service = new BluetoothGattService(address.getServiceAddress(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        add(address.getStepWeightNotifier(), NOTIFY, new byte[6]);
        add(address.getStepLoggerNotifier(), NOTIFY, new byte[6]);
        add(address.getBatteryNotifier(), NOTIFY, new byte[] {100, 100});
        add(address.getPinStatus(), NOTIFY, new byte[] {1});
        add(address.getPinTime(), READ_WRITE, new byte[4]);
        add(address.getPinMode(), READ_WRITE, new byte[] {0});
        add(address.getPinTopProgramLimits(), READ_WRITE, new byte[10]);
        add(address.getPinBottomProgramLimits(), READ_WRITE, new byte[10]);
        add(address.getPinFirmwareVersion(), BluetoothGattCharacteristic.PROPERTY_READ, new byte[] {0, 1, 0, 7});
    }

    private void add(UUID uuid, int properties, byte[] value) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.setValue(value);
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            BluetoothGattDescriptor config = new BluetoothGattDescriptor(CLIENT_CONFIG,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
            config.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            characteristic.addDescriptor(config);
        }
        service.addCharacteristic(characteristic);
    }

    /** A client opened a GATT connection: offer the service and report the link up, as a radio would, later. */
    private void accept(BluetoothGatt newGatt) {
        gatt = newGatt;
        ShadowBluetoothGatt shadowGatt = Shadow.extract(newGatt);
        shadowGatt.addDiscoverableService(service);
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            shadowGatt.allowCharacteristicNotification(characteristic);
        }
        new Handler(Looper.getMainLooper()).post(() -> shadowGatt.notifyConnection(device.getAddress()));
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /** Advertises once to every LE scan running now, and to scans started later. */
    public void advertise() {
        ShadowBluetoothLeScanner scanner = Shadow.extract(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        ScanResult result = new ScanResult(device, null, -60, System.nanoTime());
        scanner.addScanResult(result);
        for (ScanCallback callback : scanner.getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** A step: device time in seconds (little-endian), then the left and right loads. */
    public boolean sendStep(long seconds, int leftLoad, int rightLoad) {
        byte[] packet = ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN)
                .putInt((int) seconds).put((byte) leftLoad).put((byte) rightLoad).array();
        return notify(address.getStepWeightNotifier(), packet);
    }

    public boolean sendBattery(int leftLevel, int rightLevel) {
        return notify(address.getBatteryNotifier(), new byte[] {(byte) leftLevel, (byte) rightLevel});
    }

    public boolean sendStatus(int status) {
        return notify(address.getPinStatus(), new byte[] {(byte) status});
    }

    /** The tips lose the link (out of range, switched off). */
    public void dropLink() {
        ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
        shadowGatt.notifyDisconnection(device.getAddress());
    }

    private boolean notify(UUID uuid, byte[] value) {
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuid);
        characteristic.setValue(value);
        if (gatt == null || !isNotifying(uuid)) return false;
        ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
        if (!shadowGatt.isConnected()) return false;
        shadowGatt.getGattCallback().onCharacteristicChanged(gatt, characteristic, value.clone());
        return true;
    }

    public boolean isNotifying(UUID uuid) {
        BluetoothGattDescriptor config = service.getCharacteristic(uuid).getDescriptor(CLIENT_CONFIG);
        return config != null && Arrays.equals(config.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
    }

    /** The tips' clock as last set: seconds, little-endian. */
    public long clock() {
        return ByteBuffer.wrap(value(address.getPinTime())).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xffffffffL;
    }

    /** Mode byte: bit 0 cached mode, bit 3 light indicator, bit 4 sound indicator. */
    public int mode() {
        return value(address.getPinMode())[0] & 0xff;
    }

    public byte[] topLimits() {
        return value(address.getPinTopProgramLimits());
    }

    public byte[] bottomLimits() {
        return value(address.getPinBottomProgramLimits());
    }

    private byte[] value(UUID uuid) {
        return service.getCharacteristic(uuid).getValue();
    }
}
