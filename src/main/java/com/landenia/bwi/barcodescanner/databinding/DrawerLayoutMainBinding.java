/*
 * Inflates or wraps the drawer_layout_main layout and exposes its LinearLayout root plus ten child
 * views as final fields, so callers reach them without repeated lookups. Both inflate overloads
 * funnel into bind, which looks up each child by id in a fixed order and calls the constructor
 * only after every lookup succeeds. A layout lacking any of the ten ids makes bind throw, so an
 * instance never holds a null view field.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landenia.bwi.barcodescanner.R;

public final class DrawerLayoutMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageProfile;

  @NonNull
  public final RelativeLayout menuAds;

  @NonNull
  public final RelativeLayout menuApps;

  @NonNull
  public final RelativeLayout menuCode;

  @NonNull
  public final RelativeLayout menuHelp;

  @NonNull
  public final RelativeLayout menuOcr;

  @NonNull
  public final RelativeLayout menuPdf;

  @NonNull
  public final RelativeLayout menuRate;

  @NonNull
  public final RelativeLayout menuShare;

  @NonNull
  public final TextView textCorp;

  /**
   * Private, so instances come only from bind, after all ten children have been found.
   */
  private DrawerLayoutMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageProfile,
      @NonNull RelativeLayout menuAds, @NonNull RelativeLayout menuApps,
      @NonNull RelativeLayout menuCode, @NonNull RelativeLayout menuHelp,
      @NonNull RelativeLayout menuOcr, @NonNull RelativeLayout menuPdf,
      @NonNull RelativeLayout menuRate, @NonNull RelativeLayout menuShare,
      @NonNull TextView textCorp) {
    this.rootView = rootView;
    this.imageProfile = imageProfile;
    this.menuAds = menuAds;
    this.menuApps = menuApps;
    this.menuCode = menuCode;
    this.menuHelp = menuHelp;
    this.menuOcr = menuOcr;
    this.menuPdf = menuPdf;
    this.menuRate = menuRate;
    this.menuShare = menuShare;
    this.textCorp = textCorp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerLayoutMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached anywhere and the caller must add getRoot()
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerLayoutMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent's type without
    // adding the view; attaching, when asked for, is done separately below.
    View root = inflater.inflate(R.layout.drawer_layout_main, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerLayoutMainBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Order decides which id is reported: if imageProfile and menuAds were both missing, the
      // first null ends the block and the message names imageProfile only.
      id = R.id.imageProfile;
      ImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.menuAds;
      RelativeLayout menuAds = ViewBindings.findChildViewById(rootView, id);
      if (menuAds == null) {
        break missingId;
      }

      id = R.id.menuApps;
      RelativeLayout menuApps = ViewBindings.findChildViewById(rootView, id);
      if (menuApps == null) {
        break missingId;
      }

      id = R.id.menuCode;
      RelativeLayout menuCode = ViewBindings.findChildViewById(rootView, id);
      if (menuCode == null) {
        break missingId;
      }

      id = R.id.menuHelp;
      RelativeLayout menuHelp = ViewBindings.findChildViewById(rootView, id);
      if (menuHelp == null) {
        break missingId;
      }

      id = R.id.menuOcr;
      RelativeLayout menuOcr = ViewBindings.findChildViewById(rootView, id);
      if (menuOcr == null) {
        break missingId;
      }

      id = R.id.menuPdf;
      RelativeLayout menuPdf = ViewBindings.findChildViewById(rootView, id);
      if (menuPdf == null) {
        break missingId;
      }

      id = R.id.menuRate;
      RelativeLayout menuRate = ViewBindings.findChildViewById(rootView, id);
      if (menuRate == null) {
        break missingId;
      }

      id = R.id.menuShare;
      RelativeLayout menuShare = ViewBindings.findChildViewById(rootView, id);
      if (menuShare == null) {
        break missingId;
      }

      id = R.id.textCorp;
      TextView textCorp = ViewBindings.findChildViewById(rootView, id);
      if (textCorp == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the NullPointerException below.
      return new DrawerLayoutMainBinding((LinearLayout) rootView, imageProfile, menuAds, menuApps,
          menuCode, menuHelp, menuOcr, menuPdf, menuRate, menuShare, textCorp);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
