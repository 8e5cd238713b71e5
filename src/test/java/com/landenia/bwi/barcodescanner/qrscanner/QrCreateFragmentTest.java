/*
 * Covers the Create tab of the home screen. Each entry button takes input and hands one encoded
 * text to QrViewCodeActivity. enter fills a dialog's EditText fields in the order a depth-first
 * walk of its view tree finds them, presses Ok, and returns the intent that was started, or null
 * when validation stopped it. Tests cover the encoding for each entry type, the messages for empty
 * or invalid input, and the installed-app picker.
 */
package com.landenia.bwi.barcodescanner.qrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landenia.bwi.barcodescanner.NewHomeActivity;
import com.landenia.bwi.barcodescanner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Issue 7: the Create tab of the QR home. */
@RunWith(RobolectricTestRunner.class)
public class QrCreateFragmentTest {
    private NewHomeActivity activity;

    @Before
    public void openCreateTab() {
        // setup runs the home screen up to resumed. Idling after it and after the tab click lets
        // fragment transactions finish, so the Create buttons exist.
        activity = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.menuCreate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks an entry, types the values into the dialog's fields in order, presses Ok. */
    private Intent enter(int button, String... values) {
        activity.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Entries without fields, such as clipboard and the app list, act on the click alone, so
        // no dialog is filled or confirmed.
        if (values.length > 0) {
            List<EditText> fields = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), fields);
            // Values go to fields in layout order; for contact that is name, phone, email.
            for (int i = 0; i < values.length; i++) fields.get(i).setText(values[i]);
            dialog.findViewById(R.id.btnOk).performClick();
        }
        // Null when nothing was started, which the rejection test asserts.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * A pre-order, depth-first walk. An EditText is not a ViewGroup, so it is added and never
     * descended into.
     */
    private static void collect(View v, List<EditText> out) {
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    private static void assertCode(String expected, Intent opened) {
        assertEquals(QrViewCodeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(expected, opened.getStringExtra("kode"));
        assertEquals("QR_CODE", opened.getStringExtra("tipe"));
        // The date only has to be present; its format is not checked.
        assertTrue(opened.getStringExtra("tanggal").length() > 0);
    }

    @Test
    public void eachEntryOpensTheCodeScreenWithItsText() {
        assertCode("hello", enter(R.id.btnText, "hello"));
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("l", "copied"));
        assertCode("copied", enter(R.id.btnClipboard));
        assertCode("https://example.org", enter(R.id.btnWebsite, "example.org"));
        assertCode("http://a.b", enter(R.id.btnWebsite, "http://a.b"));
        assertCode("CONTACT;Ann;0812;ann@x.id", enter(R.id.btnContact, "Ann", "0812", "ann@x.id"));
        assertCode("EMAIL;to@x.id;Hi;Body", enter(R.id.btnEmail, "to@x.id", "Hi", "Body"));
        assertCode("SMS;0812;Hello", enter(R.id.btnSms, "0812", "Hello"));
        assertCode("https://www.google.com/maps/search/?api=1&query=-6.2,106.8", enter(R.id.btnLocation, "-6.2", "106.8"));
        // Semicolons and colons in the network name and password are escaped with a backslash. An
        // empty password switches the type to nopass and drops the P field.
        assertCode("WIFI:T:WPA;S:Home\\;Net;P:p\\:w;;", enter(R.id.btnWifi, "Home;Net", "p:w"));
        assertCode("WIFI:T:nopass;S:Cafe;;", enter(R.id.btnWifi, "Cafe", ""));
        // Dates typed as yyyy-MM-dd HH:mm become compact stamps, e.g. 2025-05-01 10:00 gives
        // 20250501T100000.
        assertCode("BEGIN:VEVENT\nSUMMARY:Meet\nDTSTART:20250501T100000\nDTEND:20250501T113000\nEND:VEVENT",
                enter(R.id.btnEvent, "Meet", "2025-05-01 10:00", "2025-05-01 11:30"));
    }

    @Test
    public void emptyOrInvalidFieldOpensNothing() {
        assertNull(enter(R.id.btnText, ""));
        assertEquals("Insert Text", ShadowToast.getTextOfLatestToast());
        assertNull(enter(R.id.btnSms, "0812", ""));
        assertEquals("Insert message", ShadowToast.getTextOfLatestToast());
        // A date that cannot be parsed starts nothing and leaves the dialog open for correction.
        assertNull(enter(R.id.btnEvent, "Meet", "tomorrow", "2025-05-01 11:30"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).clearPrimaryClip();
        // With the clip cleared, the clipboard entry shows a toast instead of opening a code.
        assertNull(enter(R.id.btnClipboard));
        assertEquals("Clipboard is empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appListShowsInstalledAppsAndOpensItsStoreLink() {
        // Installing a package through the shadow package manager adds it to the installed list.
        PackageInfo fake = new PackageInfo();
        fake.packageName = "com.example.fake";
        shadowOf(activity.getPackageManager()).installPackage(fake);
        // Read after installing, so the count includes the added package.
        int installed = activity.getPackageManager().getInstalledApplications(0).size();

        enter(R.id.btnApp);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(installed + " Apps", ((TextView) dialog.findViewById(R.id.countApps)).getText().toString());
        ListView list = dialog.findViewById(R.id.installed_app_list);
        int fakeAt = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.app_package)).getText().toString().equals("com.example.fake")) fakeAt = i;
        }
        assertTrue(fakeAt >= 0);
        // Clicks the position found above; no row view is passed.
        list.performItemClick(null, fakeAt, 0);
        // The chosen app is encoded as its store link, and the picker closes.
        assertCode("https://play.google.com/store/apps/details?id=com.example.fake", shadowOf(activity).getNextStartedActivity());
        assertTrue(!dialog.isShowing());
    }
}
