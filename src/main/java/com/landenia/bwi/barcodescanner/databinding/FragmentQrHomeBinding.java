/*
 * Binds the fragment_qr_home layout: a RelativeLayout root with a FrameLayout ad container and two
 * LinearLayout buttons, btnFolder and btnScan. Both inflate overloads end in bind, which resolves
 * the children by id in order. It returns a fully filled instance or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landenia.bwi.barcodescanner.R;

public final class FragmentQrHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final LinearLayout btnFolder;

  @NonNull
  public final LinearLayout btnScan;

  private FragmentQrHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull LinearLayout btnFolder,
      @NonNull LinearLayout btnScan) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btnFolder = btnFolder;
    this.btnScan = btnScan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation leaves the root unattached; the caller must place getRoot() into its
    // own hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching waits for the check below, which needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_qr_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrHomeBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The layout id ad_view_container backs the adViewContainer field.
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btnFolder;
      LinearLayout btnFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnFolder == null) {
        break missingId;
      }

      id = R.id.btnScan;
      LinearLayout btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout, or it throws
      // ClassCastException.
      return new FragmentQrHomeBinding((RelativeLayout) rootView, adViewContainer, btnFolder,
          btnScan);
    }
    // id holds the first failed lookup, e.g. btnFolder if that view and btnScan are both absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
