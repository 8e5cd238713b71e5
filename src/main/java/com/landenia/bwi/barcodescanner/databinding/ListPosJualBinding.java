/*
 * Binds the list_pos_jual layout: a LinearLayout with four TextViews, textKode, textPelanggan,
 * textTanggal and textTotal. inflate creates the tree, attaches it only on request, and calls
 * bind. bind resolves the four views in order and either returns a holder of final references or
 * throws naming the first one absent.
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

public final class ListPosJualBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each field is a TextView; a view of another class under the same ID fails with
     * ClassCastException at lookup.
     */
    @NonNull
    public final TextView textKode;

    @NonNull
    public final TextView textPelanggan;

    @NonNull
    public final TextView textTanggal;

    @NonNull
    public final TextView textTotal;

    /**
     * Private; bind is the only caller, after every lookup succeeded.
     */
    private ListPosJualBinding(@NonNull LinearLayout rootView, @NonNull TextView textKode,
            @NonNull TextView textPelanggan, @NonNull TextView textTanggal,
            @NonNull TextView textTotal) {
        this.rootView = rootView;
        this.textKode = textKode;
        this.textPelanggan = textPelanggan;
        this.textTanggal = textTanggal;
        this.textTotal = textTotal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListPosJualBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListPosJualBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent; addView runs only when attachToParent is true and then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.list_pos_jual, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListPosJualBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // textKode and textTanggal also appear in ListBarcodeBinding. Lookups are limited to this
            // root, so the two layouts do not interfere.
            id = R.id.textKode;
            TextView textKode = ViewBindings.findChildViewById(rootView, id);
            if (textKode == null) {
                break missingId;
            }

            // If textKode was found but textPelanggan is missing, the search stops here and
            // textPelanggan is the ID reported.
            id = R.id.textPelanggan;
            TextView textPelanggan = ViewBindings.findChildViewById(rootView, id);
            if (textPelanggan == null) {
                break missingId;
            }

            id = R.id.textTanggal;
            TextView textTanggal = ViewBindings.findChildViewById(rootView, id);
            if (textTanggal == null) {
                break missingId;
            }

            id = R.id.textTotal;
            TextView textTotal = ViewBindings.findChildViewById(rootView, id);
            if (textTotal == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws after all four children were
            // found.
            return new ListPosJualBinding((LinearLayout) rootView, textKode, textPelanggan,
                    textTanggal, textTotal);
        }
        // getResourceName turns the stored integer into a readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
