/*
 * Wraps an inflated dialog_pos_produk view tree: two Buttons, the ImageView btnScan and five
 * EditTexts (textHarga, textKode, textNama, textSatuan, textStok). Both inflate overloads produce
 * the tree and delegate to bind. bind resolves the eight children in a fixed order and stops at
 * the first absent one. Only when all are found does the private constructor run, so the fields of
 * a returned instance are never null. bind also accepts a LinearLayout root inflated elsewhere.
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

public final class DialogPosProdukBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView btnScan;

  @NonNull
  public final EditText textHarga;

  @NonNull
  public final EditText textKode;

  @NonNull
  public final EditText textNama;

  @NonNull
  public final EditText textSatuan;

  @NonNull
  public final EditText textStok;

  /**
   * Private; bind passes the views in the same order it found them.
   */
  private DialogPosProdukBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull ImageView btnScan, @NonNull EditText textHarga,
      @NonNull EditText textKode, @NonNull EditText textNama, @NonNull EditText textSatuan,
      @NonNull EditText textStok) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.btnScan = btnScan;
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
  public static DialogPosProdukBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root; attaching it anywhere is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPosProdukBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater itself never adds the root. The branch below
    // does it at most once and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.dialog_pos_produk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPosProdukBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Example of the ordering: if textKode and textStok are both missing, the block breaks at
      // textKode with id set to R.id.textKode. The four views already found are dropped, and
      // textStok is never searched.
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
      // If the view with this id is not an ImageView, this assignment throws ClassCastException
      // rather than breaking out.
      ImageView btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.textHarga;
      EditText textHarga = ViewBindings.findChildViewById(rootView, id);
      if (textHarga == null) {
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

      id = R.id.textSatuan;
      EditText textSatuan = ViewBindings.findChildViewById(rootView, id);
      if (textSatuan == null) {
        break missingId;
      }

      id = R.id.textStok;
      EditText textStok = ViewBindings.findChildViewById(rootView, id);
      if (textStok == null) {
        break missingId;
      }

      // The root cast is the last check: a root that is not a LinearLayout fails here with
      // ClassCastException after all eight lookups pass.
      return new DialogPosProdukBinding((LinearLayout) rootView, btnCancel, btnOk, btnScan,
          textHarga, textKode, textNama, textSatuan, textStok);
    }
    // Resources.getResourceName returns "package:id/entry", so the thrown message ends in the
    // entry name, such as id/textKode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
