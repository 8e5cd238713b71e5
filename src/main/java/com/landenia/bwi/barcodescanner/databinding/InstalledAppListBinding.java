/*
 * Binds the installed_app_list layout, a LinearLayout holding an ImageView and two TextViews under
 * the IDs app_icon, app_package and list_app_name. Views come from inflate, which can optionally
 * attach them to a parent, or from bind on an existing tree. In both cases bind checks all three
 * children and returns a holder of final references or throws naming the missing one.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landenia.bwi.barcodescanner.R;

public final class InstalledAppListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under app_icon; the field names use camel case, so list_app_name becomes listAppName.
     */
    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final TextView appPackage;

    @NonNull
    public final TextView listAppName;

    private InstalledAppListBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
            @NonNull TextView appPackage, @NonNull TextView listAppName) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.appPackage = appPackage;
        this.listAppName = listAppName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InstalledAppListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InstalledAppListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent even when attachToParent is false. A true attachToParent
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.installed_app_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InstalledAppListBinding bind(@NonNull View rootView) {
        int id;
        // Searched in the order app_icon, app_package, list_app_name; the first null result ends
        // the block, and later views are not looked up.
        missingId: {
            id = R.id.app_icon;
            ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.app_package;
            TextView appPackage = ViewBindings.findChildViewById(rootView, id);
            if (appPackage == null) {
                break missingId;
            }

            id = R.id.list_app_name;
            TextView listAppName = ViewBindings.findChildViewById(rootView, id);
            if (listAppName == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new InstalledAppListBinding((LinearLayout) rootView, appIcon, appPackage,
                    listAppName);
        }
        // The message carries the full resource name of the ID stored by the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
