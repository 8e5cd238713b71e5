/*
 * Gives typed access to the five TextViews of the list_pos_jual_item layout, so callers use fields
 * instead of id lookups. Both inflate overloads build the view tree and hand it to bind. bind
 * looks up each child in a fixed order and throws a NullPointerException naming the first one that
 * is absent. Otherwise it wraps the LinearLayout root and the children in an instance whose final
 * fields the private constructor sets once.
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

public final class ListPosJualItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; every public field below is a view that was found beneath this root when
   * bind ran.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnKurang;

  @NonNull
  public final TextView btnTambah;

  @NonNull
  public final TextView textHarga;

  @NonNull
  public final TextView textPnama;

  @NonNull
  public final TextView textQty;

  private ListPosJualItemBinding(@NonNull LinearLayout rootView, @NonNull TextView btnKurang,
      @NonNull TextView btnTambah, @NonNull TextView textHarga, @NonNull TextView textPnama,
      @NonNull TextView textQty) {
    this.rootView = rootView;
    this.btnKurang = btnKurang;
    this.btnTambah = btnTambah;
    this.textHarga = textHarga;
    this.textPnama = textPnama;
    this.textQty = textQty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root gets no layout params from a container and is
   * never attached.
   */
  @NonNull
  public static ListPosJualItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPosJualItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout root itself, which bind needs.
    // A non-null parent still lends its layout params, and the next lines attach the root only
    // when asked.
    View root = inflater.inflate(R.layout.list_pos_jual_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPosJualItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnKurang;
      TextView btnKurang = ViewBindings.findChildViewById(rootView, id);
      if (btnKurang == null) {
        break missingId;
      }

      id = R.id.btnTambah;
      TextView btnTambah = ViewBindings.findChildViewById(rootView, id);
      if (btnTambah == null) {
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

      // Reached only when all five lookups succeeded; the cast needs the layout's root to be a
      // LinearLayout.
      return new ListPosJualItemBinding((LinearLayout) rootView, btnKurang, btnTambah, textHarga,
          textPnama, textQty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
