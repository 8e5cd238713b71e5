/*
 * Robolectric tests of the sale detail screen, which is opened with a kode extra naming the sale.
 * setUp seeds the shared products and sales from QrPosActivityTest and opens today's sale. Tests
 * needing other data insert rows and then build a new activity, since the one from setUp has
 * already loaded its data. Printing runs through Robolectric's Bluetooth shadows: one bonded
 * device, permissions requested one at a time, and the written bytes read back from the socket's
 * sink.
 */
package com.landenia.bwi.barcodescanner.qrscanner;

import static com.landenia.bwi.barcodescanner.qrscanner.QrPosActivityTest.SALE;
import static com.landenia.bwi.barcodescanner.qrscanner.QrPosActivityTest.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import com.landenia.bwi.barcodescanner.R;
import com.landenia.bwi.barcodescanner.database.DatabaseManager;
import com.landenia.bwi.barcodescanner.database.PJualDetailNew;
import com.landenia.bwi.barcodescanner.database.PJualNew;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class QrPosTransaksiViewActivityTest {

    private QrPosTransaksiViewActivity activity;

    @Before
    public void setUp() {
        Session.isPro = false;
        // Seeds today's sale of 2 tea and 1 sugar, total 6000, beside the old 2000-01-01 sale.
        QrPosActivityTest.seed(RuntimeEnvironment.getApplication(), true);
        activity = Robolectric.buildActivity(QrPosTransaksiViewActivity.class,
                new Intent().putExtra("kode", SALE)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheSaleAndDeletesItWithItsLines() {
        assertEquals("Budi", ((TextView) activity.findViewById(R.id.textPelanggan)).getText().toString());
        // The item count is the sum of quantities: 2 + 1 = 3.
        assertEquals("3", ((TextView) activity.findViewById(R.id.textTotalItem)).getText().toString());

        activity.findViewById(R.id.btnHapus).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting removes the sale row and its detail lines by code. The old sale stays, leaving
        // one row, and the screen closes.
        assertTrue(rows(PJualNew.TABLE, PJualNew.ROWS, PJualNew.KODE + "='" + SALE + "'").isEmpty());
        assertTrue(rows(PJualDetailNew.TABLE, PJualDetailNew.ROWS, PJualDetailNew.KODE + "='" + SALE + "'").isEmpty());
        assertEquals(1, rows(PJualNew.TABLE, PJualNew.ROWS, null).size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saleOverAMillionShowsItsExactTotal() {
        DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication());
        db.insertRow(PJualNew.TABLE, new String[]{PJualNew.KODE, PJualNew.TANGGAL, PJualNew.PELANGGAN, PJualNew.TOTAL},
                new String[]{"TR20000101002", "2000-01-01", "-", "1040000"});
        db.close();
        activity = Robolectric.buildActivity(QrPosTransaksiViewActivity.class,
                new Intent().putExtra("kode", "TR20000101002")).setup().get();
        // A total of 1040000 is shown as plain digits, with no decimal part or exponent.
        assertEquals("1040000", ((TextView) activity.findViewById(R.id.textTotal)).getText().toString());
    }

    private static BluetoothDevice pairPrinter() {
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("RPP02N");
        // The bonded set is what the print picker lists, with the device name as item 0.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));
        return printer;
    }

    @Test
    public void printsTheReceiptToThePairedPrinter() throws Exception {
        // All four Bluetooth permissions are granted, so no request interrupts the print.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothDevice printer = pairPrinter();
        DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication());
        // A 4 x 2500000 line is added to today's sale after setUp loaded it, so a new activity is
        // built. The sale's stored total remains 6000.
        db.insertRow(PJualDetailNew.TABLE, new String[]{PJualDetailNew.KODE, PJualDetailNew.KODEBARANG, PJualDetailNew.NAMABARANG,
                PJualDetailNew.HARGA, PJualDetailNew.QTY, PJualDetailNew.SATUAN}, new String[]{SALE, "899003", "Laptop", "2500000", "4", "pcs"});
        db.close();
        activity = Robolectric.buildActivity(QrPosTransaksiViewActivity.class, new Intent().putExtra("kode", SALE)).setup().get();

        activity.findViewById(R.id.btnCetak).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("RPP02N", shadowOf(picker).getItems()[0].toString());
        // Picking the device starts printing off the main thread.
        shadowOf(picker).clickOnItem(0);
        // The print task reports its result to the screen's OnPrintFinished when it is done.
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to ten seconds, idling the main looper every 20 ms so the finish callback
        // posted there can run and log.
        while (ShadowLog.getLogsForTag("Async.OnPrintFinished").isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The test takes an INFO entry under this tag as a finished print.
        assertEquals(Log.INFO, ShadowLog.getLogsForTag("Async.OnPrintFinished").get(0).type);

        // Robolectric hands every RFCOMM socket out as one instance; its sink holds what was written.
        InputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        byte[] bytes = sink.readAllBytes();
        // The receipt must begin with exactly these two bytes.
        assertArrayEquals(new byte[]{0x1B, 0x40}, Arrays.copyOf(bytes, 2));
        // ISO-8859-1 maps each byte to one character, so the receipt can be searched as text.
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        assertTrue(text, text.contains(SALE + "\n"));
        assertTrue(text, text.contains("Budi"));
        assertTrue(text, text.contains("Tea"));
        // Amounts print in the app's thousands form, the line amount being quantity times price.
        assertTrue(text, text.contains(String.format("%-6s%13s%13s\n", "2", "2.500", "5.000")));
        // 4 x 2.500.000 = 10.000.000, still within the 13-character amount column.
        assertTrue(text, text.contains(String.format("%-6s%13s%13s\n", "4", "2.500.000", "10.000.000")));
        // The total line prints the sale's stored 6.000, not the sum of the printed lines.
        assertTrue(text, text.contains(String.format("%8s%-10s%14s\n", "", "TOTAL", "6.000")));
    }

    @Test
    public void printAsksForEachMissingPermissionBeforeItPrints() {
        pairPrinter();
        activity.findViewById(R.id.btnCetak).performClick();
        // With nothing granted, the first request goes out with code 11.
        assertEquals(11, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH);
        // The test grants the permission and reports the result itself; the screen then asks for
        // the next permission under code 12.
        activity.onRequestPermissionsResult(11, new String[]{Manifest.permission.BLUETOOTH}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(12, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // With every permission granted, a result under code 14 brings up the device picker.
        activity.onRequestPermissionsResult(14, new String[]{Manifest.permission.BLUETOOTH_SCAN}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("RPP02N", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0].toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing prints until a device is picked from the list.
        assertTrue(ShadowLog.getLogsForTag("Async.OnPrintFinished").isEmpty());
    }
}
