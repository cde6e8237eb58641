/*
 * Holds typed references to seven parts of the fragment_change_address layout under a
 * RelativeLayout root. One part, toolBar, is kept as a nested ToolbarWithTwoButtonsBinding. bind
 * checks the ids in a fixed order and throws at the first absent one, building the object only
 * when all are present.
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

public final class FragmentChangeAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final View handle;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView textDeliveryNotAllowed;

  @NonNull
  public final ToolbarWithTwoButtonsBinding toolBar;

  @NonNull
  public final ViewPager viewpager;

  /**
   * MaterialCheckBox comes from the Material Components library; the view with this id must be
   * that class or a subclass for bind's cast to succeed.
   */
  @NonNull
  public final MaterialCheckBox zeroContactCheckbox;

  private FragmentChangeAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonDone, @NonNull View handle, @NonNull TabLayout tabs,
      @NonNull TextView textDeliveryNotAllowed, @NonNull ToolbarWithTwoButtonsBinding toolBar,
      @NonNull ViewPager viewpager, @NonNull MaterialCheckBox zeroContactCheckbox) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.handle = handle;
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
  public static FragmentChangeAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater returns the inflated root for bind
    // rather than the parent, while parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_change_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeAddressBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    // A break leaves this block with id set to the failed lookup, so only the first absent id in
    // this order is reported.
    missingId: {
      id = R.id.button_done;
      Button buttonDone = (Button) rootView.findViewById(id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.handle;
      View handle = rootView.findViewById(id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.text_delivery_not_allowed;
      TextView textDeliveryNotAllowed = (TextView) rootView.findViewById(id);
      if (textDeliveryNotAllowed == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, and viewpager and
      // zero_contact_checkbox are then never checked.
      ToolbarWithTwoButtonsBinding binding_toolBar = ToolbarWithTwoButtonsBinding.bind(toolBar);

      id = R.id.viewpager;
      ViewPager viewpager = (ViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.zero_contact_checkbox;
      MaterialCheckBox zeroContactCheckbox = (MaterialCheckBox) rootView.findViewById(id);
      if (zeroContactCheckbox == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all seven lookups passed, so a root of
      // another type fails with ClassCastException at this point.
      return new FragmentChangeAddressBinding((RelativeLayout) rootView, buttonDone, handle, tabs,
          textDeliveryNotAllowed, binding_toolBar, viewpager, zeroContactCheckbox);
    }
    // Produces a package:type/entry name for the message; a missing tabs view yields one ending in
    // a name of the form package:id/tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
