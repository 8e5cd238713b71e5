/*
 * Wraps an inflated dialog_list view tree whose root is a ScrollView, and exposes the one
 * LinearLayout inside it as layoutList. inflate builds the tree and hands it to bind, which checks
 * for that child before the private constructor runs, so a returned instance never holds a null
 * field.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landenia.bwi.barcodescanner.R;

public final class DialogListBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout layoutList;

  private DialogListBinding(@NonNull ScrollView rootView, @NonNull LinearLayout layoutList) {
    this.rootView = rootView;
    this.layoutList = layoutList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the inflater only borrows it for the root's layout params. Attaching
    // happens at most once, through addView below, and needs a non-null parent when the flag is
    // true.
    View root = inflater.inflate(R.layout.dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.layoutList;
      LinearLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      // The cast to ScrollView means bind throws ClassCastException for a root of any other type,
      // even if layoutList exists.
      return new DialogListBinding((ScrollView) rootView, layoutList);
    }
    // Resolves the failed id to a "package:id/name" string, so the message names layoutList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
