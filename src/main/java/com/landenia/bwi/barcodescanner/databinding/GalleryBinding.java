/*
 * Binds the gallery layout, whose LinearLayout root must contain a GalleryViewPager with ID
 * viewer. Either inflate overload inflates the layout and passes it to bind. bind returns a holder
 * for the root and the pager, or throws if the pager is absent.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landenia.bwi.barcodescanner.R;
import com.landenia.bwi.barcodescanner.fungsi.FotoGalery.GalleryWidget.GalleryViewPager;

public final class GalleryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as GalleryViewPager, so a view with ID viewer of another class fails with
     * ClassCastException when findChildViewById's result is assigned.
     */
    @NonNull
    public final GalleryViewPager viewer;

    private GalleryBinding(@NonNull LinearLayout rootView, @NonNull GalleryViewPager viewer) {
        this.rootView = rootView;
        this.viewer = viewer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching still gives the root layout params from
        // parent; the add, if requested, follows.
        View root = inflater.inflate(R.layout.gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.viewer;
            GalleryViewPager viewer = ViewBindings.findChildViewById(rootView, id);
            if (viewer == null) {
                break missingId;
            }

            return new GalleryBinding((LinearLayout) rootView, viewer);
        }
        // With a single lookup, id can only be R.id.viewer at this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
