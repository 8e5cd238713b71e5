/*
 * Binds the list_suhu_cek layout, a LinearLayout holding two TextViews, textNama and textSuhu.
 * Callers inflate it or bind an existing root. bind checks textNama, then textSuhu, and throws a
 * NullPointerException naming the first missing one, so both fields are non-null in every
 * instance.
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

public final class ListSuhuCekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textNama;

  @NonNull
  public final TextView textSuhu;

  private ListSuhuCekBinding(@NonNull LinearLayout rootView, @NonNull TextView textNama,
      @NonNull TextView textSuhu) {
    this.rootView = rootView;
    this.textNama = textNama;
    this.textSuhu = textSuhu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSuhuCekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSuhuCekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only; attaching is a separate step, so bind
    // receives the root of this layout.
    View root = inflater.inflate(R.layout.list_suhu_cek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSuhuCekBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.textNama;
      TextView textNama = ViewBindings.findChildViewById(rootView, id);
      if (textNama == null) {
        break missingId;
      }

      id = R.id.textSuhu;
      TextView textSuhu = ViewBindings.findChildViewById(rootView, id);
      if (textSuhu == null) {
        break missingId;
      }

      return new ListSuhuCekBinding((LinearLayout) rootView, textNama, textSuhu);
    }
    // With only two lookups, id here is either R.id.textNama, when the first failed, or
    // R.id.textSuhu, when only the second did.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
