/*
 * Binds the activity_qr_view_code layout, a LinearLayout root. It exposes an ad view, back and
 * color-picker images, save and share containers, a header, the imageKode image, a template view
 * and two text views. inflate produces a detached tree and delegates to bind. bind finds all ten
 * children in a fixed order and builds the binding only if none is absent; otherwise it throws
 * with the resource name of the first missing id. Fields are final references into that one tree,
 * so each inflate call yields a new, independent set.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;
import com.landenia.bwi.barcodescanner.R;

/**
 * Instances exist only through inflate or bind, because the constructor is private; this ensures
 * all ten public view fields are non-null.
 */
public final class ActivityQrViewCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnColorPicker;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView imageKode;

  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final TextView textJudul;

  @NonNull
  public final TextView textResult;

  /**
   * Stores the references bind found. btnBack, btnColorPicker and imageKode are all ImageView, so
   * swapping two of them here or in bind's call would compile yet attach the fields to the wrong
   * views.
   */
  private ActivityQrViewCodeBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull ImageView btnBack, @NonNull ImageView btnColorPicker, @NonNull LinearLayout btnSave,
      @NonNull LinearLayout btnShare, @NonNull LinearLayout header, @NonNull ImageView imageKode,
      @NonNull TemplateView myTemplate, @NonNull TextView textJudul, @NonNull TextView textResult) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnBack = btnBack;
    this.btnColorPicker = btnColorPicker;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.header = header;
    this.imageKode = imageKode;
    this.myTemplate = myTemplate;
    this.textJudul = textJudul;
    this.textResult = textResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrViewCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached, then adds the root to parent only when asked, so bind sees the
   * layout root and not the parent. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityQrViewCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qr_view_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids from adView to textResult. For a layout lacking both btnSave and textJudul, id
   * stops at R.id.btnSave because that check comes first, and textJudul is never queried.
   */
  @NonNull
  public static ActivityQrViewCodeBinding bind(@NonNull View rootView) {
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

      id = R.id.btnColorPicker;
      ImageView btnColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (btnColorPicker == null) {
        break missingId;
      }

      id = R.id.btnSave;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnShare;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageKode;
      ImageView imageKode = ViewBindings.findChildViewById(rootView, id);
      if (imageKode == null) {
        break missingId;
      }

      // The field name myTemplate differs from the id my_template; the layout must use the id
      // form.
      id = R.id.my_template;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.textJudul;
      TextView textJudul = ViewBindings.findChildViewById(rootView, id);
      if (textJudul == null) {
        break missingId;
      }

      id = R.id.textResult;
      TextView textResult = ViewBindings.findChildViewById(rootView, id);
      if (textResult == null) {
        break missingId;
      }

      // Every check has passed, so no argument is null; the cast requires a LinearLayout root.
      return new ActivityQrViewCodeBinding((LinearLayout) rootView, adView, btnBack, btnColorPicker,
          btnSave, btnShare, header, imageKode, myTemplate, textJudul, textResult);
    }
    // Turns the id into its package:type/entry resource name for the message, so the log points at
    // the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
