/*
 * Checks the fragments NewHomeActivity shows. At start the activity's placeholder holds a
 * QrMainFragment, which nests a QrHomeFragment in its own placeholder, and tapping menuPdf swaps
 * the outer fragment for a PdfHomeFragment.
 */
package com.landenia.bwi.barcodescanner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.landenia.bwi.barcodescanner.pdfscanner.PdfHomeFragment;
import com.landenia.bwi.barcodescanner.qrscanner.QrHomeFragment;
import com.landenia.bwi.barcodescanner.qrscanner.QrMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewHomeActivityTest {

    @Test
    public void startShowsQrHomeTabAndDrawerShowsPdf() {
        NewHomeActivity activity = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        // Idling runs the pending fragment transactions before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.placeholder);
        assertTrue(shown instanceof QrMainFragment);
        // The nested fragment is looked up in the child fragment manager, under the same
        // placeholder id.
        assertTrue(shown.getChildFragmentManager().findFragmentById(R.id.placeholder) instanceof QrHomeFragment);

        activity.findViewById(R.id.menuPdf).performClick();
        // The swap is committed through the main looper, so it must be idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.placeholder) instanceof PdfHomeFragment);
    }
}
