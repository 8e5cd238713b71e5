/*
 * Drives the QR home screen as a user would and checks what its Settings and Apps tabs lead to.
 * Before each test the static Session fields are reset and a NewHomeActivity is built and run to
 * resumed. The tab helper then clicks a menu item in the main fragment and returns the view of the
 * inner fragment it opens. The settings test changes the sound, delay and merge options in that
 * tab, then feeds two scans to a new QrDataActivity and checks that it uses those choices. The
 * apps test checks which activity each button starts.
 */
package com.landenia.bwi.barcodescanner.qrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;
import com.landenia.bwi.barcodescanner.NewHomeActivity;
import com.landenia.bwi.barcodescanner.R;
import com.landenia.bwi.barcodescanner.konfigurasi.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The Settings and Apps tabs of the QR home screen, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class QrTabsTest {

    private NewHomeActivity home;

    @Before
    public void setUp() {
        // Session fields are static, so values set in one test stay for the next unless they are
        // set again here, before any activity is built.
        Session.isPro = false;
        Session.autoscan = "0";
        Session.image_kode = "";
        Session.idfileaktif = "1";
        Session.fileaktif = "Stock";
        Session.allowduplicate = "1";
        home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        // Runs the tasks that setup() left posted to the main looper, so the first fragment is in
        // place before any tab is clicked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Both levels use R.id.placeholder: the outer one holds the main fragment, and the main
     * fragment's child manager fills the inner one. The idle lets the tab's child transaction
     * commit before the lookup, and requireView throws if the fragment has no view yet.
     */
    private View tab(int menuId) {
        Fragment main = home.getSupportFragmentManager().findFragmentById(R.id.placeholder);
        main.requireView().findViewById(menuId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getChildFragmentManager().findFragmentById(R.id.placeholder).requireView();
    }

    @Test
    public void settingsChosenInTabAreWhatTheDataScreenUses() {
        View settings = tab(R.id.menuSetting);
        settings.findViewById(R.id.nadaSuccess).performClick();
        LinearLayout list = ShadowDialog.getLatestDialog().findViewById(R.id.layoutList);
        assertEquals(22, list.getChildCount()); // 11 sounds, each with its divider
        // Sound rows sit at even indexes and dividers at odd ones, so 2 * 2 = 4 clicks the third
        // sound, which the next line expects to show as "SUCCESS 2".
        list.getChildAt(2 * 2).performClick();
        assertEquals("SUCCESS 2", ((TextView) settings.findViewById(R.id.nadaSuccess)).getText().toString());
        ((EditText) settings.findViewById(R.id.textDelay)).setText("3");
        settings.findViewById(R.id.checkboxMerge).performClick();

        // Gives every data source default media info, so the shadow players can load the app's
        // sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        List<ShadowMediaPlayer> played = new ArrayList<>();
        // Records the shadow of each MediaPlayer created from here on, so played.get(0) is the
        // first sound the data screen plays.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(shadow));
        // Built only after the settings were changed in the tab, so its checks show what it reads
        // from them.
        QrDataActivity data = Robolectric.buildActivity(QrDataActivity.class).setup().get();
        Intent scan = new Intent().putExtra("SCAN_RESULT", "ABC").putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        // The same code is delivered twice through the ZXing request code, which gives the merge
        // option a duplicate to act on.
        data.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, scan);
        data.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, scan);

        // show totals: the two scans of one code are one row counted "2 data"
        ListView listView = data.findViewById(R.id.listView);
        assertEquals(1, listView.getAdapter().getCount());
        assertEquals("2 data", ((Map<?, ?>) listView.getAdapter().getItem(0)).get("jumlah"));
        // the success sound chosen in the tab is the one played
        assertEquals(R.raw.sukses2, played.get(0).getSourceResId());
        // delay 3: the scanner reopens only after three seconds
        assertNull(shadowOf(data).getNextStartedActivity());
        // Moves the looper clock on by three seconds and runs the tasks posted with that delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(QrScannerActivity.class.getName(),
                shadowOf(data).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appsTabOpensPosAndGuestbook() {
        View apps = tab(R.id.menuApp);
        apps.findViewById(R.id.btnPos).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only what
        // the guestbook button started.
        assertEquals(QrPosActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        apps.findViewById(R.id.btnGuestbook).performClick();
        assertEquals(QrGuestbookListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
