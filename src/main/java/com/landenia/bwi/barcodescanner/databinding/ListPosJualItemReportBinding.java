/*
 * Binds the list_pos_jual_item_report layout, whose LinearLayout root holds four TextViews, to a
 * type with one final field per view. Callers either inflate it, optionally into a parent, or pass
 * an existing root to bind. Both paths end in bind, which checks btnSatuan, textHarga, textPnama
 * and textQty in that order and fails on the first one that is missing.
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

public final class ListPosJualItemReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSatuan;

  @NonNull
  public final TextView textHarga;

  @NonNull
  public final TextView textPnama;

  @NonNull
  public final TextView textQty;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ListPosJualItemReportBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSatuan,
      @NonNull TextView textHarga, @NonNull TextView textPnama, @NonNull TextView textQty) {
    this.rootView = rootView;
    this.btnSatuan = btnSatuan;
    this.textHarga = textHarga;
    this.textPnama = textPnama;
    this.textQty = textQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPosJualItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPosJualItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; passing false keeps the return value the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.list_pos_jual_item_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPosJualItemReportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnSatuan;
      TextView btnSatuan = ViewBindings.findChildViewById(rootView, id);
      if (btnSatuan == null) {
        break missingId;
      }

      id = R.id.textHarga;
      TextView textHarga = ViewBindings.findChildViewById(rootView, id);
      if (textHarga == null) {
        break missingId;
      }

      id = R.id.textPnama;
      TextView textPnama = ViewBindings.findChildViewById(rootView, id);
      if (textPnama == null) {
        break missingId;
      }

      id = R.id.textQty;
      TextView textQty = ViewBindings.findChildViewById(rootView, id);
      if (textQty == null) {
        break missingId;
      }

      return new ListPosJualItemReportBinding((LinearLayout) rootView, btnSatuan, textHarga,
          textPnama, textQty);
    }
    // If, say, btnSatuan is absent, the first check breaks with id still equal to R.id.btnSatuan.
    // Its resource name, in package:type/entry form, then ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
