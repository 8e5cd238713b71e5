/*
 * Binds the fragment_qr_document layout, which has the same three children as
 * FragmentPdfHomeBinding: an AdView, a FloatingActionButton named btnTambah and a RecyclerView,
 * under a RelativeLayout root. inflate creates the tree and defers to bind. bind looks each child
 * up by id and returns an instance only when all three are found; otherwise it throws, naming the
 * first absent id.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.landenia.bwi.barcodescanner.R;

public final class FragmentQrDocumentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final FloatingActionButton btnTambah;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentQrDocumentBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull FloatingActionButton btnTambah, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnTambah = btnTambah;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the view is attached, if at all, by the check below.
    View root = inflater.inflate(R.layout.fragment_qr_document, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrDocumentBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      // If only recyclerView were missing, the first two lookups would pass and id would hold
      // recyclerView's value when the block breaks.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnTambah;
      FloatingActionButton btnTambah = ViewBindings.findChildViewById(rootView, id);
      if (btnTambah == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout, or the cast throws ClassCastException.
      return new FragmentQrDocumentBinding((RelativeLayout) rootView, adView, btnTambah,
          recyclerView);
    }
    // Reached only by a break, so id names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
