/*
 * Stand-in for the ESC/POS thermal printer library com.dantsu.escposprinter (not served here):
 * the paired Bluetooth devices that are printers (imaging class, or no class reported).
 */
package com.dantsu.escposprinter.connection.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BluetoothPrintersConnections {

    /**
     * The paired printers, or null when there is no Bluetooth adapter or no paired printer.
     */
    public BluetoothConnection[] getList() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return null;
        }
        Set<BluetoothDevice> bonded = adapter.getBondedDevices();
        if (bonded == null) {
            return null;
        }
        List<BluetoothConnection> printers = new ArrayList<>();
        for (BluetoothDevice device : bonded) {
            BluetoothClass deviceClass = device.getBluetoothClass();
            if (deviceClass == null || deviceClass.getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {
                printers.add(new BluetoothConnection(device));
            }
        }
        return printers.isEmpty() ? null : printers.toArray(new BluetoothConnection[0]);
    }

    /**
     * The first paired printer that accepts a connection, already connected, or null.
     */
    public static BluetoothConnection selectFirstPaired() {
        BluetoothConnection[] printers = new BluetoothPrintersConnections().getList();
        if (printers != null) {
            for (BluetoothConnection printer : printers) {
                try {
                    return printer.connect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
