/*
 * Binds the list_guest layout, a LinearLayout with two TextViews, textAlamat and textNama. inflate
 * creates the tree and, if asked, adds it to a parent, then calls bind. bind looks up both views,
 * throws naming the first one missing, and otherwise returns a holder of the root and both views.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landenia.bwi.barcodescanner.R;

public final class ListGuestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set once in the constructor; the binding does not change which view it points to.
     */
    @NonNull
    public final TextView textAlamat;

    @NonNull
    public final TextView textNama;

    private ListGuestBinding(@NonNull LinearLayout rootView, @NonNull TextView textAlamat,
            @NonNull TextView textNama) {
        this.rootView = rootView;
        this.textAlamat = textAlamat;
        this.textNama = textNama;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListGuestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListGuestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.list_guest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListGuestBinding bind(@NonNull View rootView) {
        int id;
        // textAlamat is searched first, so when both views are missing the message names
        // textAlamat.
        missingId: {
            id = R.id.textAlamat;
            TextView textAlamat = ViewBindings.findChildViewById(rootView, id);
            if (textAlamat == null) {
                break missingId;
            }

            id = R.id.textNama;
            TextView textNama = ViewBindings.findChildViewById(rootView, id);
            if (textNama == null) {
                break missingId;
            }

            // ClassCastException here if the root is not a LinearLayout.
            return new ListGuestBinding((LinearLayout) rootView, textAlamat, textNama);
        }
        // Reached only via break; id is the ID of whichever lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
