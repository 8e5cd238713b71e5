/*
 * Binds the app_bar_main layout, a RelativeLayout root with a header, a menuDrawer image and a
 * FrameLayout named placeholder. inflate builds the tree detached and passes it to bind. bind
 * looks up the three children in order and throws an exception naming the first missing one.
 * coordinatorLayout is not looked up; it is the root itself, so it and getRoot always return the
 * same object.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landenia.bwi.barcodescanner.R;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView. It has no lookup of its own, so it can never be the view reported
   * as missing.
   */
  @NonNull
  public final RelativeLayout coordinatorLayout;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView menuDrawer;

  @NonNull
  public final FrameLayout placeholder;

  private AppBarMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout coordinatorLayout, @NonNull LinearLayout header,
      @NonNull ImageView menuDrawer, @NonNull FrameLayout placeholder) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.header = header;
    this.menuDrawer = menuDrawer;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root only on request, so bind receives the layout root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root by a cast before any lookup, so this step cannot break out of the
      // block. A root that is not a RelativeLayout throws ClassCastException here rather than the
      // missing-view exception.
      RelativeLayout coordinatorLayout = (RelativeLayout) rootView;

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.menuDrawer;
      ImageView menuDrawer = ViewBindings.findChildViewById(rootView, id);
      if (menuDrawer == null) {
        break missingId;
      }

      id = R.id.placeholder;
      FrameLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      return new AppBarMainBinding((RelativeLayout) rootView, coordinatorLayout, header, menuDrawer,
          placeholder);
    }
    // Here id can only be header, menuDrawer or placeholder, whichever of them is the first not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
