/*
 * Binds the pos_fragment_product layout, a RelativeLayout root holding a FloatingActionButton and
 * a RecyclerView, and exposes both as final fields. inflate builds the tree, optionally adds it to
 * a parent, and hands it to bind. bind finds btnTambah and then recyclerView, and fails on the
 * first one that is absent.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.landenia.bwi.barcodescanner.R;

public final class PosFragmentProductBinding implements ViewBinding {
  /**
   * Kept as a RelativeLayout, so getRoot returns that type and callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnTambah;

  @NonNull
  public final RecyclerView recyclerView;

  private PosFragmentProductBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnTambah, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnTambah = btnTambah;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosFragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosFragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets this layout's root, which must be a RelativeLayout,
    // rather than the parent.
    View root = inflater.inflate(R.layout.pos_fragment_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosFragmentProductBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnTambah;
      // The variable's type makes the lookup cast to FloatingActionButton, so a differently typed
      // view at this id throws ClassCastException instead of being reported as missing.
      FloatingActionButton btnTambah = ViewBindings.findChildViewById(rootView, id);
      if (btnTambah == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws.
      return new PosFragmentProductBinding((RelativeLayout) rootView, btnTambah, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
