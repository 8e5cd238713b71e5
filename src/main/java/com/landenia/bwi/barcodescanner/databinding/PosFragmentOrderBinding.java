/*
 * Wraps the pos_fragment_order layout, which exposes no child views, so the binding holds only its
 * LinearLayout root. inflate creates the tree, optionally adds it to a parent, and passes it to
 * bind.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landenia.bwi.barcodescanner.R;

public final class PosFragmentOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PosFragmentOrderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosFragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosFragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pos_fragment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosFragmentOrderBinding bind(@NonNull View rootView) {
    // No children are looked up, so this is the only check. Without it, a null root would pass the
    // cast and give a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PosFragmentOrderBinding((LinearLayout) rootView);
  }
}
