/*
 * Wraps an inflated dialog_progress view tree and exposes its ProgressBar and its TextView
 * textPesan. inflate creates the tree and passes it to bind, which looks up both children by id.
 * The binding is constructed only when both exist, so the fields are never null on a returned
 * instance.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landenia.bwi.barcodescanner.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textPesan;

  /**
   * Private; bind is its sole caller, and it passes only views it has found.
   */
  private DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView textPesan) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textPesan = textPesan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout params of the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false, so the parent only supplies layout params. The branch below adds the
    // view, and with a null parent a true flag fails at addView.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Only reached once progressBar was found, so a message naming textPesan means the bar
      // exists.
      id = R.id.textPesan;
      TextView textPesan = ViewBindings.findChildViewById(rootView, id);
      if (textPesan == null) {
        break missingId;
      }

      // Casting after the lookups means a root of another type throws ClassCastException.
      return new DialogProgressBinding((LinearLayout) rootView, progressBar, textPesan);
    }
    // getResourceName converts the int id into "package:id/entry" text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
