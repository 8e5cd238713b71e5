/*
 * Wraps an inflated dialog_qr_save_code view tree and gives typed access to its two Buttons, its
 * ListView and the EditText textNew. Both inflate overloads build the tree and hand it to bind.
 * bind checks the four ids in order and calls the private constructor only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing id. Because the fields are
 * final and checked, a returned binding never exposes a null view.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landenia.bwi.barcodescanner.R;

public final class DialogQrSaveCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSimpan;

  @NonNull
  public final ListView listView;

  @NonNull
  public final EditText textNew;

  /**
   * Only bind calls this, with views it has already checked.
   */
  private DialogQrSaveCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSimpan, @NonNull ListView listView, @NonNull EditText textNew) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSimpan = btnSimpan;
    this.listView = listView;
    this.textNew = textNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrSaveCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent; the caller must place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrSaveCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. Attaching happens once below via addView, which needs a
    // non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.dialog_qr_save_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrSaveCodeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSimpan;
      Button btnSimpan = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpan == null) {
        break missingId;
      }

      // The ListView is looked up only after both buttons were found, so its absence is reported
      // only when the buttons exist.
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.textNew;
      EditText textNew = ViewBindings.findChildViewById(rootView, id);
      if (textNew == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DialogQrSaveCodeBinding((LinearLayout) rootView, btnCancel, btnSimpan, listView,
          textNew);
    }
    // getResourceName returns "package:id/entry", for example ending in id/listView when only the
    // list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
