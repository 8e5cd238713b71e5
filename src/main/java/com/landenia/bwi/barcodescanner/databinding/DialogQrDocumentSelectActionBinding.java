/*
 * Wraps an inflated dialog_qr_document_select_action view tree, exposing btnCancel as an ImageView
 * and btnDelete and btnEdit as Buttons. Inflation goes through bind, which resolves the three ids
 * in order and constructs the binding only if none is missing. The first absent id becomes the
 * message of a NullPointerException. bind can also wrap a LinearLayout root inflated by other
 * code.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landenia.bwi.barcodescanner.R;

public final class DialogQrDocumentSelectActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, not Button: the view behind btnCancel must be an ImageView, or the lookup
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnEdit;

  private DialogQrDocumentSelectActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCancel, @NonNull Button btnDelete, @NonNull Button btnEdit) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrDocumentSelectActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no layout params from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrDocumentSelectActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from the parent without adding
    // it. addView below performs the single attach and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_qr_document_select_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrDocumentSelectActionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnCancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // If both btnDelete and btnEdit are absent, the block breaks here and the message names
      // btnDelete only.
      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      // All three views are non-null at this point; only the LinearLayout cast can still fail.
      return new DialogQrDocumentSelectActionBinding((LinearLayout) rootView, btnCancel, btnDelete,
          btnEdit);
    }
    // getResourceName gives "package:id/entry", and concat joins it to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
