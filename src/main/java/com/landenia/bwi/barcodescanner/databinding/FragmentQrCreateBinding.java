/*
 * Binds the fragment_qr_create layout, exposing its RelativeLayout root, a FrameLayout ad
 * container and ten LinearLayout buttons. Callers either inflate, which creates the tree and
 * delegates to bind, or call bind on a tree they already have. bind checks all eleven children in
 * a fixed order. It either returns a fully populated instance or throws, so no public field is
 * ever null.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landenia.bwi.barcodescanner.R;

/**
 * Every field is final and assigned once, so the views this object refers to never change after
 * bind returns.
 */
public final class FragmentQrCreateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final LinearLayout btnApp;

  @NonNull
  public final LinearLayout btnClipboard;

  @NonNull
  public final LinearLayout btnContact;

  @NonNull
  public final LinearLayout btnEmail;

  @NonNull
  public final LinearLayout btnEvent;

  @NonNull
  public final LinearLayout btnLocation;

  @NonNull
  public final LinearLayout btnSms;

  @NonNull
  public final LinearLayout btnText;

  @NonNull
  public final LinearLayout btnWebsite;

  @NonNull
  public final LinearLayout btnWifi;

  /**
   * Private; only bind constructs instances, after all eleven lookups succeed.
   */
  private FragmentQrCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull LinearLayout btnApp,
      @NonNull LinearLayout btnClipboard, @NonNull LinearLayout btnContact,
      @NonNull LinearLayout btnEmail, @NonNull LinearLayout btnEvent,
      @NonNull LinearLayout btnLocation, @NonNull LinearLayout btnSms,
      @NonNull LinearLayout btnText, @NonNull LinearLayout btnWebsite,
      @NonNull LinearLayout btnWifi) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btnApp = btnApp;
    this.btnClipboard = btnClipboard;
    this.btnContact = btnContact;
    this.btnEmail = btnEmail;
    this.btnEvent = btnEvent;
    this.btnLocation = btnLocation;
    this.btnSms = btnSms;
    this.btnText = btnText;
    this.btnWebsite = btnWebsite;
    this.btnWifi = btnWifi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to bind; every child field was found beneath it.
    return rootView;
  }

  @NonNull
  public static FragmentQrCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: nothing is attached and no container layout params are derived.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attachToParent is handled below, so both cases end
    // in the same bind call.
    View root = inflater.inflate(R.layout.fragment_qr_create, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCreateBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Lookups stop at the first null: if btnSms and btnWifi were both missing, id holds btnSms's
      // value when the block exits, and only that name appears in the message.
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btnApp;
      LinearLayout btnApp = ViewBindings.findChildViewById(rootView, id);
      if (btnApp == null) {
        break missingId;
      }

      id = R.id.btnClipboard;
      LinearLayout btnClipboard = ViewBindings.findChildViewById(rootView, id);
      if (btnClipboard == null) {
        break missingId;
      }

      id = R.id.btnContact;
      LinearLayout btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.btnEmail;
      LinearLayout btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnEvent;
      LinearLayout btnEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnEvent == null) {
        break missingId;
      }

      id = R.id.btnLocation;
      LinearLayout btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btnSms;
      LinearLayout btnSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSms == null) {
        break missingId;
      }

      id = R.id.btnText;
      LinearLayout btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.btnWebsite;
      LinearLayout btnWebsite = ViewBindings.findChildViewById(rootView, id);
      if (btnWebsite == null) {
        break missingId;
      }

      id = R.id.btnWifi;
      LinearLayout btnWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnWifi == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; otherwise ClassCastException
      // is thrown instead of the missing-view error.
      return new FragmentQrCreateBinding((RelativeLayout) rootView, adViewContainer, btnApp,
          btnClipboard, btnContact, btnEmail, btnEvent, btnLocation, btnSms, btnText, btnWebsite,
          btnWifi);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
