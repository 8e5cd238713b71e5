/*
 * Binds the activity_qr_result_crop_image layout, a LinearLayout root, and exposes its Toolbar and
 * UCropView as the typed fields toolbar and ucrop. inflate builds the tree and passes the root to
 * bind. bind looks up toolbar, then ucrop, and throws an exception naming the first one it cannot
 * find.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landenia.bwi.barcodescanner.R;
import com.yalantis.ucrop.view.UCropView;

public final class ActivityQrResultCropImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final UCropView ucrop;

  private ActivityQrResultCropImageBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar, @NonNull UCropView ucrop) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ucrop = ucrop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrResultCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the tree detached and adds the root to parent only on request, so bind always gets
   * the layout root. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityQrResultCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qr_result_crop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order matters for the error message: if both views are missing, the exception names
   * toolbar, because its check runs first.
   */
  @NonNull
  public static ActivityQrResultCropImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ucrop;
      UCropView ucrop = ViewBindings.findChildViewById(rootView, id);
      if (ucrop == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of returning a binding.
      return new ActivityQrResultCropImageBinding((LinearLayout) rootView, toolbar, ucrop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
