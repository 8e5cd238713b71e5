/*
 * Robolectric tests of the scanning path: a camera scan launched from Home, a scan from a picked
 * image, the result screen's actions for each kind of code, saving a code into documents, and
 * writing a code's PNG. Screens pass state through static Session fields. idfileaktif is the
 * active document, autoscan is a flag, and image_* hold a code read from an image until Home
 * consumes it. These fields are reset before each test. code() builds the extras the result and
 * view screens read, and decode() reads a bitmap back with ZXing.
 */
package com.landenia.bwi.barcodescanner.qrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.landenia.bwi.barcodescanner.NewHomeActivity;
import com.landenia.bwi.barcodescanner.R;
import com.landenia.bwi.barcodescanner.database.DatabaseManager;
import com.landenia.bwi.barcodescanner.database.TNewBarkode;
import com.landenia.bwi.barcodescanner.database.TNewFile;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

/** Issue 5: scanning from the QR Home tab, the result screen and the code image screen. */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    @Before
    public void reset() {
        // Session fields are static and shared by every screen, so each test starts with no active
        // document, autoscan at 0 and no pending image code.
        Session.isPro = false;
        Session.idfileaktif = "";
        Session.autoscan = "0";
        Session.image_kode = "";
    }

    /**
     * Builds the extras the result and view screens read: an empty id, the code text, QR_CODE as
     * the type and a fixed timestamp.
     */
    private static Intent code(Class<?> screen, String kode) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", "")
                .putExtra("kode", kode).putExtra("tipe", "QR_CODE").putExtra("tanggal", "2025-01-01 10:00:00");
    }

    private static String decode(Bitmap b) throws Exception {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // MultiFormatReader tries every format it knows and throws when none decodes, which fails
        // the test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void cameraScanFromHomeOpensResultScreenWithTheCode() {
        Session.idfileaktif = "7"; // a document opened earlier: a Home scan belongs to none
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Camera setting 1 makes the scan intent carry SCAN_CAMERA_ID 1.
        new Konfigurasi().setConfig(RuntimeEnvironment.getApplication(), Konfig.SETTING_CAMERA, "1");
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        home.findViewById(R.id.btnScan).performClick();
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(QrScannerActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(1, scan.getIntExtra("SCAN_CAMERA_ID", -1));
        // Starting a scan from Home clears the active document before the scanner opens.
        assertEquals("", Session.idfileaktif);

        // The scanner's result makes Home open the result screen with the code, its format and a
        // non-empty scan time.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent()
                .putExtra("SCAN_RESULT", "hello 123").putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        Intent result = shadowOf(home).getNextStartedActivity();
        assertEquals(QrResultCodeActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("hello 123", result.getStringExtra("kode"));
        assertEquals("QR_CODE", result.getStringExtra("tipe"));
        assertTrue(result.getStringExtra("tanggal").length() > 0);

        QrResultCodeActivity screen = Robolectric.buildActivity(QrResultCodeActivity.class, result).setup().get();
        // For a code not yet saved, save is shown, edit is hidden and the web search button is
        // shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnSave).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btnEdit).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnGoogle).getVisibility());
    }

    @Test
    public void scannedContactShowsAddContactWithItsNameAndPhone() {
        // Contact fields are separated by semicolons: name, then phone, then email.
        QrResultCodeActivity screen = Robolectric.buildActivity(QrResultCodeActivity.class,
                code(QrResultCodeActivity.class, "CONTACT;Budi Santoso;081234567890;budi@example.com")).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnContact).getVisibility());
        screen.findViewById(R.id.btnContact).performClick();
        Intent add = shadowOf(screen).getNextStartedActivity();
        // Add contact starts an insert intent carrying the name and phone.
        assertEquals(Intent.ACTION_INSERT, add.getAction());
        assertEquals("Budi Santoso", add.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("081234567890", add.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    public void scannedEmailAndSmsShowTheirSendActions() {
        QrResultCodeActivity mail = Robolectric.buildActivity(QrResultCodeActivity.class,
                code(QrResultCodeActivity.class, "EMAIL;budi@example.com;Order;Two boxes please")).setup().get();
        assertEquals(View.VISIBLE, mail.findViewById(R.id.btnEmail).getVisibility());
        mail.findViewById(R.id.btnEmail).performClick();
        // The email button starts a chooser; the send intent sits inside it under EXTRA_INTENT,
        // holding the address array and the subject.
        Intent send = shadowOf(mail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("budi@example.com", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Order", send.getStringExtra(Intent.EXTRA_SUBJECT));

        QrResultCodeActivity sms = Robolectric.buildActivity(QrResultCodeActivity.class,
                code(QrResultCodeActivity.class, "SMS;081234567890;See you at ten")).setup().get();
        // SMS codes show both call and SMS buttons. The SMS intent carries the number as address
        // and the text as sms_body.
        assertEquals(View.VISIBLE, sms.findViewById(R.id.btnCall).getVisibility());
        assertEquals(View.VISIBLE, sms.findViewById(R.id.btnSms).getVisibility());
        sms.findViewById(R.id.btnSms).performClick();
        Intent text = shadowOf(sms).getNextStartedActivity();
        assertEquals("081234567890", text.getStringExtra("address"));
        assertEquals("See you at ten", text.getStringExtra("sms_body"));
    }

    /** Picks a PNG in QrScannerActivity, then lets the Home tab read Session.image_* back. */
    private void pickImage(Bitmap image) throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect here.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        QrScannerActivity scanner = Robolectric.buildActivity(QrScannerActivity.class).setup().get();
        scanner.findViewById(R.id.btnScanImage).performClick();
        Intent chooser = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Returns the picked file's Uri as the chooser result; the scanner decodes it into
        // Session.image_* and closes.
        shadowOf(scanner).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void scanFromImageDecodesIntoSessionAndHomeShowsIt() throws Exception {
        // ZXing encodes the text as a 300 by 300 matrix, copied pixel by pixel into black and
        // white.
        BitMatrix m = new QRCodeWriter().encode("image code", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap qr = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++)
            for (int y = 0; y < 300; y++) qr.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        pickImage(qr);
        assertEquals("image code", Session.image_kode);
        assertEquals("QR_CODE", Session.image_tipe);
        // The time of reading is stored along with the code.
        assertTrue(Session.image_tanggal.length() > 0);

        // On start, Home sees the pending image code, opens the result screen with it and clears
        // image_kode to the empty string.
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(home).getNextStartedActivity();
        assertEquals(QrResultCodeActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("image code", result.getStringExtra("kode"));
        assertEquals("", Session.image_kode);

        // A plain white image holds no code.
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        pickImage(blank);
        // A failed read leaves image_kode null, unlike the empty string Home leaves after using a
        // code.
        assertNull(Session.image_kode);
    }

    /**
     * Opens a result screen for the code and presses save. The returned dialog has a name field
     * for a new document and a list of existing ones.
     */
    private static Dialog openSave(String kode) {
        QrResultCodeActivity screen = Robolectric.buildActivity(QrResultCodeActivity.class,
                code(QrResultCodeActivity.class, kode)).setup().get();
        screen.findViewById(R.id.btnSave).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void confirm() {
        // Saving shows an AlertDialog; pressing its positive button and idling lets the screen set
        // the active document and turn autoscan on.
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ArrayList<ArrayList<Object>> codesOf(DatabaseManager db, long file) {
        // The codes stored under one document id.
        return db.ambilSemuaBaris(TNewBarkode.TABLE, TNewBarkode.ROWS, TNewBarkode.FILE + "=" + file, null, null);
    }

    @Test
    public void resultScreenSavesIntoNewAndExistingDocument() {
        DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication());

        Dialog save = openSave("first");
        ((EditText) save.findViewById(R.id.textNew)).setText("Doc A");
        // A new document is created with DUPLIKAT 1, accepting repeated codes, and the code is
        // stored in it with its type.
        save.findViewById(R.id.btnSimpan).performClick();
        ArrayList<Object> docA = db.ambilBaris(TNewFile.TABLE, TNewFile.ROWS, TNewFile.NAMA + "='Doc A'");
        long idA = Long.parseLong(docA.get(TNewFile.I_ID).toString());
        assertEquals("1", docA.get(TNewFile.I_DUPLIKAT).toString());
        assertEquals("first", codesOf(db, idA).get(0).get(TNewBarkode.I_TEXT));
        assertEquals("QR_CODE", codesOf(db, idA).get(0).get(TNewBarkode.I_TIPE));
        confirm();
        assertEquals("" + idA, Session.idfileaktif);
        assertEquals("1", Session.autoscan);

        // An existing document that refuses duplicates: the first save goes in, the second is refused.
        Session.idfileaktif = "";
        // Doc B has DUPLIKAT 0, so it refuses a code it already holds.
        long idB = db.insertRowGetID(TNewFile.TABLE, new String[]{TNewFile.NAMA, TNewFile.DUPLIKAT}, new String[]{"Doc B", "0"});
        // Round 0 saves the code and confirms. Round 1 picks Doc B again and is refused with a
        // toast; no AlertDialog appears, so there is nothing to confirm.
        for (int round = 0; round < 2; round++) {
            save = openSave("second");
            ListView list = save.findViewById(R.id.listView);
            int at = 0;
            while (!((Map<?, ?>) list.getAdapter().getItem(at)).get("nama").equals("Doc B")) at++;
            list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
            if (round == 0) confirm();
        }
        assertEquals("Ups, code already exists", ShadowToast.getTextOfLatestToast());
        assertEquals(1, codesOf(db, idB).size());
        assertEquals("second", codesOf(db, idB).get(0).get(TNewBarkode.I_TEXT));
        assertEquals("" + idB, Session.idfileaktif);

        // Doc C refuses duplicates too, but only Doc B holds the code: it goes into Doc C.
        Session.idfileaktif = "";
        long idC = db.insertRowGetID(TNewFile.TABLE, new String[]{TNewFile.NAMA, TNewFile.DUPLIKAT}, new String[]{"Doc C", "0"});
        save = openSave("second");
        ListView list = save.findViewById(R.id.listView);
        // Picks Doc C at position 2, after Doc A and Doc B.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        confirm();
        assertEquals(1, codesOf(db, idC).size());
        db.close();
    }

    @Test
    public void viewScreenWritesThePngUnderGenerate() throws Exception {
        QrViewCodeActivity view = Robolectric.buildActivity(QrViewCodeActivity.class,
                code(QrViewCodeActivity.class, "https://x.id/a?b=1")).setup().get();
        view.findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The file name is the code text with ':', '/', '.', '?' and '=' dropped, plus .png, under
        // BarcodeScanner/Generate in external storage.
        File written = new File(Environment.getExternalStorageDirectory(), "BarcodeScanner/Generate/httpsxidab1.png");
        assertTrue(written.exists());
        // Decoding the written PNG gives back the full code text.
        assertEquals("https://x.id/a?b=1", decode(BitmapFactory.decodeStream(new FileInputStream(written))));
        // After saving, an AlertDialog is showing and the screen stays open.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(view.isFinishing());
    }
}
