/*
 * Gives typed access to the list_suhu_karyawan layout: a LinearLayout root with the TextViews
 * textJabatan, textKode and textNama as final fields. Both inflate overloads create the tree and
 * route it through bind. bind looks the three children up in that order and either builds the
 * binding or throws with the resource name of the first one not found.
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

public final class ListSuhuKaryawanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textJabatan;

  @NonNull
  public final TextView textKode;

  @NonNull
  public final TextView textNama;

  /**
   * Reached only from bind once all three views are known to exist, so the fields need no null
   * checks later.
   */
  private ListSuhuKaryawanBinding(@NonNull LinearLayout rootView, @NonNull TextView textJabatan,
      @NonNull TextView textKode, @NonNull TextView textNama) {
    this.rootView = rootView;
    this.textJabatan = textJabatan;
    this.textKode = textKode;
    this.textNama = textNama;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSuhuKaryawanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root are not turned into layout
    // params, and the view is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSuhuKaryawanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_suhu_karyawan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSuhuKaryawanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.textJabatan;
      TextView textJabatan = ViewBindings.findChildViewById(rootView, id);
      if (textJabatan == null) {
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

      return new ListSuhuKaryawanBinding((LinearLayout) rootView, textJabatan, textKode, textNama);
    }
    // If textJabatan and textKode exist but textNama does not, id was last set to R.id.textNama,
    // and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
