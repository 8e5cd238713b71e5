/*
 * Gives typed references to the ten required views of the activity_pdf_scanner layout, whose root
 * must be a LinearLayout rather than the RelativeLayout roots used by the other bindings here.
 * inflate creates the view tree, adds it to a parent only on request, and hands it to bind. bind
 * resolves each ID in turn, returns an instance only when none is missing, and otherwise throws
 * with the name of the first ID not found.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landenia.bwi.barcodescanner.R;

public final class ActivityPdfScannerBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSimpan;

  @NonNull
  public final ImageView croppedImageView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView iconRotate;

  @NonNull
  public final LinearLayout layoutSeek;

  /**
   * The three SeekBar fields are bound from separate IDs; this class only exposes them and sets no
   * range or listener.
   */
  @NonNull
  public final SeekBar seekBrightness;

  @NonNull
  public final SeekBar seekContrast;

  @NonNull
  public final SeekBar seekSaturation;

  @NonNull
  public final TextView textJudul;

  /**
   * Only bind calls this, after each of the ten views has been found.
   */
  private ActivityPdfScannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnSimpan, @NonNull ImageView croppedImageView,
      @NonNull LinearLayout header, @NonNull ImageView iconRotate,
      @NonNull LinearLayout layoutSeek, @NonNull SeekBar seekBrightness,
      @NonNull SeekBar seekContrast, @NonNull SeekBar seekSaturation, @NonNull TextView textJudul) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSimpan = btnSimpan;
    this.croppedImageView = croppedImageView;
    this.header = header;
    this.iconRotate = iconRotate;
    this.layoutSeek = layoutSeek;
    this.seekBrightness = seekBrightness;
    this.seekContrast = seekContrast;
    this.seekSaturation = seekSaturation;
    this.textJudul = textJudul;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done below, so attachToParent true also
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_pdf_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfScannerBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        // Any null lookup leaves the block at once; later IDs are not checked, and id keeps the
        // value just tried.
        break missingId;
      }

      id = R.id.btnSimpan;
      ImageView btnSimpan = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpan == null) {
        break missingId;
      }

      // The field croppedImageView maps to the ID cropped_image_view. Renaming that ID in the
      // layout without updating this line breaks the build.
      id = R.id.cropped_image_view;
      ImageView croppedImageView = ViewBindings.findChildViewById(rootView, id);
      if (croppedImageView == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iconRotate;
      ImageView iconRotate = ViewBindings.findChildViewById(rootView, id);
      if (iconRotate == null) {
        break missingId;
      }

      id = R.id.layoutSeek;
      LinearLayout layoutSeek = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeek == null) {
        break missingId;
      }

      id = R.id.seekBrightness;
      SeekBar seekBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekBrightness == null) {
        break missingId;
      }

      id = R.id.seekContrast;
      SeekBar seekContrast = ViewBindings.findChildViewById(rootView, id);
      if (seekContrast == null) {
        break missingId;
      }

      id = R.id.seekSaturation;
      SeekBar seekSaturation = ViewBindings.findChildViewById(rootView, id);
      if (seekSaturation == null) {
        break missingId;
      }

      id = R.id.textJudul;
      TextView textJudul = ViewBindings.findChildViewById(rootView, id);
      if (textJudul == null) {
        break missingId;
      }

      // Cast to LinearLayout; a layout whose root is another type throws ClassCastException here
      // instead of returning.
      return new ActivityPdfScannerBinding((LinearLayout) rootView, btnBack, btnSimpan,
          croppedImageView, header, iconRotate, layoutSeek, seekBrightness, seekContrast,
          seekSaturation, textJudul);
    }
    // For example, a layout missing only seekContrast leaves id equal to R.id.seekContrast, whose
    // resource name reads com.landenia.bwi.barcodescanner:id/seekContrast.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix and that name with concat, so the exception text
    // identifies exactly one missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
