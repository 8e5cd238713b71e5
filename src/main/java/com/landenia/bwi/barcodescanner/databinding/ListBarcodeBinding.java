/*
 * Binds the list_barcode layout: a LinearLayout root with six TextViews, textFile, textId,
 * textJumlah, textKode, textTanggal and textTipe. Both inflate overloads feed into bind. bind
 * resolves the six in that order, stops at the first missing one and throws with its resource
 * name, or otherwise returns a holder of final references.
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

public final class ListBarcodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * All six fields are TextView. A view with a matching ID but another class fails with
     * ClassCastException at the assignment, not with the missing-view exception.
     */
    @NonNull
    public final TextView textFile;

    @NonNull
    public final TextView textId;

    @NonNull
    public final TextView textJumlah;

    @NonNull
    public final TextView textKode;

    @NonNull
    public final TextView textTanggal;

    @NonNull
    public final TextView textTipe;

    /**
     * Private, so bind's null checks stand between any caller and this constructor.
     */
    private ListBarcodeBinding(@NonNull LinearLayout rootView, @NonNull TextView textFile,
            @NonNull TextView textId, @NonNull TextView textJumlah, @NonNull TextView textKode,
            @NonNull TextView textTanggal, @NonNull TextView textTipe) {
        this.rootView = rootView;
        this.textFile = textFile;
        this.textId = textId;
        this.textJumlah = textJumlah;
        this.textKode = textKode;
        this.textTanggal = textTanggal;
        this.textTipe = textTipe;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListBarcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; the actual attach is the conditional addView that
        // follows and needs a non-null parent.
        View root = inflater.inflate(R.layout.list_barcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListBarcodeBinding bind(@NonNull View rootView) {
        int id;
        // Order matters for error reporting: if textId and textTipe are both absent, the message
        // names textId, because the search stops there.
        missingId: {
            id = R.id.textFile;
            TextView textFile = ViewBindings.findChildViewById(rootView, id);
            if (textFile == null) {
                break missingId;
            }

            id = R.id.textId;
            TextView textId = ViewBindings.findChildViewById(rootView, id);
            if (textId == null) {
                break missingId;
            }

            id = R.id.textJumlah;
            TextView textJumlah = ViewBindings.findChildViewById(rootView, id);
            if (textJumlah == null) {
                break missingId;
            }

            id = R.id.textKode;
            TextView textKode = ViewBindings.findChildViewById(rootView, id);
            if (textKode == null) {
                break missingId;
            }

            id = R.id.textTanggal;
            TextView textTanggal = ViewBindings.findChildViewById(rootView, id);
            if (textTanggal == null) {
                break missingId;
            }

            id = R.id.textTipe;
            TextView textTipe = ViewBindings.findChildViewById(rootView, id);
            if (textTipe == null) {
                break missingId;
            }

            // The root cast is checked last, so a wrong root type surfaces only after all six
            // children resolve.
            return new ListBarcodeBinding((LinearLayout) rootView, textFile, textId, textJumlah,
                    textKode, textTanggal, textTipe);
        }
        // Built from the ID saved by the failed lookup, so the message names the absent view, not
        // the last one found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
