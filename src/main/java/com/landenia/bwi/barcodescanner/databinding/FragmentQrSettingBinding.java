/*
 * Binds the fragment_qr_setting layout: a LinearLayout root with a FrameLayout container, a
 * CheckBox, two TextViews and an EditText. inflate builds the view tree and passes it to bind.
 * bind resolves the five views by ID in a fixed order and returns a holder of final references, or
 * throws naming the first view it could not find.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landenia.bwi.barcodescanner.R;

public final class FragmentQrSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up under the XML ID ad_view_container; underscored IDs appear here as camel-case
     * fields, so ad_view_container becomes adViewContainer.
     */
    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final CheckBox checkboxMerge;

    @NonNull
    public final TextView nadaGagal;

    @NonNull
    public final TextView nadaSuccess;

    /**
     * Nothing in this binding reads, parses or limits its text; it only holds the reference.
     */
    @NonNull
    public final EditText textDelay;

    private FragmentQrSettingBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout adViewContainer, @NonNull CheckBox checkboxMerge,
            @NonNull TextView nadaGagal, @NonNull TextView nadaSuccess,
            @NonNull EditText textDelay) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.checkboxMerge = checkboxMerge;
        this.nadaGagal = nadaGagal;
        this.nadaSuccess = nadaSuccess;
        this.textDelay = textDelay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQrSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQrSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach happens as a separate step, so bind sees the same tree whether or not it was
        // added to parent. An attachToParent of true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_qr_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQrSettingBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup skips all later ones. For example, a missing checkboxMerge stops the
        // search before nadaGagal is looked up, and checkboxMerge is the ID reported.
        missingId: {
            id = R.id.ad_view_container;
            FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (adViewContainer == null) {
                break missingId;
            }

            id = R.id.checkboxMerge;
            CheckBox checkboxMerge = ViewBindings.findChildViewById(rootView, id);
            if (checkboxMerge == null) {
                break missingId;
            }

            id = R.id.nadaGagal;
            TextView nadaGagal = ViewBindings.findChildViewById(rootView, id);
            if (nadaGagal == null) {
                break missingId;
            }

            id = R.id.nadaSuccess;
            TextView nadaSuccess = ViewBindings.findChildViewById(rootView, id);
            if (nadaSuccess == null) {
                break missingId;
            }

            id = R.id.textDelay;
            EditText textDelay = ViewBindings.findChildViewById(rootView, id);
            if (textDelay == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, after all five children
            // were already found.
            return new FragmentQrSettingBinding((LinearLayout) rootView, adViewContainer,
                    checkboxMerge, nadaGagal, nadaSuccess, textDelay);
        }
        // Reached only through a break, so id holds the ID of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
