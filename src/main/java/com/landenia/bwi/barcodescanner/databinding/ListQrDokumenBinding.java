/*
 * Gives typed access to the list_qr_dokumen row: one ImageView, imageMenu, and four TextViews,
 * held as final fields under a LinearLayout root. inflate builds the tree from the layout,
 * optionally attaches it to a parent and passes it to bind. bind finds each child by id in a fixed
 * order and throws on the first one missing, so a returned binding never holds a null view.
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

public final class ListQrDokumenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageMenu;

  @NonNull
  public final TextView textDuplikat;

  @NonNull
  public final TextView textId;

  @NonNull
  public final TextView textJumlah;

  @NonNull
  public final TextView textNama;

  private ListQrDokumenBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageMenu,
      @NonNull TextView textDuplikat, @NonNull TextView textId, @NonNull TextView textJumlah,
      @NonNull TextView textNama) {
    this.rootView = rootView;
    this.imageMenu = imageMenu;
    this.textDuplikat = textDuplikat;
    this.textId = textId;
    this.textJumlah = textJumlah;
    this.textNama = textNama;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListQrDokumenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListQrDokumenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning the parent, so bind always gets the root of
    // list_qr_dokumen.
    View root = inflater.inflate(R.layout.list_qr_dokumen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListQrDokumenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.imageMenu;
      // findChildViewById returns whatever type the variable asks for. A view at this id that is
      // not an ImageView therefore fails with ClassCastException at this assignment, not with the
      // missing-view error.
      ImageView imageMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageMenu == null) {
        break missingId;
      }

      id = R.id.textDuplikat;
      TextView textDuplikat = ViewBindings.findChildViewById(rootView, id);
      if (textDuplikat == null) {
        break missingId;
      }

      id = R.id.textId;
      TextView textId = ViewBindings.findChildViewById(rootView, id);
      if (textId == null) {
        break missingId;
      }

      id = R.id.textJumlah;
      TextView textJumlah = ViewBindings.findChildViewById(rootView, id);
      if (textJumlah == null) {
        break missingId;
      }

      id = R.id.textNama;
      TextView textNama = ViewBindings.findChildViewById(rootView, id);
      if (textNama == null) {
        break missingId;
      }

      return new ListQrDokumenBinding((LinearLayout) rootView, imageMenu, textDuplikat, textId,
          textJumlah, textNama);
    }
    // getResourceName turns the numeric id back into its name; for an absent textJumlah, for
    // example, the message ends with the name of R.id.textJumlah.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
