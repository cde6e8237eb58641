/*
 * Gathers the views of the activity_map_address layout into one object, so callers use typed final
 * fields instead of repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind finds each required view, wraps the included no-network layout in NonetworkBinding,
 * and calls the private constructor. The root must be a CoordinatorLayout, which also serves as
 * the container field.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galtatia.R;

public final class ActivityMapAddressBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout buttonBack;

  @NonNull
  public final Button buttonBackIcon;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ImageView imageMapCenter;

  @NonNull
  public final RelativeLayout imageMyLocation;

  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final RelativeLayout relativeMap;

  private ActivityMapAddressBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout buttonBack, @NonNull Button buttonBackIcon,
      @NonNull CoordinatorLayout container, @NonNull ImageView imageMapCenter,
      @NonNull RelativeLayout imageMyLocation, @NonNull NonetworkBinding layoutNonetwork,
      @NonNull RelativeLayout relativeMap) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonBackIcon = buttonBackIcon;
    this.container = container;
    this.imageMapCenter = imageMapCenter;
    this.imageMyLocation = imageMyLocation;
    this.layoutNonetwork = layoutNonetwork;
    this.relativeMap = relativeMap;
  }

  /**
   * Returns the same object as getRootLayout, only typed as a plain View.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public CoordinatorLayout getRootLayout() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and stays unattached.
   */
  @NonNull
  public static ActivityMapAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout parameters; attaching happens in the next
    // step, so a non-null parent is needed whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_map_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapAddressBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this block before the constructor runs. id still holds the
    // ID that was just looked up, and the code after the block names it in the exception.
    missingId: {
      id = R.id.button_back;
      LinearLayout buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_back_icon;
      Button buttonBackIcon = rootView.findViewById(id);
      if (buttonBackIcon == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup or null check; the cast throws
      // ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.image_map_center;
      ImageView imageMapCenter = rootView.findViewById(id);
      if (imageMapCenter == null) {
        break missingId;
      }

      id = R.id.image_my_location;
      RelativeLayout imageMyLocation = rootView.findViewById(id);
      if (imageMyLocation == null) {
        break missingId;
      }

      id = R.id.layout_nonetwork;
      View layoutNonetwork = rootView.findViewById(id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // The included layout gets its own binding, so NonetworkBinding.bind checks its child views
      // against the included root.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.relative_map;
      RelativeLayout relativeMap = rootView.findViewById(id);
      if (relativeMap == null) {
        break missingId;
      }

      return new ActivityMapAddressBinding((CoordinatorLayout) rootView, buttonBack, buttonBackIcon,
          container, imageMapCenter, imageMyLocation, binding_layoutNonetwork, relativeMap);
    }
    // Reached only through a break. For example, if image_my_location is absent, id still equals
    // R.id.image_my_location and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
