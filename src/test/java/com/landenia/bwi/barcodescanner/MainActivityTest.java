/*
 * Runs MainActivity through the same file flow as the older home screen, reusing
 * HomeActivityTest's static helpers to create files, scan, open screens and count rows. The first
 * test checks that a repeated code is refused in a file that refuses duplicates. The second checks
 * that a file allowing duplicates keeps that rule when its name is entered again.
 */
package com.landenia.bwi.barcodescanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void createScansIntoNewFileAndOpenListsIt() {
        // reset is the other class's @Before and does not run here on its own, so each test calls
        // it itself.
        new HomeActivityTest().reset(); // the same start as the older home screen's tests: camera allowed, beeps play
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent capture = HomeActivityTest.createFile(main, "Stock");
        capture = HomeActivityTest.scan(main, capture, "M1");
        assertEquals("Success Add Code\nM1", ShadowToast.getTextOfLatestToast());
        // After a successful add the capture screen is started again at once, ready for the next
        // code.
        assertEquals(ScanBarcodeActivity.class.getName(), capture.getComponent().getClassName());
        HomeActivityTest.scan(main, capture, "M1");
        // Unlike the home screen, MainActivity reports the repeat with a toast, and the row count
        // stays at one.
        assertEquals("Code Already Exists\nM1", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(1), HomeActivityTest.countsByFile("M1").get("Stock"));

        main.findViewById(R.id.btnOpen).performClick();
        OpenFileActivity open = HomeActivityTest.start(OpenFileActivity.class,
                HomeActivityTest.nextStarted(main, OpenFileActivity.class));
        // The only file, Stock, is the first row, under its nama key.
        assertEquals("Stock", ((Map<?, ?>) ((ListView) open.findViewById(R.id.listView))
                .getAdapter().getItem(0)).get("nama"));
    }

    @Test
    public void reopenedFileKeepsItsOwnDuplicateRule() {
        new HomeActivityTest().reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnCreate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.textNama)).setText("Multi");
        // Ticking the checkbox before OK makes Multi allow duplicates.
        dialog.findViewById(R.id.btnOk).performClick();
        HomeActivityTest.scan(main, HomeActivityTest.nextStarted(main, ScanBarcodeActivity.class), "M2");
        HomeActivityTest.scan(main, HomeActivityTest.createFile(main, "Single"), "M2");
        // typing the name of the file that allows duplicates reopens it with its own rule
        HomeActivityTest.scan(main, HomeActivityTest.createFile(main, "Multi"), "M2");
        assertEquals("Success Add Code\nM2", ShadowToast.getTextOfLatestToast());
        // Multi holds two rows of M2: the first scan and the one made after reopening it.
        assertEquals(Integer.valueOf(2), HomeActivityTest.countsByFile("M2").get("Multi"));
    }
}
