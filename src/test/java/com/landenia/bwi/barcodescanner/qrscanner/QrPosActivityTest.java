/*
 * Robolectric tests of the point-of-sale screen, whose product, transaction and report pages are
 * fragments looked up through page(). A scan is simulated in two steps: a button click starts
 * QrScannerActivity, then scan() hands a result intent carrying SCAN_RESULT back to the screen.
 * Outcomes are checked in three places: in the database through rows(), in the fragments' fields,
 * and in the xls files the report writes, read back with jxl. seed(), rows(), TODAY and SALE are
 * package-visible and reused by QrPosTransaksiViewActivityTest.
 */
package com.landenia.bwi.barcodescanner.qrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.landenia.bwi.barcodescanner.R;
import com.landenia.bwi.barcodescanner.database.DatabaseManager;
import com.landenia.bwi.barcodescanner.database.PJualDetailNew;
import com.landenia.bwi.barcodescanner.database.PJualNew;
import com.landenia.bwi.barcodescanner.database.PProdukNew;
import com.landenia.bwi.barcodescanner.fungsi.GeneralFunction;
import com.landenia.bwi.barcodescanner.fungsi.Waktu;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import jxl.Sheet;
import jxl.Workbook;

@RunWith(RobolectricTestRunner.class)
public class QrPosActivityTest {

    /**
     * Fixed once when the class loads. SALE puts today's date, with its dashes removed, between TR
     * and 001; the test expects the screen to give exactly this code to the first sale saved
     * today.
     */
    static final String TODAY = new Waktu().getTanggal();
    static final String SALE = "TR" + TODAY.replace("-", "") + "001";

    @Before
    public void setUp() {
        Session.isPro = false;
        // Camera access is granted up front, so pressing a scan button is not held up by a
        // permission request and scan() finds the scanner intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Two products, and a sale of today (2 x tea, 1 x sugar) beside one of 2000 outside the default range. */
    static void seed(Context context, boolean withSales) {
        // The 2000-01-01 sale, with its seven boxes of sugar, lies before the report's default
        // range. Any report or export that counted it would show 8 sugar sold instead of 1.
        DatabaseManager db = new DatabaseManager(context);
        String[] produk = {PProdukNew.KODE, PProdukNew.NAMA, PProdukNew.HARGA, PProdukNew.STOK, PProdukNew.SATUAN};
        db.insertRow(PProdukNew.TABLE, produk, new String[]{"899001", "Tea", "2500", "10", "pcs"});
        db.insertRow(PProdukNew.TABLE, produk, new String[]{"899002", "Sugar", "1000", "5", "box"});
        if (withSales) {
            String[] jual = {PJualNew.KODE, PJualNew.TANGGAL, PJualNew.PELANGGAN, PJualNew.TOTAL};
            db.insertRow(PJualNew.TABLE, jual, new String[]{SALE, TODAY, "Budi", "6000"});
            db.insertRow(PJualNew.TABLE, jual, new String[]{"TR20000101001", "2000-01-01", "-", "2500"});
            String[] item = {PJualDetailNew.KODE, PJualDetailNew.KODEBARANG, PJualDetailNew.NAMABARANG,
                    PJualDetailNew.HARGA, PJualDetailNew.QTY, PJualDetailNew.SATUAN};
            db.insertRow(PJualDetailNew.TABLE, item, new String[]{SALE, "899001", "Tea", "2500", "2", "pcs"});
            db.insertRow(PJualDetailNew.TABLE, item, new String[]{SALE, "899002", "Sugar", "1000", "1", "box"});
            db.insertRow(PJualDetailNew.TABLE, item, new String[]{"TR20000101001", "899002", "Sugar", "1000", "7", "box"});
        }
        db.close();
    }

    static ArrayList<ArrayList<Object>> rows(String table, String[] columns, String where) {
        DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication());
        // where is a raw SQL condition, or null for every row; a connection is opened and closed
        // on each call.
        ArrayList<ArrayList<Object>> rows = db.ambilSemuaBaris(table, columns, where, null, null);
        db.close();
        return rows;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Fragment> T page(QrPosActivity activity, Class<T> type) {
        // A bottom-navigation click attaches the chosen page. This returns the first attached
        // fragment of the asked type and fails the test when none is attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not attached");
    }

    private static QrPosActivity start() {
        QrPosActivity activity = Robolectric.buildActivity(QrPosActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void scan(QrPosActivity activity, String code) {
        // Takes the next started activity off the queue, so each scan() must follow exactly one
        // click that launched the scanner.
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(QrScannerActivity.class.getName(), capture.getComponent().getClassName());
        // receiveResult routes the result back to the screen under the request code of that
        // launch, as a real scanner returning would.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", code).putExtra("SCAN_RESULT_FORMAT", "EAN_13"));
        idle();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void productIsAddedWithScannedCodeAndEditedWithCodeLocked() {
        QrPosActivity activity = start();
        activity.findViewById(R.id.navigation_product).performClick();
        idle();
        QrPosActivity.FragmentProduct products = page(activity, QrPosActivity.FragmentProduct.class);

        products.getView().findViewById(R.id.btnTambah).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        // The form's own scan button fills the code field from the scan result.
        form.findViewById(R.id.btnScan).performClick();
        scan(activity, "899001");
        assertEquals("899001", ((EditText) form.findViewById(R.id.textKode)).getText().toString());
        type(form, R.id.textNama, "Tea");
        type(form, R.id.textHarga, "2500");
        type(form, R.id.textSatuan, "pcs");
        form.findViewById(R.id.btnOk).performClick();
        idle();
        // The form closes only after a successful save.
        assertFalse(form.isShowing());
        String where = PProdukNew.KODE + "='899001'";
        assertEquals("Tea", rows(PProdukNew.TABLE, PProdukNew.ROWS, where).get(0).get(PProdukNew.I_NAMA));

        products.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        // In edit mode the code field is disabled, so the code used in the where clause stays the
        // key of the row.
        assertFalse(edit.findViewById(R.id.textKode).isEnabled());
        type(edit, R.id.textNama, "Green tea");
        type(edit, R.id.textHarga, "3000");
        edit.findViewById(R.id.btnOk).performClick();
        idle();
        ArrayList<Object> row = rows(PProdukNew.TABLE, PProdukNew.ROWS, where).get(0);
        assertEquals("Green tea", row.get(PProdukNew.I_NAMA));
        // The price is parsed as a number, so the check holds whether it is stored as 3000 or
        // 3000.0.
        assertEquals(3000.0, Double.parseDouble(row.get(PProdukNew.I_HARGA).toString()), 0);
        // The list row shows the new name, proving the adapter was refreshed after the edit.
        assertEquals("Green tea", ((TextView) products.recyclerView.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.textNama)).getText().toString());
    }

    @Test
    public void scannedSaleIsSavedThenReportedBetweenItsDatesAndCountedInBestSellers() {
        seed(RuntimeEnvironment.getApplication(), false);
        QrPosActivity activity = start();
        QrPosActivity.FragmentTransaction cart = page(activity, QrPosActivity.FragmentTransaction.class);
        // Looked up while the cart is empty: the cart rows' plus buttons share the id btnTambah.
        View scanButton = cart.getView().findViewById(R.id.btnTambah);
        // Scanning the same code twice raises that cart line's quantity instead of adding a line.
        // That gives two lines, three items, and a total of 2 x 2500 + 1000 = 6000.
        for (String code : new String[]{"899001", "899001", "899002"}) {
            scanButton.performClick();
            scan(activity, code);
        }
        assertEquals(2, cart.listData.size());
        assertEquals("3", cart.textTotalItem.getText().toString());
        // The cart total is shown as a double, hence the trailing .0.
        assertEquals("6000.0", cart.textTotal.getText().toString());

        cart.getView().findViewById(R.id.btnPelanggan).performClick();
        Dialog customer = ShadowDialog.getLatestDialog();
        type(customer, R.id.textNama, "Budi");
        customer.findViewById(R.id.btnOk).performClick();
        // Saving writes the sale header and one detail line per cart line, then empties the cart
        // and resets the customer label.
        cart.btnSimpan.performClick();
        idle();

        // The only sale in the table, since this test seeded none.
        ArrayList<Object> sale = rows(PJualNew.TABLE, PJualNew.ROWS, null).get(0);
        assertEquals(SALE, sale.get(PJualNew.I_KODE));
        assertEquals(TODAY, sale.get(PJualNew.I_TANGGAL));
        assertEquals("Budi", sale.get(PJualNew.I_PELANGGAN));
        assertEquals(6000.0, Double.parseDouble(sale.get(PJualNew.I_TOTAL).toString()), 0);
        ArrayList<ArrayList<Object>> lines = rows(PJualDetailNew.TABLE, PJualDetailNew.ROWS,
                PJualDetailNew.KODE + "='" + SALE + "'");
        assertEquals(2, lines.size());
        assertEquals("899001", lines.get(0).get(PJualDetailNew.I_KODEBARANG));
        // The tea line carries quantity 2 from the two scans.
        assertEquals(2.0, Double.parseDouble(lines.get(0).get(PJualDetailNew.I_QTY).toString()), 0);
        assertTrue(cart.listData.isEmpty());
        assertEquals("Customer", cart.textPelanggan.getText().toString());

        // An older sale outside the default range (first of the month to today) is left out.
        DatabaseManager db = new DatabaseManager(activity);
        // Added after the save but before the report opens, so the report loads it and has to
        // leave it out by date.
        db.insertRow(PJualNew.TABLE, new String[]{PJualNew.KODE, PJualNew.TANGGAL, PJualNew.PELANGGAN, PJualNew.TOTAL},
                new String[]{"TR20000101001", "2000-01-01", "-", "2500"});
        db.close();
        activity.findViewById(R.id.navigation_report).performClick();
        idle();
        QrPosActivity.FragmentReport report = page(activity, QrPosActivity.FragmentReport.class);
        // Only today's sale falls inside the range, so there is one row.
        assertEquals(1, report.adapterJual.getItemCount());
        assertEquals(SALE, report.adapterJual.getItem(0).KODE);
        // Clicking a report row opens the detail screen with the sale code in the kode extra.
        report.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(QrPosTransaksiViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(SALE, opened.getStringExtra("kode"));

        // The report type dialog switches to best sellers. Each product's STOK field then carries
        // the quantity sold in the range.
        report.textJenis.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textTerlaris).performClick();
        idle();
        // Tea comes first with 2 sold, then sugar with 1.
        assertEquals("899001", report.adapterProduk.getItem(0).KODE);
        assertEquals("2", report.adapterProduk.getItem(0).STOK);
        assertEquals("1", report.adapterProduk.getItem(1).STOK);
    }

    @Test
    public void saleAboveSixteenMillionIsTotalledExactly() {
        DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication());
        db.insertRow(PProdukNew.TABLE, new String[]{PProdukNew.KODE, PProdukNew.NAMA, PProdukNew.HARGA, PProdukNew.STOK, PProdukNew.SATUAN},
                new String[]{"899009", "Laptop", "16999999", "1", "pcs"});
        db.close();
        QrPosActivity activity = start();
        QrPosActivity.FragmentTransaction cart = page(activity, QrPosActivity.FragmentTransaction.class);
        cart.getView().findViewById(R.id.btnTambah).performClick();
        scan(activity, "899009");
        assertEquals("16999999.0", cart.textTotal.getText().toString());
        cart.btnSimpan.performClick();
        // The stored total has no decimal part.
        assertEquals("16999999", rows(PJualNew.TABLE, PJualNew.ROWS, null).get(0).get(PJualNew.I_TOTAL));
    }

    @Test
    public void exportWritesSalesAndBestSellersAfterTheRewardedAd() throws Exception {
        seed(RuntimeEnvironment.getApplication(), true);
        QrPosActivity activity = start();
        activity.findViewById(R.id.navigation_report).performClick();
        idle();
        QrPosActivity.FragmentReport report = page(activity, QrPosActivity.FragmentReport.class);
        // Both export file names end with the report's start date and today, as in
        // Transaction_<start>_<today>.xls.
        String range = report.textMulai.getText() + "_" + TODAY + ".xls";

        Sheet sales = exportAfterAd(report, "Transaction_" + range);
        assertEquals("TRANSACTION CODE", sales.getCell(0, 0).getContents());
        assertEquals(SALE, sales.getCell(0, 1).getContents());
        assertEquals("Budi", sales.getCell(2, 1).getContents());
        assertEquals("899001", sales.getCell(4, 1).getContents());
        assertEquals("899002", sales.getCell(4, 2).getContents());
        // A header row plus one row per line of today's sale, with the old sale left out. Column 0
        // holds the sale code, column 2 the customer and column 4 the product code.
        assertEquals(3, sales.getRows());

        report.textJenis.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textTerlaris).performClick();
        idle();
        // The best-seller sheet has the product name in column 1 and the quantity sold in column
        // 2. Sugar shows 1, because the old sale's seven boxes are out of range.
        Sheet best = exportAfterAd(report, "Best_Product_" + range);
        assertEquals("SOLD", best.getCell(2, 0).getContents());
        assertEquals("Tea", best.getCell(1, 1).getContents());
        assertEquals("2", best.getCell(2, 1).getContents());
        assertEquals("1", best.getCell(2, 2).getContents());
    }

    private static Sheet exportAfterAd(QrPosActivity.FragmentReport report, String name) throws Exception {
        File file = new File(GeneralFunction.getLokasiData(), name);
        // Export goes through a confirmation AlertDialog. The file is absent right after
        // confirming and appears only once the main looper runs, which the two existence checks
        // prove in that order.
        report.getView().findViewById(R.id.btnExport).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(file.exists());
        idle();
        assertTrue(file.exists());
        // Opens the written file with jxl and returns its first sheet.
        return Workbook.getWorkbook(file).getSheet(0);
    }
}
