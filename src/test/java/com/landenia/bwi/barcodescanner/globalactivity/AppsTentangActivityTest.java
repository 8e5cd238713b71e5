/*
 * Drives the app-list and about screens under Robolectric against a WebStubServer on port 80,
 * which serves files from stubs/server/data and records posted feedback forms. appsList sets up
 * the list screen after HelpActivityTest.connect and waits for its adapter. openFeedback opens the
 * feedback dialog, solves its sum with an optional error and submits it. waitForToast pumps the
 * main looper until a toast appears. Only the tests that need the server start it, and tearDown
 * stops it, so the other tests find nothing listening on the port.
 */
package com.landenia.bwi.barcodescanner.globalactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.landenia.bwi.barcodescanner.HelpActivityTest;
import com.landenia.bwi.barcodescanner.R;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;
import com.landenia.bwi.barcodescanner.webstub.WebStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.Map;

/** Other apps and feedback screens against the web stand-in (stubs/server) on port 80. */
@RunWith(RobolectricTestRunner.class)
public class AppsTentangActivityTest {
    /**
     * Null unless the test called startServer; tearDown checks for that before stopping it.
     */
    private WebStubServer server;
    /**
     * Set by appsList so a test can read the intents the list screen starts.
     */
    private AppsActivity apps;

    @Before
    public void setUp() throws Exception {
        // Session.isPro is static and outlives a test, so it is reset before each one.
        Session.isPro = false;
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    private void startServer() throws Exception {
        // Binds port 80 itself, so a test that opens its own socket on that port must not call
        // this.
        server = new WebStubServer(80, new File("stubs/server/data"));
        server.start();
    }

    private ListView appsList() throws Exception {
        ActivityController<AppsActivity> controller = Robolectric.buildActivity(AppsActivity.class);
        // connect is applied to the activity before setup runs onCreate and the list starts
        // loading.
        HelpActivityTest.connect(controller.get());
        apps = controller.setup().get();
        ListView list = apps.findViewById(R.id.listView);
        // Loading can finish after setup returns, so the list is handed back only once its adapter
        // is set.
        HelpActivityTest.waitForAdapter(list);
        return list;
    }

    /**
     * Builds a fresh row view for position i through the adapter and returns the text of the
     * TextView with the given id.
     */
    private static String row(ListView list, int i, int id) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void appsListShowsServerAppsAndTapOpensStoreOrUrl() throws Exception {
        startServer();
        ListView list = appsList();
        ListAdapter adapter = list.getAdapter();
        // The server data gives three rows. Row 0 opens a store link and row 2 opens a web URL, so
        // the tap chooses its target for each entry.
        assertEquals(3, adapter.getCount());
        assertEquals("Kedai Ku", row(list, 1, R.id.textNama));
        list.performItemClick(adapter.getView(0, null, list), 0, 0);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.bwi.tukik",
                shadowOf(apps).getNextStartedActivity().getDataString());
        list.performItemClick(adapter.getView(2, null, list), 2, 2);
        assertEquals("http://apps.example/myapp/web.html",
                shadowOf(apps).getNextStartedActivity().getDataString());
    }

    @Test
    public void appsListFallsBackToBuiltInListWhenServerIsDown() throws Exception {
        // No server is started, so the request fails and the screen shows its built-in list, which
        // has more than three entries.
        ListView list = appsList();
        assertTrue(list.getAdapter().getCount() > 3);
        assertEquals("Catatan Keuangan", row(list, 0, R.id.textNama));
    }

    private Dialog openFeedback(int answerOffset) throws Exception {
        ActivityController<TentangActivity> controller = Robolectric.buildActivity(TentangActivity.class);
        HelpActivityTest.connect(controller.get());
        controller.setup().get().findViewById(R.id.btnSaran).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The captcha reads like "3 + 4 =". Splitting on runs of spaces, plus and equals signs
        // leaves the two numbers in sum[0] and sum[1].
        String[] sum = ((TextView) dialog.findViewById(R.id.textCapta)).getText().toString().split("[ +=]+");
        // With offset 0 the answer is right. With offset 1 it is off by one, e.g. 3 + 4 + 1 = 8.
        int answer = Integer.parseInt(sum[0]) + Integer.parseInt(sum[1]) + answerOffset;
        ((EditText) dialog.findViewById(R.id.textSaran)).setText("Add CSV export");
        ((EditText) dialog.findViewById(R.id.textJawaban)).setText(String.valueOf(answer));
        // The click may start a request whose answer comes back later as a toast, so callers wait
        // with waitForToast.
        dialog.findViewById(R.id.btnSimpan).performClick();
        return dialog;
    }

    /** Waits for the feedback request's thread, then runs its answer on the main looper. */
    private static String waitForToast() throws InterruptedException {
        // A 20-second cap keeps a lost answer from hanging the test; on timeout the method returns
        // null.
        long deadline = System.currentTimeMillis() + 20000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            // Each pass runs the tasks posted to the main looper, which is where the toast is
            // shown.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void feedbackWithRightSumIsReceivedByServer() throws Exception {
        startServer();
        Dialog dialog = openFeedback(0);
        assertEquals("Thank you", waitForToast());
        // The server records each posted form as a map of field names to values.
        assertEquals(1, server.getFeedback().size());
        Map<String, String> form = server.getFeedback().get(0);
        assertEquals("Add CSV export", form.get("saran"));
        assertEquals("Barcode Scanner", form.get("app"));
        // A form that was sent closes the dialog.
        assertFalse(dialog.isShowing());
    }

    /** A server that takes the request but does not answer leaves the screen free meanwhile. */
    @Test
    public void feedbackToASilentServerDoesNotHoldTheScreen() throws Exception {
        Dialog dialog;
        // A plain ServerSocket accepts the connection but never replies. The try block closes it
        // after the checks, which makes the pending request fail.
        try (ServerSocket silent = new ServerSocket(80)) {
            long start = System.currentTimeMillis();
            dialog = openFeedback(0);
            // The click must return in well under 10 seconds, so the request cannot be waiting on
            // the main thread.
            assertTrue(System.currentTimeMillis() - start < 10000);
            assertTrue(dialog.isShowing());
        }
        // Once the socket is closed the request fails, the failure toast shows, and the dialog
        // stays open so the user can send again.
        assertEquals("Failed to send", waitForToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void feedbackWithWrongSumIsNotSent() throws Exception {
        startServer();
        Dialog dialog = openFeedback(1);
        // A wrong sum is refused without a request, so the toast can be read at once without
        // waiting.
        assertTrue(server.getFeedback().isEmpty());
        assertEquals("Your answer is wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }
}
