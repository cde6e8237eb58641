/*
 * Binds the activity_locate_from_map layout, whose root must be a CoordinatorLayout, into final
 * fields for its back controls, location view, image, map container and an included no-network
 * section. inflate creates the tree and passes it to bind, which checks each required id in turn
 * and throws naming the first one it cannot find.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galtatia.R;

public final class ActivityLocateFromMapBinding {
  private final CoordinatorLayout rootView;

  public final LinearLayout buttonBack;

  public final Button buttonBackIcon;

  /**
   * Not looked up by id: it is the root itself, so container and getRoot return the same
   * CoordinatorLayout.
   */
  public final CoordinatorLayout container;

  public final RelativeLayout imageMyLocation;

  public final ImageView imageView;

  public final NonetworkBinding layoutNonetwork;

  public final RelativeLayout relativeMap;

  private ActivityLocateFromMapBinding(CoordinatorLayout rootView,
      LinearLayout buttonBack, Button buttonBackIcon,
      CoordinatorLayout container, RelativeLayout imageMyLocation,
      ImageView imageView, NonetworkBinding layoutNonetwork,
      RelativeLayout relativeMap) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonBackIcon = buttonBackIcon;
    this.container = container;
    this.imageMyLocation = imageMyLocation;
    this.imageView = imageView;
    this.layoutNonetwork = layoutNonetwork;
    this.relativeMap = relativeMap;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityLocateFromMapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLocateFromMapBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_locate_from_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLocateFromMapBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_back;
      LinearLayout buttonBack = (LinearLayout) rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_back_icon;
      Button buttonBackIcon = (Button) rootView.findViewById(id);
      if (buttonBackIcon == null) {
        break missingId;
      }

      // This cast runs between lookups, so a root of another type throws ClassCastException here,
      // before image_my_location, imageView, layout_nonetwork or relative_map are even checked.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.image_my_location;
      RelativeLayout imageMyLocation = (RelativeLayout) rootView.findViewById(id);
      if (imageMyLocation == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_nonetwork;
      View layoutNonetwork = rootView.findViewById(id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // The included section is found as a plain View and wrapped by NonetworkBinding.bind before
      // relative_map is looked up.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.relative_map;
      RelativeLayout relativeMap = (RelativeLayout) rootView.findViewById(id);
      if (relativeMap == null) {
        break missingId;
      }

      // rootView is cast again for the private root field while container fills the public one;
      // both refer to the same object.
      return new ActivityLocateFromMapBinding((CoordinatorLayout) rootView, buttonBack,
          buttonBackIcon, container, imageMyLocation, imageView, binding_layoutNonetwork,
          relativeMap);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
