/*
 * Wraps the list_pos_produk layout: a LinearLayout root with the TextViews textHarga, textKode,
 * textNama, textSatuan and textStok, exposed as final public fields. inflate creates the tree from
 * the layout resource, optionally adds it to a parent, and always ends in bind. bind fetches the
 * five children in declaration order and either builds the binding or reports the first id it
 * could not find.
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

public final class ListPosProdukBinding implements ViewBinding {
  /**
   * The binding keeps a reference to its root so getRoot hands back the same view on every call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textHarga;

  @NonNull
  public final TextView textKode;

  @NonNull
  public final TextView textNama;

  @NonNull
  public final TextView textSatuan;

  @NonNull
  public final TextView textStok;

  private ListPosProdukBinding(@NonNull LinearLayout rootView, @NonNull TextView textHarga,
      @NonNull TextView textKode, @NonNull TextView textNama, @NonNull TextView textSatuan,
      @NonNull TextView textStok) {
    this.rootView = rootView;
    this.textHarga = textHarga;
    this.textKode = textKode;
    this.textNama = textNama;
    this.textSatuan = textSatuan;
    this.textStok = textStok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPosProdukBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPosProdukBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params suited to
    // that parent, while bind still receives the root of this layout.
    View root = inflater.inflate(R.layout.list_pos_produk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPosProdukBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A labelled block stands in for nested ifs: any failed lookup breaks out to the throw below
    // and skips the constructor entirely.
    missingId: {
      id = R.id.textHarga;
      TextView textHarga = ViewBindings.findChildViewById(rootView, id);
      if (textHarga == null) {
        break missingId;
      }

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

      id = R.id.textSatuan;
      TextView textSatuan = ViewBindings.findChildViewById(rootView, id);
      if (textSatuan == null) {
        break missingId;
      }

      id = R.id.textStok;
      TextView textStok = ViewBindings.findChildViewById(rootView, id);
      if (textStok == null) {
        break missingId;
      }

      return new ListPosProdukBinding((LinearLayout) rootView, textHarga, textKode, textNama,
          textSatuan, textStok);
    }
    // id is the only state carried out of the block, which is why it is declared before the label
    // and reassigned before each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
