/*
 * Gives typed references to the sixteen required views of the activity_pdf_folder_view layout,
 * whose root must be a RelativeLayout. inflate builds the layout without attaching it, optionally
 * adds it to the given parent, and passes the root to bind; bind can also be called on a view tree
 * built elsewhere. bind checks the IDs in a fixed order and returns an instance only when every
 * one resolves to a view; the first failed lookup ends the search and is named in the thrown
 * exception. The fields are final, so an instance keeps pointing at the same views for its
 * lifetime.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.landenia.bwi.barcodescanner.R;

public final class ActivityPdfFolderViewBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An AdView from the Google Mobile Ads library, bound from the ID adView.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView btnAdjust;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnExport;

  @NonNull
  public final ImageView btnHapus;

  @NonNull
  public final ImageView btnMoveDown;

  @NonNull
  public final ImageView btnMoveUp;

  /**
   * Typed as a Material FloatingActionButton rather than an ImageView, so the view with ID
   * btnTambah has to be of that type.
   */
  @NonNull
  public final FloatingActionButton btnTambah;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutHalaman;

  @NonNull
  public final LinearLayout layoutKonten;

  @NonNull
  public final LinearLayout layoutOpsiGambar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textJudul;

  @NonNull
  public final TextView textSubJudul;

  /**
   * Takes all sixteen views already checked for null; being private, it is reachable only from
   * bind.
   */
  private ActivityPdfFolderViewBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull ImageView btnAdjust, @NonNull ImageView btnBack, @NonNull ImageView btnExport,
      @NonNull ImageView btnHapus, @NonNull ImageView btnMoveDown, @NonNull ImageView btnMoveUp,
      @NonNull FloatingActionButton btnTambah, @NonNull LinearLayout header,
      @NonNull ImageView imageView, @NonNull LinearLayout layoutHalaman,
      @NonNull LinearLayout layoutKonten, @NonNull LinearLayout layoutOpsiGambar,
      @NonNull ScrollView scrollView, @NonNull TextView textJudul, @NonNull TextView textSubJudul) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnAdjust = btnAdjust;
    this.btnBack = btnBack;
    this.btnExport = btnExport;
    this.btnHapus = btnHapus;
    this.btnMoveDown = btnMoveDown;
    this.btnMoveUp = btnMoveUp;
    this.btnTambah = btnTambah;
    this.header = header;
    this.imageView = imageView;
    this.layoutHalaman = layoutHalaman;
    this.layoutKonten = layoutKonten;
    this.layoutOpsiGambar = layoutOpsiGambar;
    this.scrollView = scrollView;
    this.textJudul = textJudul;
    this.textSubJudul = textSubJudul;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfFolderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is not part of
    // any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfFolderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching happens on the next line, which needs parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pdf_folder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root goes through the same lookups as an externally supplied view, so a layout lacking a
    // required ID fails here too.
    return bind(root);
  }

  @NonNull
  public static ActivityPdfFolderViewBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be named in the exception.
    int id;
    // The IDs are tried in alphabetical order of their names, so when several are missing the
    // exception names the earliest, for example adView before btnTambah.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        // Jumps past the return to the exception code, leaving id equal to R.id.adView.
        break missingId;
      }

      id = R.id.btnAdjust;
      ImageView btnAdjust = ViewBindings.findChildViewById(rootView, id);
      if (btnAdjust == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnExport;
      ImageView btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btnHapus;
      ImageView btnHapus = ViewBindings.findChildViewById(rootView, id);
      if (btnHapus == null) {
        break missingId;
      }

      id = R.id.btnMoveDown;
      ImageView btnMoveDown = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveDown == null) {
        break missingId;
      }

      id = R.id.btnMoveUp;
      ImageView btnMoveUp = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveUp == null) {
        break missingId;
      }

      id = R.id.btnTambah;
      FloatingActionButton btnTambah = ViewBindings.findChildViewById(rootView, id);
      if (btnTambah == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layoutHalaman;
      LinearLayout layoutHalaman = ViewBindings.findChildViewById(rootView, id);
      if (layoutHalaman == null) {
        break missingId;
      }

      id = R.id.layoutKonten;
      LinearLayout layoutKonten = ViewBindings.findChildViewById(rootView, id);
      if (layoutKonten == null) {
        break missingId;
      }

      id = R.id.layoutOpsiGambar;
      LinearLayout layoutOpsiGambar = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpsiGambar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textJudul;
      TextView textJudul = ViewBindings.findChildViewById(rootView, id);
      if (textJudul == null) {
        break missingId;
      }

      id = R.id.textSubJudul;
      TextView textSubJudul = ViewBindings.findChildViewById(rootView, id);
      if (textSubJudul == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; another root type throws
      // ClassCastException.
      return new ActivityPdfFolderViewBinding((RelativeLayout) rootView, adView, btnAdjust, btnBack,
          btnExport, btnHapus, btnMoveDown, btnMoveUp, btnTambah, header, imageView, layoutHalaman,
          layoutKonten, layoutOpsiGambar, scrollView, textJudul, textSubJudul);
    }
    // getResourceName turns the stored integer into a package:type/entry string, e.g.
    // com.landenia.bwi.barcodescanner:id/scrollView when only scrollView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised rather than returning null, so callers never receive a
    // partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
