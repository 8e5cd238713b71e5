/*
 * Robolectric tests of the guestbook list screen. Each test presses the screen's buttons and fills
 * its dialogs, then compares the guest table, read through DatabaseManager, with the row count of
 * the RecyclerView adapter. start() must run first, because row() and guests() read the activity
 * field it sets. Tests that need stored guests insert them before start(), so the list loads them
 * when the screen opens. The generate test reads each written PNG back and decodes it with ZXing.
 */
package com.landenia.bwi.barcodescanner.qrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.landenia.bwi.barcodescanner.R;
import com.landenia.bwi.barcodescanner.database.DatabaseManager;
import com.landenia.bwi.barcodescanner.database.TGuest;
import com.landenia.bwi.barcodescanner.fungsi.GeneralFunction;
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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class QrGuestbookListActivityTest {

    /**
     * Set only by start(), and null until then, so the helpers below fail if they are called
     * first.
     */
    private QrGuestbookListActivity activity;

    @Before
    public void setUp() {
        // Session fields are static and outlive a single test in the same run, so each test starts
        // with this flag back at false.
        Session.isPro = false;
    }

    private void start() {
        activity = Robolectric.buildActivity(QrGuestbookListActivity.class).setup().get();
        // Runs the work the activity posted to the main looper while starting, so the list is
        // filled before the first assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fill(String nama, String alamat) {
        // The add and edit forms share these view ids, so one helper fills either. After a refused
        // save the same form stays the latest dialog and can be filled again, as the empty-address
        // step shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.textNama)).setText(nama);
        ((EditText) dialog.findViewById(R.id.textAlamat)).setText(alamat);
        dialog.findViewById(R.id.btnOk).performClick();
    }

    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A RecyclerView creates no view holders until it is measured and laid out; without this
        // step findViewHolderForAdapterPosition returns null. The fixed 720 by 1280 size leaves
        // room for the few rows these tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The guests stored, by name, and the number of rows the list shows. */
    private String guests() {
        DatabaseManager db = new DatabaseManager(activity);
        List<String> out = new ArrayList<>();
        // Ordered by name, so guests come back alphabetically whatever their insert order: the
        // second guest added is listed first.
        for (ArrayList<Object> r : db.ambilSemuaBaris(TGuest.TABLE, TGuest.ROWS, null, TGuest.NAMA, null)) {
            out.add(r.get(TGuest.I_NAMA) + ";" + r.get(TGuest.I_ALAMAT));
        }
        db.close();
        // The list prints in brackets with comma separators, giving strings of the form
        // [name;address, name;address] shown 2. One string then checks the database and the screen
        // together.
        return out + " shown " + ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void addEditDeleteAndClearGuests() {
        start();
        activity.findViewById(R.id.btnTambah).performClick();
        // An empty address is refused with a toast and nothing is stored; the next fill() reuses
        // the same open form.
        fill("Budi", "");
        assertEquals("Insert address", ShadowToast.getTextOfLatestToast());
        fill("Budi", "Jl. Mawar 1");
        activity.findViewById(R.id.btnTambah).performClick();
        fill("Ani", "Jl. Melati 2");
        assertEquals("[Ani;Jl. Melati 2, Budi;Jl. Mawar 1] shown 2", guests());

        // Row 1 holds the guest added first, so the screen lists guests in the same name order as
        // guests(). The click opens the edit form prefilled with that guest.
        row(1).performClick();
        assertEquals("Budi", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.textNama)).getText().toString());
        fill("Budi Santoso", "Jl. Mawar 1");
        assertEquals("[Ani;Jl. Melati 2, Budi Santoso;Jl. Mawar 1] shown 2", guests());

        // A long click asks for confirmation in an AlertDialog; the delete and the list refresh
        // run on the main looper, hence the idle before the check.
        row(0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Budi Santoso;Jl. Mawar 1] shown 1", guests());

        // Clearing goes through a custom dialog with its own yes button, not an AlertDialog.
        activity.findViewById(R.id.btnClear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertEquals("[] shown 0", guests());
    }

    @Test
    public void editingAPresentGuestKeepsTheAttendance() {
        DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication());
        // HADIR 1 marks the guest present; the edit below changes name and address and must leave
        // this value at 1.
        db.insertRow(TGuest.TABLE, new String[]{TGuest.NAMA, TGuest.ALAMAT, TGuest.HADIR}, new String[]{"Budi", "Jl. Mawar 1", "1"});
        db.close();
        start();
        row(0).performClick();
        fill("Budi Santoso", "Jl. Mawar 2");
        db = new DatabaseManager(activity);
        ArrayList<Object> guest = db.ambilSemuaBaris(TGuest.TABLE, TGuest.ROWS, null, null, null).get(0);
        db.close();
        assertEquals("Budi Santoso;Jl. Mawar 2;1", guest.get(TGuest.I_NAMA) + ";" + guest.get(TGuest.I_ALAMAT) + ";" + guest.get(TGuest.I_HADIR));
    }

    @Test
    public void generateWritesOneDecodableQrPerGuestAfterTheRewardedAd() throws Exception {
        DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication());
        db.insertRow(TGuest.TABLE, new String[]{TGuest.NAMA, TGuest.ALAMAT, TGuest.HADIR}, new String[]{"Budi", "Jl. Mawar 1", "0"});
        db.insertRow(TGuest.TABLE, new String[]{TGuest.NAMA, TGuest.ALAMAT, TGuest.HADIR}, new String[]{"Ani", "Jl. Melati 2", "0"});
        db.close();
        start();

        // Generation waits for confirmation in an AlertDialog, and the files exist only after the
        // main looper runs.
        activity.findViewById(R.id.btnGenerate).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        File[] files = new File(GeneralFunction.getLokasiData() + "Generate/GuestBook/").listFiles();
        assertEquals(2, files.length);
        // listFiles gives no set order, so the decoded texts go into a sorted set before
        // comparing.
        TreeSet<String> texts = new TreeSet<>();
        for (File f : files) {
            byte[] png = Files.readAllBytes(f.toPath());
            Bitmap b = BitmapFactory.decodeByteArray(png, 0, png.length);
            int[] px = new int[b.getWidth() * b.getHeight()];
            b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
            // The PNG is turned into ARGB pixels for ZXing's luminance source; QRCodeReader throws
            // if it finds no QR code, which fails the test.
            texts.add(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText());
        }
        // One code per guest, each holding the guest's name and address joined by a semicolon.
        assertEquals("[Ani;Jl. Melati 2, Budi;Jl. Mawar 1]", texts.toString());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Generate/GuestBook/"));
    }
}
