/*
 * Binds the activity_new_home layout, whose root is a DrawerLayout holding a NavigationView found
 * by the navigation_view id. inflate builds the view tree and hands it to bind. bind throws an
 * exception naming the id if the navigation view is absent.
 */
package com.landenia.bwi.barcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.landenia.bwi.barcodescanner.R;

public final class ActivityNewHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root rather than searching for a
   * child.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  private ActivityNewHomeBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true, which in turn
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_new_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    // The DrawerLayout cast above runs before this block, so a root of another type fails with
    // ClassCastException before the navigation view lookup.
    int id;
    missingId: {
      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, R.id.navigation_view);
      if (navigationView == null) {
        break missingId;
      }

      return new ActivityNewHomeBinding((DrawerLayout) rootView, drawerLayout, navigationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
