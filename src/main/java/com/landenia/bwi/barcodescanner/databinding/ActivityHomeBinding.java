/*
 * Wraps the activity_home layout so its header, side menu entries and placeholder frame can be
 * reached as typed fields instead of repeated id lookups. Callers either inflate the layout
 * through one of the two inflate methods or pass an already inflated view to bind. Both routes end
 * in bind, which looks up each required child by id in a fixed order and then calls the private
 * constructor. The root view doubles as drawerLayout, so those two fields hold the same object.
 * Any missing child aborts binding with an exception naming the first id that was not found.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Every field is final and set once in the constructor, so a binding describes exactly one
 * inflated view tree and is never refilled.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view that bind was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself to RelativeLayout for
   * this field instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout drawerLayout;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RelativeLayout layoutMenu;

  /**
   * Each menu entry comes as a LinearLayout container plus its icon and its label, repeated below
   * for the App, Create, Dokumen, Home and Setting entries.
   */
  @NonNull
  public final LinearLayout menuApp;

  @NonNull
  public final ImageView menuAppIcon;

  @NonNull
  public final TextView menuAppText;

  @NonNull
  public final LinearLayout menuCreate;

  @NonNull
  public final ImageView menuCreateIcon;

  @NonNull
  public final TextView menuCreateText;

  @NonNull
  public final LinearLayout menuDokumen;

  @NonNull
  public final ImageView menuDokumenIcon;

  @NonNull
  public final TextView menuDokumenText;

  @NonNull
  public final LinearLayout menuHome;

  @NonNull
  public final ImageView menuHomeIcon;

  @NonNull
  public final TextView menuHomeText;

  @NonNull
  public final LinearLayout menuSetting;

  @NonNull
  public final ImageView menuSettingIcon;

  @NonNull
  public final TextView menuSettingText;

  @NonNull
  public final FrameLayout placeholder;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout drawerLayout, @NonNull LinearLayout header,
      @NonNull RelativeLayout layoutMenu, @NonNull LinearLayout menuApp,
      @NonNull ImageView menuAppIcon, @NonNull TextView menuAppText,
      @NonNull LinearLayout menuCreate, @NonNull ImageView menuCreateIcon,
      @NonNull TextView menuCreateText, @NonNull LinearLayout menuDokumen,
      @NonNull ImageView menuDokumenIcon, @NonNull TextView menuDokumenText,
      @NonNull LinearLayout menuHome, @NonNull ImageView menuHomeIcon,
      @NonNull TextView menuHomeText, @NonNull LinearLayout menuSetting,
      @NonNull ImageView menuSettingIcon, @NonNull TextView menuSettingText,
      @NonNull FrameLayout placeholder) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.header = header;
    this.layoutMenu = layoutMenu;
    this.menuApp = menuApp;
    this.menuAppIcon = menuAppIcon;
    this.menuAppText = menuAppText;
    this.menuCreate = menuCreate;
    this.menuCreateIcon = menuCreateIcon;
    this.menuCreateText = menuCreateText;
    this.menuDokumen = menuDokumen;
    this.menuDokumenIcon = menuDokumenIcon;
    this.menuDokumenText = menuDokumenText;
    this.menuHome = menuHome;
    this.menuHomeIcon = menuHomeIcon;
    this.menuHomeText = menuHomeText;
    this.menuSetting = menuSetting;
    this.menuSettingIcon = menuSettingIcon;
    this.menuSettingText = menuSettingText;
    this.placeholder = placeholder;
  }

  /**
   * Returns the root as the concrete RelativeLayout, narrowing the View return type of the
   * ViewBinding interface.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params are not resolved against any container
   * and the view is left unattached.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand afterwards, so the parent
    // still supplies layout params while the returned root stays the inflated layout rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required child is missing, the exception is thrown with the
    // view already attached to parent.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere, as long as it is a RelativeLayout holding every required
   * id; on success every field is non-null.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below. id is
    // updated before every lookup, so after a break it names the missing view. For example, if
    // menuApp and placeholder were both absent, the break at menuApp happens first and only
    // menuApp is reported.
    missingId: {
      // A root that is not a RelativeLayout fails here with ClassCastException, before any child
      // lookup.
      RelativeLayout drawerLayout = (RelativeLayout) rootView;

      id = R.id.header;
      // findChildViewById searches beneath rootView and returns null rather than throwing when the
      // id is absent, which is what each null check relies on.
      LinearLayout header = ViewBindings.findChildViewById(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      RelativeLayout layoutMenu = ViewBindings.findChildViewById(rootView, R.id.layoutMenu);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.menuApp;
      LinearLayout menuApp = ViewBindings.findChildViewById(rootView, R.id.menuApp);
      if (menuApp == null) {
        break missingId;
      }

      id = R.id.menuAppIcon;
      ImageView menuAppIcon = ViewBindings.findChildViewById(rootView, R.id.menuAppIcon);
      if (menuAppIcon == null) {
        break missingId;
      }

      id = R.id.menuAppText;
      TextView menuAppText = ViewBindings.findChildViewById(rootView, R.id.menuAppText);
      if (menuAppText == null) {
        break missingId;
      }

      id = R.id.menuCreate;
      LinearLayout menuCreate = ViewBindings.findChildViewById(rootView, R.id.menuCreate);
      if (menuCreate == null) {
        break missingId;
      }

      id = R.id.menuCreateIcon;
      ImageView menuCreateIcon = ViewBindings.findChildViewById(rootView, R.id.menuCreateIcon);
      if (menuCreateIcon == null) {
        break missingId;
      }

      id = R.id.menuCreateText;
      TextView menuCreateText = ViewBindings.findChildViewById(rootView, R.id.menuCreateText);
      if (menuCreateText == null) {
        break missingId;
      }

      id = R.id.menuDokumen;
      LinearLayout menuDokumen = ViewBindings.findChildViewById(rootView, R.id.menuDokumen);
      if (menuDokumen == null) {
        break missingId;
      }

      id = R.id.menuDokumenIcon;
      ImageView menuDokumenIcon = ViewBindings.findChildViewById(rootView, R.id.menuDokumenIcon);
      if (menuDokumenIcon == null) {
        break missingId;
      }

      id = R.id.menuDokumenText;
      TextView menuDokumenText = ViewBindings.findChildViewById(rootView, R.id.menuDokumenText);
      if (menuDokumenText == null) {
        break missingId;
      }

      id = R.id.menuHome;
      LinearLayout menuHome = ViewBindings.findChildViewById(rootView, R.id.menuHome);
      if (menuHome == null) {
        break missingId;
      }

      id = R.id.menuHomeIcon;
      ImageView menuHomeIcon = ViewBindings.findChildViewById(rootView, R.id.menuHomeIcon);
      if (menuHomeIcon == null) {
        break missingId;
      }

      id = R.id.menuHomeText;
      TextView menuHomeText = ViewBindings.findChildViewById(rootView, R.id.menuHomeText);
      if (menuHomeText == null) {
        break missingId;
      }

      id = R.id.menuSetting;
      LinearLayout menuSetting = ViewBindings.findChildViewById(rootView, R.id.menuSetting);
      if (menuSetting == null) {
        break missingId;
      }

      id = R.id.menuSettingIcon;
      ImageView menuSettingIcon = ViewBindings.findChildViewById(rootView, R.id.menuSettingIcon);
      if (menuSettingIcon == null) {
        break missingId;
      }

      id = R.id.menuSettingText;
      TextView menuSettingText = ViewBindings.findChildViewById(rootView, R.id.menuSettingText);
      if (menuSettingText == null) {
        break missingId;
      }

      id = R.id.placeholder;
      FrameLayout placeholder = ViewBindings.findChildViewById(rootView, R.id.placeholder);
      if (placeholder == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; rootView and drawerLayout are passed as the same
      // object.
      return new ActivityHomeBinding((RelativeLayout) rootView, drawerLayout, header, layoutMenu,
          menuApp, menuAppIcon, menuAppText, menuCreate, menuCreateIcon, menuCreateText, menuDokumen,
          menuDokumenIcon, menuDokumenText, menuHome, menuHomeIcon, menuHomeText, menuSetting,
          menuSettingIcon, menuSettingText, placeholder);
    }
    // Turns the numeric id of the first missing view into its resource name, such as
    // com.landenia.bwi.barcodescanner:id/header, so the message identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException, and no binding is constructed
    // in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
