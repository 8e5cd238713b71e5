/*
 * Runs the help screen against a local web server started on port 80 from the stubs/server/data
 * folder, which serves the help feed. setUp starts the server before the test and tearDown stops
 * it after. The activity is told the network is up before it is created, then the test polls until
 * the list adapter appears and checks the rows and the view intents a tap starts. The two static
 * helpers are public so other tests can reuse them.
 */
package com.landenia.bwi.barcodescanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.landenia.bwi.barcodescanner.konfigurasi.Session;
import com.landenia.bwi.barcodescanner.webstub.WebStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

/** Help screen against the web stand-in (stubs/server) on port 80. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so each test gets its own server on port 80.
     */
    private WebStubServer server;

    @Before
    public void setUp() throws Exception {
        // Cleared so the test sees the free version, whatever an earlier test left in this static
        // field.
        Session.isPro = false;
        server = new WebStubServer(80, new File("stubs/server/data"));
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void helpListShowsFeedEntriesAndTapOpensLink() throws Exception {
        ActivityController<HelpActivity> controller = Robolectric.buildActivity(HelpActivity.class);
        // Runs on the created but not yet set up activity, so the network already reads as
        // connected when setup drives its lifecycle.
        connect(controller.get());
        HelpActivity activity = controller.setup().get();
        ListView list = activity.findViewById(R.id.listView);
        ListAdapter adapter = waitForAdapter(list);

        // The feed holds three entries; row 1 keeps the http link it was given.
        assertEquals(3, adapter.getCount());
        View row = adapter.getView(1, null, list);
        assertEquals("Export a file to Excel", ((TextView) row.findViewById(R.id.textJudul)).getText().toString());
        // Position and id are both 1; the intent the tap starts is read back from the shadow's
        // queue of started activities.
        list.performItemClick(row, 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://helpfeed.example/myapp/help/export.html", opened.getDataString());
        // a feed URL without a scheme opens as https
        list.performItemClick(adapter.getView(2, null, list), 2, 2);
        assertEquals("https://helpfeed.example/myapp/help/pdf.html", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** Makes the activity's ConnectivityManager report a connected network. */
    public static void connect(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Waits for the loading AsyncTask (a real background thread), then runs its onPostExecute. */
    public static ListAdapter waitForAdapter(ListView list) throws InterruptedException {
        // Waits up to 20 seconds, checking every 20 ms; if no adapter is set by then the method
        // returns null and the caller's assertion fails.
        long deadline = System.currentTimeMillis() + 20000;
        while (list.getAdapter() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            // Runs whatever the background task posted to the main looper, which is where the
            // adapter gets set.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list.getAdapter();
    }
}
