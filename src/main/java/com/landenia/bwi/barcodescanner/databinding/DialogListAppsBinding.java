/*
 * Wraps an inflated dialog_list_apps view tree so callers reach its count TextView and app
 * ListView through typed fields instead of repeated lookups. Both inflate overloads pass the tree
 * to bind. bind resolves each child by id and only then runs the private constructor, so every
 * instance holds all its views. bind may also be called on a root inflated elsewhere, as long as
 * that root is a LinearLayout.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landenia.bwi.barcodescanner.R;

public final class DialogListAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countApps;

  @NonNull
  public final ListView installedAppList;

  /**
   * Private, so bind is the single path to an instance and no field can end up null.
   */
  private DialogListAppsBinding(@NonNull LinearLayout rootView, @NonNull TextView countApps,
      @NonNull ListView installedAppList) {
    this.rootView = rootView;
    this.countApps = countApps;
    this.installedAppList = installedAppList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false and then calling addView lets the parent supply layout params
   * while the attach itself stays under this flag. A true flag with a null parent fails at
   * addView.
   */
  @NonNull
  public static DialogListAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_list_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListAppsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.countApps;
      TextView countApps = ViewBindings.findChildViewById(rootView, id);
      if (countApps == null) {
        break missingId;
      }

      id = R.id.installed_app_list;
      ListView installedAppList = ViewBindings.findChildViewById(rootView, id);
      if (installedAppList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even when both children
      // were found.
      return new DialogListAppsBinding((LinearLayout) rootView, countApps, installedAppList);
    }
    // getResourceName gives the "package:id/name" form, for example ending in
    // id/installed_app_list when only the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
