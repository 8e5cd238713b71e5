/*
 * Drives the older home screen end to end under Robolectric. Files are created through the name
 * dialog, codes are fed to the capture screen's decoder as if the camera had read them, and
 * results go back to the caller through receiveResult. Static helpers chain those steps:
 * createFile yields the capture intent, scan turns it into the next started intent, and start,
 * nextStarted, clickRow, codes and countsByFile open and read the screens and the database. Static
 * Session fields carry state between screens, so reset puts them back before each test.
 * MainActivityTest calls these same helpers.
 */
package com.landenia.bwi.barcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.landenia.bwi.barcodescanner.database.DatabaseManager;
import com.landenia.bwi.barcodescanner.database.TBarkode;
import com.landenia.bwi.barcodescanner.database.TFile;
import com.landenia.bwi.barcodescanner.database.TNewFile;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;
import com.landenia.bwi.barcodescanner.qrscanner.QrDataActivity;
import com.landenia.bwi.barcodescanner.qrscanner.QrPosActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void reset() {
        // Session fields are static and outlive a test, so each one the screens read is set back
        // here: free version, no active file, auto scan off, no image code and no delay between
        // scans.
        Session.isPro = false;
        Session.idfileaktif = "";
        Session.autoscan = "0";
        Session.image_kode = "";
        Session.DELAY = 0;
        // Gives every MediaPlayer source an empty media info, so the beeps played after a scan can
        // be prepared instead of failing on an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Camera and storage permissions are granted up front so no screen stops at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idling the main looper runs anything posted during setup before the test looks at the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Clicks btnCreate, types the name and OK; returns the capture screen's intent. */
    static Intent createFile(Activity activity, String name) {
        activity.findViewById(R.id.btnCreate).performClick();
        // The name dialog is the latest dialog shown after the click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.textNama)).setText(name);
        dialog.findViewById(R.id.btnOk).performClick();
        // Fails unless the OK click started the capture screen.
        return nextStarted(activity, ScanBarcodeActivity.class);
    }

    /** Opens the capture screen, hands its decoder the code as the camera would, and returns its result to the caller. */
    static Intent scan(Activity activity, Intent capture, String code) {
        ScanBarcodeActivity scanner = start(ScanBarcodeActivity.class, capture);
        BarcodeView camera = ((DecoratedBarcodeView) scanner.findViewById(R.id.zxing_barcode_scanner)).getBarcodeView();
        // The BarcodeView keeps its decode callback in a private field, read here by reflection;
        // sending it a decode-succeeded message is the path a real camera decode takes.
        Handler.Callback decoder = ReflectionHelpers.getField(camera, "resultCallback");
        // The result wraps the code as QR_CODE text with no raw bytes or result points, and no
        // source image.
        decoder.handleMessage(Message.obtain(null, R.id.zxing_decode_succeeded,
                new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null)));
        shadowOf(Looper.getMainLooper()).idle();
        // Hands the capture screen's result code and intent to the caller as onActivityResult
        // would, matched to the intent that started it.
        shadowOf(activity).receiveResult(capture, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the next activity the caller started, or null when it started none, as when a
        // refusal dialog or a delay holds the next scan back.
        return shadowOf(activity).getNextStartedActivity();
    }

    static Intent nextStarted(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Throws a NullPointerException rather than failing the assertion when nothing was
        // started.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void clickRow(ListView listView, int position) {
        // Uses the position as the row id too.
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
    }

    static String codes(QrDataActivity data) {
        ListAdapter adapter = ((ListView) data.findViewById(R.id.listView)).getAdapter();
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each adapter item is a map whose kode entry is the scanned code, so two rows give,
            // for example, "B2 A1".
            codes.append(((Map<?, ?>) adapter.getItem(i)).get("kode")).append(' ');
        }
        return codes.toString().trim();
    }

    /**
     * Counts the stored rows of the given code in each file, keyed by file name. For every row of
     * the file table it queries the barcode table by that file id and code. A file without the
     * code maps to 0, and a name absent from the map means no file of that name; if two files
     * share a name, the one read last wins.
     */
    static Map<String, Integer> countsByFile(String code) {
        DatabaseManager dm = new DatabaseManager(RuntimeEnvironment.getApplication());
        Map<String, Integer> counts = new HashMap<>();
        for (Object row : dm.ambilSemuaBaris(TFile.getTABLE(), TFile.getROWS(), null, null, null)) {
            String id = ((List<?>) row).get(TFile.getIndexId()).toString();
            int n = dm.ambilSemuaBaris(TBarkode.getTABLE(), TBarkode.getROWS(), TBarkode.getFILE() + "='" + id
                    + "' AND " + TBarkode.getKODE() + "='" + code + "'", null, null).size();
            counts.put(((List<?>) row).get(TFile.getIndexNama()).toString(), n);
        }
        // Closed here because every call opens its own DatabaseManager.
        dm.close();
        return counts;
    }

    @Test
    public void createdFileScansOpenAndSearchInQrDataActivity() {
        HomeActivity home = home();
        Intent capture = createFile(home, "Shop");
        capture = scan(home, capture, "A1");
        // The toast text joins the message and the code with a newline.
        assertEquals("Success Add Code\nA1", ShadowToast.getTextOfLatestToast());
        capture = scan(home, capture, "B2");
        // the file does not allow duplicates: the same code again is refused, the loop goes on after Ok
        assertNull(scan(home, capture, "A1"));
        assertEquals("Code Already Exists\nA1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Pressing the positive button dismisses the alert; idling then lets the capture screen
        // start again, which nextStarted checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        nextStarted(home, ScanBarcodeActivity.class);

        home.findViewById(R.id.btnOpen).performClick();
        // OpenFileActivity is built from the very intent the home screen issued, so any extras it
        // carries reach the file list.
        OpenFileActivity open = start(OpenFileActivity.class, nextStarted(home, OpenFileActivity.class));
        clickRow((ListView) open.findViewById(R.id.listView), 0);
        QrDataActivity data = start(QrDataActivity.class, nextStarted(open, QrDataActivity.class));
        // Opening the row makes Shop the active file in Session.
        assertEquals("Shop", Session.fileaktif);
        // both codes, newest first; two scans within one second share their time
        assertTrue(codes(data).equals("B2 A1") || codes(data).equals("A1 B2"));

        // search: the scanned code is found in the file, which opens with the code in its search box
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_search);
        // On the search tab a scanned code starts a search rather than a save, and the intent
        // carries the code in its kode extra.
        Intent found = scan(home, nextStarted(home, ScanBarcodeActivity.class), "A1");
        assertEquals("A1", found.getStringExtra("kode"));
        SearchActivity search = start(SearchActivity.class, found);
        clickRow((ListView) search.findViewById(R.id.listView), 0);
        data = start(QrDataActivity.class, nextStarted(search, QrDataActivity.class));
        // The search hit passes the code on, so the data screen opens filtered to A1 alone.
        assertEquals("A1", ((EditText) data.findViewById(R.id.textSearch)).getText().toString());
        assertEquals("A1", codes(data));
    }

    @Test
    public void quickScanSavesIntoNewFile() {
        HomeActivity home = home();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_scan);
        // The scan tab sends the code to the quick scan screen instead of into a file.
        Intent quick = scan(home, nextStarted(home, ScanBarcodeActivity.class), "www.example.org");
        QuickScanActivity activity = start(QuickScanActivity.class, quick);
        // Saving from the menu opens a dialog that asks for a new file name.
        shadowOf(activity).clickMenuItem(R.id.action_save);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.textNew)).setText("Quick");
        dialog.findViewById(R.id.btnSimpan).performClick();
        assertEquals("Success save code", ShadowToast.getTextOfLatestToast());
        // Exactly one row of the code lands in the new file Quick.
        assertEquals(Integer.valueOf(1), countsByFile("www.example.org").get("Quick"));
        // the new file carries the duplicate flag the Documents tab reads
        DatabaseManager dm = new DatabaseManager(RuntimeEnvironment.getApplication());
        // I_DUPLIKAT is a column index into the row ambilBaris returns; "0" is the value stored
        // for a file created this way.
        assertEquals("0", dm.ambilBaris(TNewFile.TABLE, TNewFile.ROWS, TNewFile.NAMA + "='Quick'").get(TNewFile.I_DUPLIKAT));
        dm.close();
    }

    @Test
    public void receivedImageDecodesIntoQuickScan() throws Exception {
        // A 200 by 200 QR matrix of IMG-42 is copied pixel by pixel into an RGB image: set modules
        // become black (0), the rest white (0xFFFFFF).
        BitMatrix matrix = new QRCodeWriter().encode("IMG-42", BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        // ImageIO writes the PNG into the app's cache directory, so every route below decodes the
        // same picture.
        ImageIO.write(image, "png", png);

        // Route one is a VIEW intent with a file URI; the home screen decodes the image while it
        // is being created and starts quick scan with the code.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(png), "image/png")).setup().get();
        assertEquals("IMG-42", nextStarted(home, QuickScanActivity.class).getStringExtra("kode"));

        // another app shares it as a content URI
        Uri shared = Uri.parse("content://com.example.share/files/qr.png");
        // The content resolver shadow serves this stream for the URI; each route gets its own
        // FileInputStream because a stream can be read only once.
        shadowOf(home.getContentResolver()).registerInputStream(shared, new FileInputStream(png));
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(Intent.ACTION_VIEW).setDataAndType(shared, "image/png")).setup().get();
        assertEquals("IMG-42", nextStarted(home, QuickScanActivity.class).getStringExtra("kode"));

        // the gallery hands back a document URI
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A42");
        shadowOf(home.getContentResolver()).registerInputStream(picked, new FileInputStream(png));
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_image);
        // The image tab starts a picker, taken here as the next started intent; answering it with
        // RESULT_OK and the document URI runs the same decode a picked image would.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("IMG-42", nextStarted(home, QuickScanActivity.class).getStringExtra("kode"));
    }

    @Test
    public void savedSettingsDriveTheScanLoop() {
        // A null intent is enough to start the settings screen.
        SettingActivity setting = start(SettingActivity.class, null);
        ((EditText) setting.findViewById(R.id.textDelay)).setText("2");
        ((Spinner) setting.findViewById(R.id.spinnerSuccess)).setSelection(2);
        ((CheckBox) setting.findViewById(R.id.checkboxMerge)).setChecked(true);
        // The up button leaves settings; the statics are then cleared, so the delay and sound that
        // follow can only come from what the settings screen stored.
        shadowOf(setting).clickMenuItem(android.R.id.home);
        Session.DELAY = 0;
        Session.SOUND_SUCCESS = "";

        HomeActivity home = home();
        List<ShadowMediaPlayer> played = new ArrayList<>();
        // Records every MediaPlayer the app creates, so the last one is the beep played for the
        // scan.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(shadow));
        // With a 2 second delay nothing restarts right after the save, so scan returns null.
        assertNull(scan(home, createFile(home, "Slow"), "S1"));
        // Spinner position 2 leads to the R.raw.sukses2 sound.
        assertEquals(R.raw.sukses2, played.get(played.size() - 1).getSourceResId());
        // Advancing the main looper by the saved delay lets the postponed restart of the capture
        // screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        nextStarted(home, ScanBarcodeActivity.class);
        // "show totals" reaches the data screen the older screens open
        QrDataActivity data = start(QrDataActivity.class, new Intent().putExtra("cari", ""));
        // Item 0 carries the total under jumlah: one code saved, shown as "1 data".
        assertEquals("1 data", ((Map<?, ?>) ((ListView) data.findViewById(R.id.listView)).getAdapter().getItem(0)).get("jumlah"));
    }

    @Test
    public void reopenedFileKeepsItsOwnDuplicateRule() {
        HomeActivity home = home();
        // Does the same steps as createFile, but with the checkbox ticked before OK so that Multi
        // allows duplicates.
        home.findViewById(R.id.btnCreate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.textNama)).setText("Multi");
        dialog.findViewById(R.id.btnOk).performClick();
        scan(home, nextStarted(home, ScanBarcodeActivity.class), "SKU-1001");
        // SKU-1001 now sits in both files, so the search below finds two hits.
        scan(home, createFile(home, "Single"), "SKU-1001");

        // a search hit opens the file that allows duplicates with its box ticked
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_search);
        SearchActivity search = start(SearchActivity.class, scan(home, nextStarted(home, ScanBarcodeActivity.class), "SKU-1001"));
        ListView hits = search.findViewById(R.id.listView);
        // The order of the two hits is not fixed, so the row is chosen by its filename.
        clickRow(hits, ((Map<?, ?>) hits.getAdapter().getItem(0)).get("filename").equals("Multi") ? 0 : 1);
        QrDataActivity data = start(QrDataActivity.class, nextStarted(search, QrDataActivity.class));
        assertTrue(((CheckBox) data.findViewById(R.id.checkboxDuplicate)).isChecked());

        // typing the name of the file that refuses them reopens it with its own rule
        assertNull(scan(home, createFile(home, "Single"), "SKU-1001"));
        // Single was created without the duplicate box, so its code is refused again even right
        // after Multi was opened with duplicates allowed.
        assertEquals("Code Already Exists\nSKU-1001", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void proDialogReportsNotSupportedAndAlatOpensPos() {
        HomeActivity home = home();
        ((ViewGroup) home.findViewById(R.id.header)).getChildAt(2).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_pro, 0);
        // The pro item ends in this toast and leaves isPro off.
        assertEquals("Subscriptions not supported on your device yet. Sorry!", ShadowToast.getTextOfLatestToast());
        assertFalse(Session.isPro);

        home.findViewById(R.id.btnPos).performClick();
        nextStarted(home, QrPosActivity.class);
    }
}
