/*
 * Runs the PDF scanner flow under Robolectric: creating, renaming and deleting folders from the
 * home screen, capturing and rotating a scanned page, reordering pages, and exporting to a PDF
 * that PDFBox reads back. Folders live under root, the PdfScanner directory of the app data
 * location. Pages are PNG files named 1.png, 2.png and so on, and their widths record their
 * original order. The helpers start activities and call idle after each action, so posted work and
 * dialogs settle before anything is asserted.
 */
package com.landenia.bwi.barcodescanner.pdfscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.landenia.bwi.barcodescanner.NewHomeActivity;
import com.landenia.bwi.barcodescanner.R;
import com.landenia.bwi.barcodescanner.fungsi.GeneralFunction;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;
import com.websitebeaver.documentscanner.DocumentScannerActivity;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PdfScannerTest {

    /**
     * Shared by every test. Each test makes its own folder under it with mkdirs, which returns
     * false if the folder already exists.
     */
    File root = new File(GeneralFunction.getLokasiData() + "PdfScanner");

    @Before
    public void setUp() {
        // Free mode, so every export goes through the rewarded-ad step.
        Session.isPro = false;
    }

    /**
     * Runs every task queued on the main looper, including posted UI updates and dialog callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a solid red PNG of the given size. A page can later be told apart by its width, and
     * its colour can be checked in a rendered PDF.
     */
    private static File png(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Activity start(Class<? extends Activity> type, Intent intent) {
        // setup runs create, start and resume, and idle then drains the work those steps posted.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs the create/rename screen opened by the home screen with the given name and OK. */
    private static void nameFolder(Intent opened, String name) {
        // The same screen serves both create and rename, so the intent must target it in both
        // cases.
        assertEquals(PdfCreateFolderActivity.class.getName(), opened.getComponent().getClassName());
        Activity create = start(PdfCreateFolderActivity.class, opened);
        ((EditText) create.findViewById(R.id.textNama)).setText(name);
        create.findViewById(R.id.btnOk).performClick();
        // OK finishes the screen only when the name is accepted.
        assertTrue(create.isFinishing());
    }

    private static RecyclerView reload(ActivityController<NewHomeActivity> home) {
        // The test relies on a full cycle from pause back to resume to refresh the list after a
        // folder changes on disk.
        home.pause().stop().restart().start().resume();
        idle();
        RecyclerView list = home.get().findViewById(R.id.recyclerView);
        // RecyclerView creates child views only during layout, so it must be measured and laid out
        // at 600 by 1000 before getChildAt returns a row.
        list.measure(0, 0);
        list.layout(0, 0, 600, 1000);
        return list;
    }

    @Test
    public void folderIsCreatedRenamedAndDeletedFromTheHomeScreen() {
        ActivityController<NewHomeActivity> home = Robolectric.buildActivity(NewHomeActivity.class).setup();
        idle();
        // Switches the home screen to the PDF section, whose add button starts the folder screen.
        home.get().findViewById(R.id.menuPdf).performClick();
        idle();

        home.get().findViewById(R.id.btnTambah).performClick();
        nameFolder(shadowOf(home.get()).getNextStartedActivity(), "Doc A");
        File created = new File(root, "Doc A");
        assertTrue(created.isDirectory());

        RecyclerView list = reload(home);
        assertEquals(1, list.getAdapter().getItemCount());
        // Row 0 is the only folder. Its menu icon opens a dialog with edit and delete.
        list.getChildAt(0).findViewById(R.id.imageMenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEdit).performClick();
        Intent edit = shadowOf(home.get()).getNextStartedActivity();
        // Rename receives the folder's current path in the "path" extra.
        assertEquals(created.getPath(), edit.getStringExtra("path"));
        nameFolder(edit, "Doc B");
        // The rename moves the directory, so nothing is left at the old path.
        assertFalse(created.exists());
        assertTrue(new File(root, "Doc B").isDirectory());

        list = reload(home);
        list.getChildAt(0).findViewById(R.id.imageMenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        // Delete asks for confirmation first; only btnYes removes the folder.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertFalse(new File(root, "Doc B").exists());
        // The same adapter must drop the row without another reload.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** Taps save and waits until the page editor has written the page and closed. */
    private static void save(Activity scanner) throws Exception {
        scanner.findViewById(R.id.btnSimpan).performClick();
        // Saving can finish off the main thread. The loop polls up to 2000 times at 10 ms, about
        // 20 seconds, and idles the looper so the finishing callback can run.
        for (int i = 0; i < 2000 && !scanner.isFinishing(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void scannedPageIsRotatedAndSavedAsPng() throws Exception {
        File folder = new File(root, "Scans");
        assertTrue(folder.mkdirs());
        // 40 wide by 20 high, so a quarter turn shows up as swapped sides.
        File cropped = png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "cropped.png"), 40, 20);

        // An empty "image" extra makes the screen start the document scanner instead of opening an
        // existing page.
        Activity scanner = start(PdfScannerActivity.class, new Intent()
                .putExtra("folder", folder.getPath()).putExtra("image", ""));
        Intent scan = shadowOf(scanner).getNextStartedActivity();
        assertEquals(DocumentScannerActivity.class.getName(), scan.getComponent().getClassName());
        // Returns the cropped file's path in the "croppedImageResults" list, the way the document
        // scanner does.
        shadowOf(scanner).receiveResult(scan, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("croppedImageResults", new ArrayList<>(Arrays.asList(cropped.getPath()))));
        idle();

        // One rotate turns the page a quarter, so the saved page should be 20 wide and 40 high.
        scanner.findViewById(R.id.iconRotate).performClick();
        save(scanner);
        File[] pages = folder.listFiles();
        assertEquals(1, pages.length);
        assertTrue(pages[0].getName().endsWith(".png"));
        // A PNG file starts with byte 0x89 followed by "PNG", so bytes 1 to 3 confirm the format
        // whatever the file is named.
        byte[] head = Arrays.copyOf(Files.readAllBytes(pages[0].toPath()), 4);
        assertEquals("PNG", new String(head, 1, 3, StandardCharsets.US_ASCII));
        Bitmap saved = BitmapFactory.decodeFile(pages[0].getPath());
        assertEquals(20, saved.getWidth());
        assertEquals(40, saved.getHeight());
    }

    @Test
    public void secondPageMovesUpAndExportWritesOnePdfPagePerImage() throws Exception {
        File folder = new File(root, "My Doc");
        assertTrue(folder.mkdirs());
        // Widths 10, 20 and 30 mark the pages 1.png, 2.png and 3.png.
        for (int i = 1; i <= 3; i++) png(new File(folder, i + ".png"), 10 * i, 10);

        Activity view = start(PdfFolderViewActivity.class, new Intent()
                .putExtra("nama", "My Doc").putExtra("path", folder.getPath()));
        ((LinearLayout) view.findViewById(R.id.layoutKonten)).getChildAt(1).performClick();
        // The click above selected page 2. Moving it up swaps the file contents, so 1.png now has
        // width 20 and 2.png has width 10.
        view.findViewById(R.id.btnMoveUp).performClick();
        assertEquals(20, BitmapFactory.decodeFile(new File(folder, "1.png").getPath()).getWidth());
        assertEquals(10, BitmapFactory.decodeFile(new File(folder, "2.png").getPath()).getWidth());

        // Export asks for confirmation, and its positive button starts the ad step.
        view.findViewById(R.id.btnExport).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle(); // the rewarded ad stand-in shows, rewards, then the export runs
        // The PDF is named after the folder with the space replaced: "My Doc" gives My_Doc.pdf.
        try (PDDocument pdf = Loader.loadPDF(new File(folder, "My_Doc.pdf"))) {
            assertEquals(3, pdf.getNumberOfPages());
            // 595 by 842 points is A4. The page keeps that size even though the third image is
            // only 30 by 10 pixels.
            assertEquals(595, pdf.getPage(2).getMediaBox().getWidth(), 0);
            assertEquals(842, pdf.getPage(2).getMediaBox().getHeight(), 0);
        }

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The dialog shown after export offers to open the PDF; idle lets the view intent start.
        idle();
        Intent open = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The file is handed over through the app's FileProvider authority, not as a file path.
        assertEquals("com.landenia.bwi.barcodescanner.DocumentScannerFileProvider", open.getData().getAuthority());
    }

    @Test
    public void pagesMoveOnePlaceWhenTheFolderIsNotListedInNameOrder() throws Exception {
        File folder = new File(root, "Mixed");
        assertTrue(folder.mkdirs());
        // Made out of name order; the test needs a listing that is not in name order.
        for (int i : new int[]{4, 1, 6, 2, 5, 3}) png(new File(folder, i + ".png"), 10 * i, 10);
        // Checks that the listing differs from sorted order. If the file system listed the names
        // sorted, the test would not cover this case.
        assertFalse(Arrays.equals(folder.list(), Arrays.stream(folder.list()).sorted().toArray()));
        Activity view = start(PdfFolderViewActivity.class, new Intent()
                .putExtra("nama", "Mixed").putExtra("path", folder.getPath()));
        LinearLayout pages = view.findViewById(R.id.layoutKonten);

        // Clicking child i selects the page at position i. Moving it up from positions 5 down to 1
        // lifts the 60-wide page to the top, and every other page shifts down one place.
        for (int i = 5; i > 0; i--) { // the last page up to the top
            pages.getChildAt(i).performClick();
            view.findViewById(R.id.btnMoveUp).performClick();
        }
        // Entry k of the string is the width of k.png, so 60 first means 1.png now holds what
        // 6.png held.
        assertEquals("60 10 20 30 40 50", widths(folder));
        // Each pass selects the page moved on the previous pass, because moving it down put it at
        // position i.
        for (int i = 0; i < 5; i++) { // and down to the bottom again
            pages.getChildAt(i).performClick();
            view.findViewById(R.id.btnMoveDown).performClick();
        }
        assertEquals("10 20 30 40 50 60", widths(folder));
    }

    /**
     * Reads 1.png to 6.png in order and joins their widths with spaces, e.g. "10 20 30 40 50 60".
     */
    private static String widths(File folder) {
        StringBuilder widths = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            widths.append(i > 1 ? " " : "").append(BitmapFactory.decodeFile(new File(folder, i + ".png").getPath()).getWidth());
        }
        return widths.toString();
    }

    @Test
    public void exportedPageHoldsOnlyThePageImageOfASelectedPage() throws Exception {
        File folder = new File(root, "Marked");
        assertTrue(folder.mkdirs());
        File page = png(new File(folder, "1.png"), 10, 10);
        Intent open = new Intent().putExtra("nama", "Marked").putExtra("path", folder.getPath());
        // This first start only measures how wide the list draws a page image, so the page can be
        // redrawn at exactly that size.
        int side = ((LinearLayout) start(PdfFolderViewActivity.class, open).findViewById(R.id.layoutKonten))
                .getChildAt(0).findViewById(R.id.imageView).getWidth();
        // Overwrites 1.png with a square of that side.
        png(page, side, side); // as wide as the list shows a page

        Activity view = start(PdfFolderViewActivity.class, open);
        ((LinearLayout) view.findViewById(R.id.layoutKonten)).getChildAt(0).performClick();
        // Selecting the page marks it in the list, and the export must not copy that marking.
        idle();
        view.findViewById(R.id.btnExport).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Free mode, so the ad step runs during idle before the file is written.
        idle();
        try (PDDocument pdf = Loader.loadPDF(new File(folder, "Marked.pdf"))) {
            // The renderer's default scale gives one pixel per point, so x 297 is mid-page across
            // and y 421 and 835 fall at the middle and near the bottom of the 842-high page.
            BufferedImage drawn = new PDFRenderer(pdf).renderImage(0);
            assertEquals(Color.RED, drawn.getRGB(297, 421)); // no selection overlay
            assertEquals(Color.RED, drawn.getRGB(297, 835)); // no path text below the image
        }
    }

    @Test
    public void rotateAfterACancelledScanLeavesTheEditorOpen() {
        File folder = new File(root, "Cancelled");
        assertTrue(folder.mkdirs());
        Activity scanner = start(PdfScannerActivity.class, new Intent()
                .putExtra("folder", folder.getPath()).putExtra("image", ""));
        // The cancelled result carries no data, so no page is loaded when rotate is tapped.
        shadowOf(scanner).receiveResult(shadowOf(scanner).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        idle();
        scanner.findViewById(R.id.iconRotate).performClick();
        // Rotating with no page loaded must not finish the screen.
        assertFalse(scanner.isFinishing());
    }
}
