/*
 * Binds the activity_qr_scanner layout, whose root is a RelativeLayout. It exposes the ad view,
 * back image, camera, flashlight and scan-image containers, header, ad container and a
 * DecoratedBarcodeView as typed fields. inflate creates the tree detached, optionally adds it to a
 * parent, and passes it to bind. bind resolves all eight children in a fixed order and either
 * returns a complete binding or throws an exception naming the first missing id. The binding holds
 * only view references; it does not start or stop the scanner view.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.landenia.bwi.barcodescanner.R;

/**
 * getRoot returns RelativeLayout here, not LinearLayout, because bind casts the root to that type.
 */
public final class ActivityQrScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnCamera;

  @NonNull
  public final LinearLayout btnFlashlight;

  @NonNull
  public final LinearLayout btnScanImage;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout layoutAds;

  /**
   * Looked up by R.id.zxing_barcode_scanner, so the layout must declare exactly that id on a
   * DecoratedBarcodeView or a subclass of it.
   */
  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  private ActivityQrScannerBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull ImageView btnBack, @NonNull LinearLayout btnCamera,
      @NonNull LinearLayout btnFlashlight, @NonNull LinearLayout btnScanImage,
      @NonNull LinearLayout header, @NonNull LinearLayout layoutAds,
      @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnBack = btnBack;
    this.btnCamera = btnCamera;
    this.btnFlashlight = btnFlashlight;
    this.btnScanImage = btnScanImage;
    this.header = header;
    this.layoutAds = layoutAds;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation. Attaching is a separate addView call,
   * so the returned binding wraps the layout root. A null parent with attachToParent true fails at
   * addView.
   */
  @NonNull
  public static ActivityQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qr_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The eight lookups run in order from adView to zxingBarcodeScanner. For example, if only
   * layoutAds is absent, the first six succeed, id is left as R.id.layoutAds, and the scanner view
   * is never looked up.
   */
  @NonNull
  public static ActivityQrScannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCamera;
      LinearLayout btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnFlashlight;
      LinearLayout btnFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (btnFlashlight == null) {
        break missingId;
      }

      id = R.id.btnScanImage;
      LinearLayout btnScanImage = ViewBindings.findChildViewById(rootView, id);
      if (btnScanImage == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      LinearLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_scanner;
      DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // Every argument is non-null at this point. A root that is not a RelativeLayout throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivityQrScannerBinding((RelativeLayout) rootView, adView, btnBack, btnCamera,
          btnFlashlight, btnScanImage, header, layoutAds, zxingBarcodeScanner);
    }
    // Converts the saved id into its resource name for the message; the exception is thrown
    // instead of returning a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
