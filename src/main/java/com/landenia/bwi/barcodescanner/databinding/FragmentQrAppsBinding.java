/*
 * Binds the fragment_qr_apps layout: a LinearLayout root holding a FrameLayout ad container and
 * two LinearLayout buttons, btnGuestbook and btnPos. inflate builds the view tree and passes its
 * root to bind. bind resolves the three children by id and builds the object only when none is
 * missing; otherwise it throws with the missing view's resource name.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landenia.bwi.barcodescanner.R;

public final class FragmentQrAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final LinearLayout btnGuestbook;

  @NonNull
  public final LinearLayout btnPos;

  private FragmentQrAppsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adViewContainer,
      @NonNull LinearLayout btnGuestbook, @NonNull LinearLayout btnPos) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btnGuestbook = btnGuestbook;
    this.btnPos = btnPos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is attached to nothing until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the false flag keeps the inflater from attaching
    // the view.
    View root = inflater.inflate(R.layout.fragment_qr_apps, parent, false);
    // parent must not be null on this path, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrAppsBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The layout id is ad_view_container while the field is adViewContainer; the lookup uses the
      // layout id.
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btnGuestbook;
      LinearLayout btnGuestbook = ViewBindings.findChildViewById(rootView, id);
      if (btnGuestbook == null) {
        break missingId;
      }

      id = R.id.btnPos;
      LinearLayout btnPos = ViewBindings.findChildViewById(rootView, id);
      if (btnPos == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new FragmentQrAppsBinding((LinearLayout) rootView, adViewContainer, btnGuestbook,
          btnPos);
    }
    // Only the breaks reach this line, so id is the one whose lookup failed, e.g. btnPos if just
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
