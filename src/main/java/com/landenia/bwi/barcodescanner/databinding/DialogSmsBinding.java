/*
 * Wraps an inflated dialog_sms view tree, giving typed access to its cancel and OK Buttons and its
 * textMessage and textPhone EditTexts. inflate creates the tree and passes it to bind, which looks
 * up the four ids in a fixed order. The binding is built only when every id is found; the first
 * absent id ends the search and becomes the text of a NullPointerException. bind also accepts a
 * LinearLayout root inflated by other code.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landenia.bwi.barcodescanner.R;

public final class DialogSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText textMessage;

  @NonNull
  public final EditText textPhone;

  /**
   * Private and fed only by bind, so all four view fields are non-null.
   */
  private DialogSmsBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull EditText textMessage, @NonNull EditText textPhone) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.textMessage = textMessage;
    this.textPhone = textPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the XML layout params of the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false, so the parent only lends layout params. The branch below adds the view
    // once and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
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

      // textMessage is checked before textPhone, so with both gone, the message names textMessage.
      id = R.id.textMessage;
      EditText textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textPhone;
      EditText textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of another type fails with ClassCastException
      // only after all lookups pass.
      return new DialogSmsBinding((LinearLayout) rootView, btnCancel, btnOk, textMessage,
          textPhone);
    }
    // getResourceName formats the id as "package:id/entry" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
