/*
 * Binds the ocr_capture layout, whose LinearLayout root holds a GraphicOverlay and a
 * CameraSourcePreview, and exposes both as final typed fields. Inflating and binding an existing
 * root both end in bind. bind finds graphicOverlay first and preview second, and throws with the
 * resource name of the first missing view.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landenia.bwi.barcodescanner.R;
import com.landenia.bwi.barcodescanner.ocrscanner.ui.camera.CameraSourcePreview;
import com.landenia.bwi.barcodescanner.ocrscanner.ui.camera.GraphicOverlay;

public final class OcrCaptureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final CameraSourcePreview preview;

  private OcrCaptureBinding(@NonNull LinearLayout rootView, @NonNull GraphicOverlay graphicOverlay,
      @NonNull CameraSourcePreview preview) {
    this.rootView = rootView;
    this.graphicOverlay = graphicOverlay;
    this.preview = preview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OcrCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OcrCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root, which the LinearLayout cast in
    // bind relies on.
    View root = inflater.inflate(R.layout.ocr_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OcrCaptureBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.graphicOverlay;
      // The variable's type makes the generic lookup cast to GraphicOverlay, so a view of another
      // class with this id throws ClassCastException here rather than being reported as missing.
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.preview;
      CameraSourcePreview preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      // Both views were found; the cast requires the root of ocr_capture to be a LinearLayout.
      return new OcrCaptureBinding((LinearLayout) rootView, graphicOverlay, preview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
