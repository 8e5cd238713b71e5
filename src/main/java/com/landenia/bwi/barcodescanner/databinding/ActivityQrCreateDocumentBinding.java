/*
 * Gives typed references to the eight required views of the activity_qr_create_document layout,
 * whose root must be a RelativeLayout. inflate builds the layout, attaches it to a parent only
 * when asked, and passes the root to bind, which can also take a view tree built elsewhere. bind
 * resolves each ID in sequence and constructs the object only when every lookup succeeds;
 * otherwise it throws naming the first ID it failed to find.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landenia.bwi.barcodescanner.R;

public final class ActivityQrCreateDocumentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the ID ad_view_container, which differs in spelling from the field name.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * Bound from the ID checkbox; the layout element must be a CheckBox for the lookup's result to
   * be assigned.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView textJudul;

  @NonNull
  public final EditText textNama;

  /**
   * Private; only bind creates instances, passing views it has already checked for null.
   */
  private ActivityQrCreateDocumentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView btnBack, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull CheckBox checkbox, @NonNull LinearLayout header,
      @NonNull TextView textJudul, @NonNull EditText textNama) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.checkbox = checkbox;
    this.header = header;
    this.textJudul = textJudul;
    this.textNama = textNama;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCreateDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCreateDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand on the next line,
    // which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_qr_create_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCreateDocumentBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        // If checkbox is missing, control leaves the block with id set to R.id.checkbox, so the
        // exception names checkbox even if later views are missing too.
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.textJudul;
      TextView textJudul = ViewBindings.findChildViewById(rootView, id);
      if (textJudul == null) {
        break missingId;
      }

      id = R.id.textNama;
      EditText textNama = ViewBindings.findChildViewById(rootView, id);
      if (textNama == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; another root type throws ClassCastException on this cast.
      return new ActivityQrCreateDocumentBinding((RelativeLayout) rootView, adViewContainer,
          btnBack, btnCancel, btnOk, checkbox, header, textJudul, textNama);
    }
    // Resolved only on failure, so a successful bind makes no extra resource calls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
