/*
 * Binds the views of the activity_address layout, with a RelativeLayout root, to seven typed
 * fields. These include a TabLayout, a ViewPager, a Material checkbox and a toolbar include
 * wrapped in ToolbarWithTwoButtonsBinding. inflate inflates the layout and delegates to bind. bind
 * checks each id in field order and throws NullPointerException with the first missing id's
 * resource name, or else builds the instance.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;
import com.galtatia.R;

public final class ActivityAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final View separator;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView textDeliveryNotAllowed;

  /**
   * Nested binding for the included two-button toolbar, built from the view with id toolBar.
   */
  @NonNull
  public final ToolbarWithTwoButtonsBinding toolBar;

  /**
   * Typed as the androidx ViewPager, so the layout must use that class under id viewpager or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final ViewPager viewpager;

  /**
   * A MaterialCheckBox from the Material Components library; a plain CheckBox under this id would
   * not satisfy the assignment.
   */
  @NonNull
  public final MaterialCheckBox zeroContactCheckbox;

  private ActivityAddressBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonDone,
      @NonNull View separator, @NonNull TabLayout tabs,
      @NonNull TextView textDeliveryNotAllowed, @NonNull ToolbarWithTwoButtonsBinding toolBar,
      @NonNull ViewPager viewpager, @NonNull MaterialCheckBox zeroContactCheckbox) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.separator = separator;
    this.tabs = tabs;
    this.textDeliveryNotAllowed = textDeliveryNotAllowed;
    this.toolBar = toolBar;
    this.viewpager = viewpager;
    this.zeroContactCheckbox = zeroContactCheckbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching; addView then attaches
    // the root only when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each found view is held in a local until all are found; none of them reaches a field unless
    // every lookup succeeds.
    missingId: {
      id = R.id.button_done;
      Button buttonDone = rootView.findViewById(id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.text_delivery_not_allowed;
      TextView textDeliveryNotAllowed = rootView.findViewById(id);
      if (textDeliveryNotAllowed == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // The include is wrapped right away, and the lookup of viewpager continues afterwards.
      ToolbarWithTwoButtonsBinding binding_toolBar = ToolbarWithTwoButtonsBinding.bind(toolBar);

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.zero_contact_checkbox;
      MaterialCheckBox zeroContactCheckbox = rootView.findViewById(id);
      if (zeroContactCheckbox == null) {
        break missingId;
      }

      // Unchecked cast of the root to RelativeLayout, done only after all seven children are
      // found.
      return new ActivityAddressBinding((RelativeLayout) rootView, buttonDone, separator, tabs,
          textDeliveryNotAllowed, binding_toolBar, viewpager, zeroContactCheckbox);
    }
    // id holds the id whose lookup returned null, and its full resource name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
