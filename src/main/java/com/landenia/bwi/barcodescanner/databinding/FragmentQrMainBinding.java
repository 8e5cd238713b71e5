/*
 * Binds the fragment_qr_main layout: a LinearLayout root holding five menu entries (App, Create,
 * Dokumen, Home, Setting), each a LinearLayout with an ImageView icon and a TextView label, plus a
 * FrameLayout placeholder. Callers either inflate the layout through one of the two inflate
 * overloads or hand an existing view tree to bind. Both paths end in bind, which looks up all
 * sixteen views by ID and builds an instance only when every one is present. The instance holds
 * nothing but these references, each set once in the constructor and never reassigned.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landenia.bwi.barcodescanner.R;

/**
 * Instances come only from bind, because the constructor is private, so a binding in hand means
 * every listed view was found under its root.
 */
public final class FragmentQrMainBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; it is the same view object that was passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each menu entry is a trio of container, icon and label. Each is found by its own ID anywhere
     * under the root, so bind does not check that an icon or label actually sits inside its
     * container.
     */
    @NonNull
    public final LinearLayout menuApp;

    @NonNull
    public final ImageView menuAppIcon;

    @NonNull
    public final TextView menuAppText;

    @NonNull
    public final LinearLayout menuCreate;

    @NonNull
    public final ImageView menuCreateIcon;

    @NonNull
    public final TextView menuCreateText;

    @NonNull
    public final LinearLayout menuDokumen;

    @NonNull
    public final ImageView menuDokumenIcon;

    @NonNull
    public final TextView menuDokumenText;

    @NonNull
    public final LinearLayout menuHome;

    @NonNull
    public final ImageView menuHomeIcon;

    @NonNull
    public final TextView menuHomeText;

    @NonNull
    public final LinearLayout menuSetting;

    @NonNull
    public final ImageView menuSettingIcon;

    @NonNull
    public final TextView menuSettingText;

    /**
     * Required like every other view; a layout without a placeholder ID fails in bind even if all
     * fifteen menu views exist.
     */
    @NonNull
    public final FrameLayout placeholder;

    /**
     * Stores the arguments without checking them and relies on bind having already rejected null
     * lookups.
     */
    private FragmentQrMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout menuApp,
            @NonNull ImageView menuAppIcon, @NonNull TextView menuAppText,
            @NonNull LinearLayout menuCreate, @NonNull ImageView menuCreateIcon,
            @NonNull TextView menuCreateText, @NonNull LinearLayout menuDokumen,
            @NonNull ImageView menuDokumenIcon, @NonNull TextView menuDokumenText,
            @NonNull LinearLayout menuHome, @NonNull ImageView menuHomeIcon,
            @NonNull TextView menuHomeText, @NonNull LinearLayout menuSetting,
            @NonNull ImageView menuSettingIcon, @NonNull TextView menuSettingText,
            @NonNull FrameLayout placeholder) {
        this.rootView = rootView;
        this.menuApp = menuApp;
        this.menuAppIcon = menuAppIcon;
        this.menuAppText = menuAppText;
        this.menuCreate = menuCreate;
        this.menuCreateIcon = menuCreateIcon;
        this.menuCreateText = menuCreateText;
        this.menuDokumen = menuDokumen;
        this.menuDokumenIcon = menuDokumenIcon;
        this.menuDokumenText = menuDokumenText;
        this.menuHome = menuHome;
        this.menuHomeIcon = menuHomeIcon;
        this.menuHomeText = menuHomeText;
        this.menuSetting = menuSetting;
        this.menuSettingIcon = menuSettingIcon;
        this.menuSettingText = menuSettingText;
        this.placeholder = placeholder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQrMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has no container to build layout params from, and the root
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQrMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false lets the inflater take layout params from
        // parent while the attach itself happens in the next step. Passing attachToParent true
        // with a null parent makes parent.addView throw NullPointerException.
        View root = inflater.inflate(R.layout.fragment_qr_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a layout that lacks a required view is already added to
        // parent when bind throws.
        return bind(root);
    }

    @NonNull
    public static FragmentQrMainBinding bind(@NonNull View rootView) {
        // Each lookup first stores its ID here, so when a lookup fails and control leaves the
        // labeled block, id names exactly the view that was missing.
        int id;
        // Lookups run in field order and stop at the first absent view. For example, if both
        // menuCreateText and placeholder are missing, only menuCreateText is reported.
        missingId: {
            id = R.id.menuApp;
            LinearLayout menuApp = ViewBindings.findChildViewById(rootView, id);
            if (menuApp == null) {
                break missingId;
            }

            id = R.id.menuAppIcon;
            ImageView menuAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuAppIcon == null) {
                break missingId;
            }

            id = R.id.menuAppText;
            TextView menuAppText = ViewBindings.findChildViewById(rootView, id);
            if (menuAppText == null) {
                break missingId;
            }

            id = R.id.menuCreate;
            LinearLayout menuCreate = ViewBindings.findChildViewById(rootView, id);
            if (menuCreate == null) {
                break missingId;
            }

            id = R.id.menuCreateIcon;
            ImageView menuCreateIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuCreateIcon == null) {
                break missingId;
            }

            id = R.id.menuCreateText;
            TextView menuCreateText = ViewBindings.findChildViewById(rootView, id);
            if (menuCreateText == null) {
                break missingId;
            }

            id = R.id.menuDokumen;
            LinearLayout menuDokumen = ViewBindings.findChildViewById(rootView, id);
            if (menuDokumen == null) {
                break missingId;
            }

            id = R.id.menuDokumenIcon;
            ImageView menuDokumenIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuDokumenIcon == null) {
                break missingId;
            }

            id = R.id.menuDokumenText;
            TextView menuDokumenText = ViewBindings.findChildViewById(rootView, id);
            if (menuDokumenText == null) {
                break missingId;
            }

            id = R.id.menuHome;
            LinearLayout menuHome = ViewBindings.findChildViewById(rootView, id);
            if (menuHome == null) {
                break missingId;
            }

            id = R.id.menuHomeIcon;
            ImageView menuHomeIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuHomeIcon == null) {
                break missingId;
            }

            id = R.id.menuHomeText;
            TextView menuHomeText = ViewBindings.findChildViewById(rootView, id);
            if (menuHomeText == null) {
                break missingId;
            }

            id = R.id.menuSetting;
            LinearLayout menuSetting = ViewBindings.findChildViewById(rootView, id);
            if (menuSetting == null) {
                break missingId;
            }

            id = R.id.menuSettingIcon;
            ImageView menuSettingIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuSettingIcon == null) {
                break missingId;
            }

            id = R.id.menuSettingText;
            TextView menuSettingText = ViewBindings.findChildViewById(rootView, id);
            if (menuSettingText == null) {
                break missingId;
            }

            id = R.id.placeholder;
            FrameLayout placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout, even when
            // every child view was found.
            return new FragmentQrMainBinding((LinearLayout) rootView, menuApp, menuAppIcon,
                    menuAppText, menuCreate, menuCreateIcon, menuCreateText, menuDokumen,
                    menuDokumenIcon, menuDokumenText, menuHome, menuHomeIcon, menuHomeText,
                    menuSetting, menuSettingIcon, menuSettingText, placeholder);
        }
        // getResourceName renders the integer ID as package:type/entry, so the message names the
        // view rather than showing a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so it passes through inflate unchanged to whoever called it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
