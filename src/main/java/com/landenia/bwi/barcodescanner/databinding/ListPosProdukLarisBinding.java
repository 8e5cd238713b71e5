/*
 * Provides the four TextViews of the list_pos_produk_laris layout as final fields on one object.
 * bind is the single place where views are located: it takes textKode, textNama, textQty and
 * textSatuan in that order, throws on the first absent one, and casts the root to LinearLayout.
 * Both inflate overloads only create the tree and forward it to bind.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landenia.bwi.barcodescanner.R;

public final class ListPosProdukLarisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textKode;

  @NonNull
  public final TextView textNama;

  @NonNull
  public final TextView textQty;

  @NonNull
  public final TextView textSatuan;

  /**
   * Takes views that bind has already checked as non-null; nothing here looks anything up.
   */
  private ListPosProdukLarisBinding(@NonNull LinearLayout rootView, @NonNull TextView textKode,
      @NonNull TextView textNama, @NonNull TextView textQty, @NonNull TextView textSatuan) {
    this.rootView = rootView;
    this.textKode = textKode;
    this.textNama = textNama;
    this.textQty = textQty;
    this.textSatuan = textSatuan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPosProdukLarisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPosProdukLarisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added as the parent's last child, since addView
    // with no index appends.
    View root = inflater.inflate(R.layout.list_pos_produk_laris, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPosProdukLarisBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.textKode;
      TextView textKode = ViewBindings.findChildViewById(rootView, id);
      if (textKode == null) {
        break missingId;
      }

      id = R.id.textNama;
      TextView textNama = ViewBindings.findChildViewById(rootView, id);
      if (textNama == null) {
        break missingId;
      }

      id = R.id.textQty;
      TextView textQty = ViewBindings.findChildViewById(rootView, id);
      if (textQty == null) {
        break missingId;
      }

      id = R.id.textSatuan;
      TextView textSatuan = ViewBindings.findChildViewById(rootView, id);
      if (textSatuan == null) {
        break missingId;
      }

      // All four lookups passed here; a root of another class would make this cast throw
      // ClassCastException instead of the NullPointerException used for absent children.
      return new ListPosProdukLarisBinding((LinearLayout) rootView, textKode, textNama, textQty,
          textSatuan);
    }
    // For a missing textQty, for example, textKode and textNama were found first and id was left
    // at R.id.textQty when the break fired.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
