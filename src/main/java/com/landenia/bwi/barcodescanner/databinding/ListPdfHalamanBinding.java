/*
 * Binds the list_pdf_halaman layout, whose RelativeLayout root holds an ImageView, a TextView and
 * a view of any class under layoutBlok. bind looks up three children by ID and takes the root
 * itself as layoutHalaman. As a result, getRoot and layoutHalaman return the same object.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landenia.bwi.barcodescanner.R;

public final class ListPdfHalamanBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * Declared as plain View, so any view class under this ID is accepted without a type failure.
     */
    @NonNull
    public final View layoutBlok;

    /**
     * Same object as rootView; changes made through either reference affect one view.
     */
    @NonNull
    public final RelativeLayout layoutHalaman;

    @NonNull
    public final TextView textPath;

    private ListPdfHalamanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
            @NonNull View layoutBlok, @NonNull RelativeLayout layoutHalaman,
            @NonNull TextView textPath) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.layoutBlok = layoutBlok;
        this.layoutHalaman = layoutHalaman;
        this.textPath = textPath;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListPdfHalamanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListPdfHalamanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_pdf_halaman, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListPdfHalamanBinding bind(@NonNull View rootView) {
        int id;
        // findChildViewById searches only below rootView and never matches rootView itself, so
        // layoutHalaman comes from a cast further down instead of a lookup.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.layoutBlok;
            View layoutBlok = ViewBindings.findChildViewById(rootView, id);
            if (layoutBlok == null) {
                break missingId;
            }

            // The root layout itself is the page container
            RelativeLayout layoutHalaman = (RelativeLayout) rootView;

            // Looked up after the root cast. A root that is not a RelativeLayout therefore throws
            // ClassCastException before textPath is checked, but only once imageView and
            // layoutBlok were found.
            id = R.id.textPath;
            TextView textPath = ViewBindings.findChildViewById(rootView, id);
            if (textPath == null) {
                break missingId;
            }

            // Root and layoutHalaman are passed as the same object, cast twice.
            return new ListPdfHalamanBinding((RelativeLayout) rootView, imageView, layoutBlok,
                    layoutHalaman, textPath);
        }
        // id still holds the failed lookup's ID, because the root cast sets no ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
