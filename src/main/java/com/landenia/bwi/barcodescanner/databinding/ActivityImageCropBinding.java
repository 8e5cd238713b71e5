/*
 * Binds the activity_image_crop layout, exposing the crop image view and its three buttons, whose
 * types come from the document scanner library's ui package. Both inflate methods end in bind,
 * which looks up the four children in order. bind constructs the binding only when all four are
 * present; otherwise it throws, naming the first missing id.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landenia.bwi.barcodescanner.R;
import com.websitebeaver.documentscanner.ui.CircleButton;
import com.websitebeaver.documentscanner.ui.DoneButton;
import com.websitebeaver.documentscanner.ui.ImageCropView;

public final class ActivityImageCropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DoneButton completeDocumentScanButton;

  @NonNull
  public final ImageCropView imageView;

  @NonNull
  public final CircleButton newPhotoButton;

  @NonNull
  public final CircleButton retakePhotoButton;

  /**
   * The constructor is private, so only bind creates instances, and only after all four views have
   * been found.
   */
  private ActivityImageCropBinding(@NonNull RelativeLayout rootView,
      @NonNull DoneButton completeDocumentScanButton, @NonNull ImageCropView imageView,
      @NonNull CircleButton newPhotoButton, @NonNull CircleButton retakePhotoButton) {
    this.rootView = rootView;
    this.completeDocumentScanButton = completeDocumentScanButton;
    this.imageView = imageView;
    this.newPhotoButton = newPhotoButton;
    this.retakePhotoButton = retakePhotoButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to parent by hand, so the returned root is the layout's
    // own RelativeLayout rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCropBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so the exception below reports the first view not found; for
    // example, if only image_view is absent, complete_document_scan_button has already been found
    // and image_view is the one named.
    missingId: {
      id = R.id.complete_document_scan_button;
      DoneButton completeDocumentScanButton = ViewBindings.findChildViewById(rootView, R.id.complete_document_scan_button);
      if (completeDocumentScanButton == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageCropView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.new_photo_button;
      CircleButton newPhotoButton = ViewBindings.findChildViewById(rootView, R.id.new_photo_button);
      if (newPhotoButton == null) {
        break missingId;
      }

      id = R.id.retake_photo_button;
      CircleButton retakePhotoButton = ViewBindings.findChildViewById(rootView, R.id.retake_photo_button);
      if (retakePhotoButton == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all children are found, so a root of
      // another type passes every lookup and then fails with ClassCastException.
      return new ActivityImageCropBinding((RelativeLayout) rootView, completeDocumentScanButton,
          imageView, newPhotoButton, retakePhotoButton);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
