/*
 * Wraps the activity_qr_result_code layout in a typed holder. Callers reach its ad view, back
 * image, action containers, header, image, template view and text views as fields instead of
 * repeating id lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * can also be called directly on a tree inflated elsewhere; it finds every required child in a
 * fixed order and fails fast on the first absent one. The instance holds only view references and
 * keeps no other state, so every field stays tied to the one tree returned by getRoot.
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
 * Every field is final and set once in the private constructor, so an instance can only come from
 * inflate or bind, and a returned binding never holds a null view.
 */
public final class ActivityQrResultCodeBinding implements ViewBinding {
  /**
   * The top of the inflated tree. bind casts the view it receives to LinearLayout, so a layout
   * whose root is another type fails with ClassCastException after all lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnCall;

  @NonNull
  public final LinearLayout btnContact;

  @NonNull
  public final LinearLayout btnCopy;

  @NonNull
  public final LinearLayout btnEdit;

  @NonNull
  public final LinearLayout btnEmail;

  @NonNull
  public final LinearLayout btnGoogle;

  @NonNull
  public final LinearLayout btnLihat;

  @NonNull
  public final LinearLayout btnMap;

  @NonNull
  public final LinearLayout btnPlaystore;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final LinearLayout btnSms;

  @NonNull
  public final LinearLayout btnWebsite;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView imageJenis;

  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final TextView textJudul;

  @NonNull
  public final TextView textResult;

  @NonNull
  public final TextView textSave;

  @NonNull
  public final TextView textTanggal;

  @NonNull
  public final TextView textTipe;

  /**
   * Private so that no binding exists unless bind has found all 23 child views. btnBack and
   * imageJenis are both ImageView, and most other parameters are LinearLayout or TextView, so a
   * swapped argument would still compile yet point a field at the wrong view; the order must match
   * bind's call.
   */
  private ActivityQrResultCodeBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull ImageView btnBack, @NonNull LinearLayout btnCall, @NonNull LinearLayout btnContact,
      @NonNull LinearLayout btnCopy, @NonNull LinearLayout btnEdit, @NonNull LinearLayout btnEmail,
      @NonNull LinearLayout btnGoogle, @NonNull LinearLayout btnLihat, @NonNull LinearLayout btnMap,
      @NonNull LinearLayout btnPlaystore, @NonNull LinearLayout btnSave,
      @NonNull LinearLayout btnShare, @NonNull LinearLayout btnSms,
      @NonNull LinearLayout btnWebsite, @NonNull LinearLayout header,
      @NonNull ImageView imageJenis, @NonNull TemplateView myTemplate, @NonNull TextView textJudul,
      @NonNull TextView textResult, @NonNull TextView textSave, @NonNull TextView textTanggal,
      @NonNull TextView textTipe) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnBack = btnBack;
    this.btnCall = btnCall;
    this.btnContact = btnContact;
    this.btnCopy = btnCopy;
    this.btnEdit = btnEdit;
    this.btnEmail = btnEmail;
    this.btnGoogle = btnGoogle;
    this.btnLihat = btnLihat;
    this.btnMap = btnMap;
    this.btnPlaystore = btnPlaystore;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.btnSms = btnSms;
    this.btnWebsite = btnWebsite;
    this.header = header;
    this.imageJenis = imageJenis;
    this.myTemplate = myTemplate;
    this.textJudul = textJudul;
    this.textResult = textResult;
    this.textSave = textSave;
    this.textTanggal = textTanggal;
    this.textTipe = textTipe;
  }

  /**
   * Returns the exact view bind received, not a copy or a child. A caller must display this view
   * to show the whole layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached tree: it passes a null parent and false, so the layout root gets no
   * layout params derived from a parent.
   */
  @NonNull
  public static ActivityQrResultCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false and adds the root with addView afterwards when asked. bind
   * therefore receives the layout root itself, not the parent that LayoutInflater returns when it
   * attaches. A given parent still lets the inflater build layout params for the root. When
   * attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityQrResultCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qr_result_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the 23 ids in declaration order and stops at the first null. For example, if adView and
   * btnBack are present but btnCall is absent, id ends as R.id.btnCall and the exception names
   * only that view, even if later views are also absent. The binding is built only when every
   * lookup succeeds.
   */
  @NonNull
  public static ActivityQrResultCodeBinding bind(@NonNull View rootView) {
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

      id = R.id.btnCall;
      LinearLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnContact;
      LinearLayout btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      LinearLayout btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      LinearLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnEmail;
      LinearLayout btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      LinearLayout btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btnLihat;
      LinearLayout btnLihat = ViewBindings.findChildViewById(rootView, id);
      if (btnLihat == null) {
        break missingId;
      }

      id = R.id.btnMap;
      LinearLayout btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.id.btnPlaystore;
      LinearLayout btnPlaystore = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaystore == null) {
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

      id = R.id.btnSms;
      LinearLayout btnSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSms == null) {
        break missingId;
      }

      id = R.id.btnWebsite;
      LinearLayout btnWebsite = ViewBindings.findChildViewById(rootView, id);
      if (btnWebsite == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageJenis;
      ImageView imageJenis = ViewBindings.findChildViewById(rootView, id);
      if (imageJenis == null) {
        break missingId;
      }

      // The field is named myTemplate, but the id looked up is my_template; the layout must
      // declare that id on a TemplateView.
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

      id = R.id.textSave;
      TextView textSave = ViewBindings.findChildViewById(rootView, id);
      if (textSave == null) {
        break missingId;
      }

      id = R.id.textTanggal;
      TextView textTanggal = ViewBindings.findChildViewById(rootView, id);
      if (textTanggal == null) {
        break missingId;
      }

      id = R.id.textTipe;
      TextView textTipe = ViewBindings.findChildViewById(rootView, id);
      if (textTipe == null) {
        break missingId;
      }

      // Reached only after all 23 checks pass, so every argument is non-null; the cast assumes the
      // layout root is a LinearLayout.
      return new ActivityQrResultCodeBinding((LinearLayout) rootView, adView, btnBack, btnCall,
          btnContact, btnCopy, btnEdit, btnEmail, btnGoogle, btnLihat, btnMap, btnPlaystore,
          btnSave, btnShare, btnSms, btnWebsite, header, imageJenis, myTemplate, textJudul,
          textResult, textSave, textTanggal, textTipe);
    }
    // getResourceName turns the integer id into its full package:type/entry name, ending for
    // example in id/btnCall, so the message is readable. It throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding and no fallback: a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
