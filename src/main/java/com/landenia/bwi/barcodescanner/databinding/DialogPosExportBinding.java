/*
 * Wraps an inflated dialog_pos_export view tree and exposes its two TextViews, textTerlaris and
 * textTransaksi, as final fields. Inflation always goes through bind, which looks both up by id
 * and calls the private constructor only when neither is missing. A missing one ends in a
 * NullPointerException naming its resource.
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

public final class DialogPosExportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTerlaris;

  @NonNull
  public final TextView textTransaksi;

  private DialogPosExportBinding(@NonNull LinearLayout rootView, @NonNull TextView textTerlaris,
      @NonNull TextView textTransaksi) {
    this.rootView = rootView;
    this.textTerlaris = textTerlaris;
    this.textTransaksi = textTransaksi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPosExportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPosExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach false lets the inflater size the root from the parent's
    // layout params without adding it. addView then attaches once if asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_pos_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPosExportBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.textTerlaris;
      TextView textTerlaris = ViewBindings.findChildViewById(rootView, id);
      if (textTerlaris == null) {
        break missingId;
      }

      // Reached only when textTerlaris was found, so a message naming textTransaksi means the
      // first view was present.
      id = R.id.textTransaksi;
      TextView textTransaksi = ViewBindings.findChildViewById(rootView, id);
      if (textTransaksi == null) {
        break missingId;
      }

      // From here on, every field is non-null; a root that is not a LinearLayout throws
      // ClassCastException instead.
      return new DialogPosExportBinding((LinearLayout) rootView, textTerlaris, textTransaksi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
