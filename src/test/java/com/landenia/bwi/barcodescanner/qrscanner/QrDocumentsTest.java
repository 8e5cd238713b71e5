/*
 * Covers the QR Documents tab and a document's data screen, checked against the app's database
 * tables through DatabaseManager. document inserts a TNewFile row and its TNewBarkode codes, then
 * copies the id, name and duplicate flag into the static Session fields that mark the active
 * document. reset clears those fields before each test so no state carries over. The tests drive
 * document creation, scanning under the duplicate rule, typed codes, search, delete, clear, XLS
 * export behind the rewarded ad, PNG generation and document deletion, and check both the screen
 * lists and the stored rows.
 */
package com.landenia.bwi.barcodescanner.qrscanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landenia.bwi.barcodescanner.NewHomeActivity;
import com.landenia.bwi.barcodescanner.R;
import com.landenia.bwi.barcodescanner.database.DatabaseManager;
import com.landenia.bwi.barcodescanner.database.TNewBarkode;
import com.landenia.bwi.barcodescanner.database.TNewFile;
import com.landenia.bwi.barcodescanner.fungsi.GeneralFunction;
import com.landenia.bwi.barcodescanner.konfigurasi.Konfig;
import com.landenia.bwi.barcodescanner.konfigurasi.Konfigurasi;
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
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;

/** The QR Documents tab (issue 6) and the rewarded-ad gate of its export (issue 4). */
@RunWith(RobolectricTestRunner.class)
public class QrDocumentsTest {

    @Before
    public void reset() {
        // Session holds static state shared by screens and tests, so every field a test can change
        // is reset here.
        Session.isPro = false;
        Session.idfileaktif = "";
        Session.fileaktif = "";
        Session.allowduplicate = "0";
        Session.autoscan = "0";
        Session.image_kode = "";
    }

    private static DatabaseManager db() {
        // Each call opens a new manager on the application context, and the caller closes it when
        // done.
        return new DatabaseManager(RuntimeEnvironment.getApplication());
    }

    /** A document with codes (text, tipe) saved a second apart; it becomes the active one. */
    private static String document(String nama, String duplikat, String... codes) {
        DatabaseManager dm = db();
        // insertRowGetID returns the new row's id, kept as a string because Session and the code
        // rows store it as text.
        String id = String.valueOf(dm.insertRowGetID(TNewFile.TABLE, new String[]{TNewFile.NAMA, TNewFile.DUPLIKAT}, new String[]{nama, duplikat}));
        // codes must hold pairs of text then tipe.
        for (int i = 0; i < codes.length; i += 2) {
            // The last digit of the time is the pair index i, so pairs at i = 0, 2, 4 get :00,
            // :02, :04, which gives the codes a fixed time order.
            dm.insertRow(TNewBarkode.TABLE, new String[]{TNewBarkode.TANGGAL, TNewBarkode.TEXT, TNewBarkode.TIPE, TNewBarkode.FILE},
                    new String[]{"2024-01-01 10:00:0" + i, codes[i], codes[i + 1], id});
        }
        dm.close();
        Session.idfileaktif = id;
        Session.fileaktif = nama;
        // The flag is copied too, so Session matches the stored document.
        Session.allowduplicate = duplikat;
        return id;
    }

    private static int codeRows(String fileId) {
        DatabaseManager dm = db();
        // Counts the stored code rows whose FILE column equals the id, whatever the list shows.
        int n = dm.ambilSemuaBaris(TNewBarkode.TABLE, TNewBarkode.ROWS, TNewBarkode.FILE + "='" + fileId + "'", null, null).size();
        dm.close();
        return n;
    }

    private static QrDataActivity openData(String cari) {
        // The "cari" extra is the starting search text; an empty string shows every code.
        return Robolectric.buildActivity(QrDataActivity.class, new Intent().putExtra("cari", cari)).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListAdapter list(Activity a) {
        return ((ListView) a.findViewById(R.id.listView)).getAdapter();
    }

    @SuppressWarnings("unchecked")
    private static int rowOf(Activity a, String kode) {
        for (int i = 0; i < list(a).getCount(); i++) {
            if (((Map<String, String>) list(a).getItem(i)).get("kode").equals(kode)) return i;
        }
        return -1;
    }

    private static void scan(Activity a, Intent capture, String code) {
        // Delivers a scan result to the activity as the capture screen would return it, with the
        // code and its format.
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", code).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
    }

    private static void dialogOk(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Passing null keeps the name already in the dialog.
        if (text != null) ((EditText) d.findViewById(R.id.textNama)).setText(text);
        d.findViewById(R.id.btnOk).performClick();
    }

    /** NewHomeActivity, its Documents tab. */
    private static QrDocumentFragment documentsTab() {
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        idle();
        // The home screen puts a main fragment in R.id.placeholder. After the menu click, that
        // fragment holds the Documents fragment in its own child placeholder.
        Fragment main = home.getSupportFragmentManager().findFragmentById(R.id.placeholder);
        main.requireView().findViewById(R.id.menuDokumen).performClick();
        idle();
        return (QrDocumentFragment) main.getChildFragmentManager().findFragmentById(R.id.placeholder);
    }

    @Test
    public void createdDocumentOpensActiveAndScansFollowItsDuplicateRule() {
        QrDocumentFragment tab = documentsTab();
        tab.requireView().findViewById(R.id.btnTambah).performClick();
        Intent create = shadowOf(tab.requireActivity()).getNextStartedActivity();
        QrCreateDocumentActivity form = Robolectric.buildActivity(QrCreateDocumentActivity.class, create).setup().get();
        ((EditText) form.findViewById(R.id.textNama)).setText("Stock");
        // Clicking the checkbox makes the stored DUPLIKAT value "0".
        form.findViewById(R.id.checkbox).performClick(); // duplicates refused
        form.findViewById(R.id.btnOk).performClick();

        Intent data = shadowOf(form).getNextStartedActivity();
        assertEquals(QrDataActivity.class.getName(), data.getComponent().getClassName());
        assertTrue(form.isFinishing());
        // Creating a document makes it the active one, so its id is read from Session.
        String id = Session.idfileaktif;
        DatabaseManager dm = db();
        // ambilBaris returns the columns in ROWS order: id, name, duplicate flag.
        assertEquals(Arrays.asList(id, "Stock", "0"), dm.ambilBaris(TNewFile.TABLE, TNewFile.ROWS, TNewFile.ID + "='" + id + "'"));
        dm.close();

        // autoscan: the capture screen opens with the data screen
        QrDataActivity a = Robolectric.buildActivity(QrDataActivity.class, data).setup().get();
        // Autoscan opens the capture screen as soon as the data screen starts.
        Intent capture = shadowOf(a).getNextStartedActivity();
        assertEquals(QrScannerActivity.class.getName(), capture.getComponent().getClassName());
        assertEquals("Stock", ((TextView) a.findViewById(R.id.textJudul)).getText().toString());

        scan(a, capture, "X1");
        // After each scan the capture screen is started again for the next code.
        assertEquals(QrScannerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The same capture intent is reused to deliver the second result.
        scan(a, capture, "X1");
        // The repeated X1 is refused while duplicates are off.
        assertEquals(1, codeRows(id));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing()); // "Code already exists"

        a.findViewById(R.id.checkboxDuplicate).performClick(); // now allowed
        scan(a, capture, "X1");
        // With the box ticked the same code is stored a second time. Without the show-total
        // setting each stored row gets its own list entry.
        assertEquals(2, codeRows(id));
        assertEquals(2, list(a).getCount());
    }

    @Test
    public void typedCodeSearchDeleteClearAndTotalsChangeTheList() {
        String id = document("Shop A", "1");
        // The show-total setting groups rows that share a code and fills in their "jumlah" count.
        new Konfigurasi().setConfig(RuntimeEnvironment.getApplication(), Konfig.SETTING_SHOW_TOTAL, "1");
        QrDataActivity a = openData("");
        // A1 typed twice checks that typed codes follow the document's rule: "1" allows
        // duplicates.
        for (String code : new String[]{"A1", "A1", "B2"}) {
            a.findViewById(R.id.btnTulis).performClick();
            dialogOk(code);
        }
        assertEquals(3, codeRows(id));
        assertEquals(2, list(a).getCount()); // grouped by code
        assertEquals("2 data", ((Map<?, ?>) list(a).getItem(rowOf(a, "A1"))).get("jumlah"));

        EditText search = a.findViewById(R.id.textSearch);
        // "b" matches B2, so the filter ignores case; clearing the text brings back every row.
        search.setText("b");
        assertEquals(1, list(a).getCount());
        search.setText("");

        ListView listView = a.findViewById(R.id.listView);
        int b2 = rowOf(a, "B2");
        // Calls the long-click listener directly with the row view and position, as a long press
        // would.
        listView.getOnItemLongClickListener().onItemLongClick(listView, list(a).getView(b2, null, listView), b2, b2);
        // The positive button confirms the delete; idle runs the list refresh that follows it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, codeRows(id));
        assertEquals(-1, rowOf(a, "B2"));

        a.findViewById(R.id.btnClear).performClick();
        // Clear asks for confirmation, then removes every code of the active document.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertEquals(0, codeRows(id));
        assertEquals(0, list(a).getCount());
    }

    @Test
    public void cariExtraFillsTheSearchBoxAndFilters() {
        document("Shop A", "0", "A1", "QR_CODE", "B2", "QR_CODE");
        QrDataActivity a = openData("B2");
        // The extra goes into the search box, and the filter narrows the list to one row.
        assertEquals("B2", ((EditText) a.findViewById(R.id.textSearch)).getText().toString());
        assertEquals(1, list(a).getCount());
        assertEquals(0, rowOf(a, "B2"));
    }

    private static ArrayList<String> exportedCodes(File xls) throws Exception {
        Workbook w = Workbook.getWorkbook(xls);
        Sheet sheet = w.getSheet(0);
        ArrayList<String> codes = new ArrayList<>();
        // Reads column 1, the code column, from every row, header row included.
        for (int r = 0; r < sheet.getRows(); r++) codes.add(sheet.getCell(1, r).getContents());
        w.close();
        return codes;
    }

    @Test
    public void exportRunsAfterTheRewardedAdAndWritesTheCodesToXls() throws Exception {
        document("Shop A", "1", "A1", "QR_CODE", "B2", "CODE_128", "A1", "QR_CODE");
        QrDataActivity a = openData("");
        // In free mode the data screen loads a rewarded ad when it starts; idle lets that finish
        // before the export tap.
        idle(); // the rewarded ad loads
        a.findViewById(R.id.btnExport).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(); // the ad is shown, reports the reward and is dismissed; the export dialog opens
        File xls = new File(GeneralFunction.getLokasiData(), "stock.xls");
        // No file is written until the name dialog is confirmed.
        assertFalse(xls.exists());
        dialogOk("stock");
        assertTrue(xls.exists());
        // Codes come out in stored order with duplicates kept, under the "CODE" header, so the
        // export is not grouped.
        assertEquals(Arrays.asList("CODE", "A1", "B2", "A1"), exportedCodes(xls));
    }

    @Test
    public void proExportShowsNoAd() throws Exception {
        Session.isPro = true;
        document("Shop A", "1", "A1", "QR_CODE");
        QrDataActivity a = openData("");
        idle();
        a.findViewById(R.id.btnExport).performClick();
        // Pro mode skips the confirmation and the ad and goes straight to the name dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        dialogOk(null); // the document's name
        // The default name has the space replaced with an underscore: "Shop A" gives Shop_A.xls.
        assertEquals(Arrays.asList("CODE", "A1"), exportedCodes(new File(GeneralFunction.getLokasiData(), "Shop_A.xls")));
    }

    @Test
    public void generateWritesOnePngPerDistinctCode() throws Exception {
        Session.isPro = true;
        // C3 as the older screens save it: no barcode type
        document("Shop A", "1", "A1", "QR_CODE", "A1", "QR_CODE", "B2", "CODE_128", "C3", null);
        QrDataActivity a = openData("");
        a.findViewById(R.id.btnGenerate).performClick();
        String[] names = new File(GeneralFunction.getLokasiData() + "Generate/Shop_A/").list();
        Arrays.sort(names);
        assertArrayEquals(new String[]{"A1.png", "B2.png", "C3.png"}, names);
        for (String n : names) {
            byte[] head = new byte[4];
            try (FileInputStream in = new FileInputStream(GeneralFunction.getLokasiData() + "Generate/Shop_A/" + n)) {
                in.read(head);
            }
            // Each file must start with the PNG signature: 0x89 followed by "PNG".
            assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
        }
    }

    @Test
    public void deletingADocumentFromItsRowMenuRemovesItsCodes() {
        // The second call below leaves "Aaa" as the active document.
        String other = document("Other", "0", "Z9", "QR_CODE");
        String gone = document("Aaa", "0", "A1", "QR_CODE", "B2", "QR_CODE");
        QrDocumentFragment tab = documentsTab();
        RecyclerView rv = tab.requireView().findViewById(R.id.recyclerView);
        // Exact measure specs give the RecyclerView a size, so layout creates its row views.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        View row = rv.findViewHolderForAdapterPosition(0).itemView; // sorted by name: "Aaa"
        // The row shows how many codes its document holds.
        assertEquals("2 Data", ((TextView) row.findViewById(R.id.textJumlah)).getText().toString());
        row.findViewById(R.id.imageMenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();

        assertEquals(0, codeRows(gone));
        assertEquals(1, codeRows(other));
        // Only the "Other" document is left in the list.
        assertEquals(1, rv.getAdapter().getItemCount());
    }
}
