/*
 * Wraps an inflated dialog_suhu_karyawan view tree: two Buttons, the ImageView btnScan and the
 * EditTexts textJabatan, textKode and textNama. Both inflate overloads create the tree and
 * delegate to bind. bind resolves the six ids in declaration order and runs the private
 * constructor only when all are found, so a returned binding has no null fields. A missing id ends
 * the lookups at once and becomes the message of a NullPointerException.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landenia.bwi.barcodescanner.R;

public final class DialogSuhuKaryawanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * Typed as ImageView rather than Button; the view behind this id must be an ImageView, or its
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView btnScan;

  @NonNull
  public final EditText textJabatan;

  @NonNull
  public final EditText textKode;

  @NonNull
  public final EditText textNama;

  /**
   * Only bind calls this, passing the views in field order.
   */
  private DialogSuhuKaryawanBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull ImageView btnScan, @NonNull EditText textJabatan,
      @NonNull EditText textKode, @NonNull EditText textNama) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.btnScan = btnScan;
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
  public static DialogSuhuKaryawanBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; adding it to a parent is the caller's job.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuhuKaryawanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false, so the inflater never adds the root; the branch below does. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_suhu_karyawan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuhuKaryawanBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnScan;
      ImageView btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      // Example: with textJabatan and textNama both missing, the block breaks here with id =
      // R.id.textJabatan. The three views found so far are discarded, and textNama is never looked
      // up.
      id = R.id.textJabatan;
      EditText textJabatan = ViewBindings.findChildViewById(rootView, id);
      if (textJabatan == null) {
        break missingId;
      }

      id = R.id.textKode;
      EditText textKode = ViewBindings.findChildViewById(rootView, id);
      if (textKode == null) {
        break missingId;
      }

      id = R.id.textNama;
      EditText textNama = ViewBindings.findChildViewById(rootView, id);
      if (textNama == null) {
        break missingId;
      }

      // Casting the root last means a root that is not a LinearLayout throws ClassCastException
      // after all six lookups succeed.
      return new DialogSuhuKaryawanBinding((LinearLayout) rootView, btnCancel, btnOk, btnScan,
          textJabatan, textKode, textNama);
    }
    // getResourceName gives "package:id/entry", ending in id/textJabatan in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
