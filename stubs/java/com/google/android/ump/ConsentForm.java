/*
 * Stand-in for Google's User Messaging Platform consent SDK (not served here): only the
 * listener told when the consent form is done. The stand-in never needs a form.
 */
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
