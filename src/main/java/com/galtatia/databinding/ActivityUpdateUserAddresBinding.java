/*
 * Connects the views of the activity_update_user_addres layout to typed final fields, so callers
 * reach them without doing their own lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind finds each required id under that root, wraps the toolBar view in
 * its own binding, and only then calls the private constructor. If any id is absent, bind stops at
 * the first one and throws an exception that names it. After construction an instance never
 * changes, and its fields are the same view objects that live in the tree.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class ActivityUpdateUserAddresBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot(). It is the same object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCheckboxHome;

  @NonNull
  public final Button buttonCheckboxWork;

  @NonNull
  public final Button buttonEditCurrentLocation;

  @NonNull
  public final Button buttonUpdate;

  @NonNull
  public final EditText editAddress;

  @NonNull
  public final EditText editCorporateName;

  @NonNull
  public final EditText editNearestLandmark;

  @NonNull
  public final ImageView imageLocation;

  @NonNull
  public final LinearLayout linearAddressSpace;

  @NonNull
  public final LinearLayout linearAddressType;

  @NonNull
  public final LinearLayout linearHome;

  @NonNull
  public final LinearLayout linearWork;

  @NonNull
  public final RelativeLayout relativeCurrentLocation;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlAddressType;

  @NonNull
  public final RelativeLayout rlCorporateName;

  @NonNull
  public final RelativeLayout rlLandmark;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textAddressType;

  @NonNull
  public final TextView textCorporateName;

  @NonNull
  public final TextView textCurrentLocation;

  @NonNull
  public final TextView textNearestLandmark;

  /**
   * Holds a nested binding rather than a raw view. bind finds the toolBar view and passes it to
   * ToolbarWithBackButtonBinding.bind, so the toolbar's own children are reached through this
   * object.
   */
  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  @NonNull
  public final View viewSeparator;

  private ActivityUpdateUserAddresBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCheckboxHome, @NonNull Button buttonCheckboxWork,
      @NonNull Button buttonEditCurrentLocation, @NonNull Button buttonUpdate,
      @NonNull EditText editAddress, @NonNull EditText editCorporateName,
      @NonNull EditText editNearestLandmark, @NonNull ImageView imageLocation,
      @NonNull LinearLayout linearAddressSpace, @NonNull LinearLayout linearAddressType,
      @NonNull LinearLayout linearHome, @NonNull LinearLayout linearWork,
      @NonNull RelativeLayout relativeCurrentLocation, @NonNull RelativeLayout rlAddress,
      @NonNull RelativeLayout rlAddressType, @NonNull RelativeLayout rlCorporateName,
      @NonNull RelativeLayout rlLandmark, @NonNull TextView textAddress,
      @NonNull TextView textAddressType, @NonNull TextView textCorporateName,
      @NonNull TextView textCurrentLocation, @NonNull TextView textNearestLandmark,
      @NonNull ToolbarWithBackButtonBinding toolBar, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonCheckboxHome = buttonCheckboxHome;
    this.buttonCheckboxWork = buttonCheckboxWork;
    this.buttonEditCurrentLocation = buttonEditCurrentLocation;
    this.buttonUpdate = buttonUpdate;
    this.editAddress = editAddress;
    this.editCorporateName = editCorporateName;
    this.editNearestLandmark = editNearestLandmark;
    this.imageLocation = imageLocation;
    this.linearAddressSpace = linearAddressSpace;
    this.linearAddressType = linearAddressType;
    this.linearHome = linearHome;
    this.linearWork = linearWork;
    this.relativeCurrentLocation = relativeCurrentLocation;
    this.rlAddress = rlAddress;
    this.rlAddressType = rlAddressType;
    this.rlCorporateName = rlCorporateName;
    this.rlLandmark = rlLandmark;
    this.textAddress = textAddress;
    this.textAddressType = textAddressType;
    this.textCorporateName = textCorporateName;
    this.textCurrentLocation = textCurrentLocation;
    this.textNearestLandmark = textNearestLandmark;
    this.toolBar = toolBar;
    this.viewSeparator = viewSeparator;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers get the root without
   * a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. Use the
   * three-argument form when the result will sit inside a known ViewGroup.
   */
  @NonNull
  public static ActivityUpdateUserAddresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateUserAddresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot as false, so the inflater uses parent only to build layout params
    // and returns the layout's own root rather than the parent. Attaching is done by hand below,
    // so bind receives the layout root in both cases instead of the parent.
    View root = inflater.inflate(R.layout.activity_update_user_addres, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required children under rootView in a fixed order and stops at the first one that
   * is absent, so only that one id is reported.
   */
  @NonNull
  public static ActivityUpdateUserAddresBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a lookup fails and control leaves the block, id still holds
    // the view that was missing.
    int id;
    // A labeled block used as an early exit: each break skips the return and lands on the
    // exception code, so reaching the constructor call means every lookup succeeded.
    missingId: {
      id = R.id.button_checkbox_home;
      // findViewById searches rootView and all its descendants. Its result is cast implicitly to
      // the declared type, so a view with this id but a different class throws ClassCastException
      // instead of taking the break.
      Button buttonCheckboxHome = rootView.findViewById(id);
      if (buttonCheckboxHome == null) {
        break missingId;
      }

      id = R.id.button_checkbox_work;
      Button buttonCheckboxWork = rootView.findViewById(id);
      if (buttonCheckboxWork == null) {
        break missingId;
      }

      id = R.id.button_edit_current_location;
      Button buttonEditCurrentLocation = rootView.findViewById(id);
      if (buttonEditCurrentLocation == null) {
        break missingId;
      }

      id = R.id.button_update;
      Button buttonUpdate = rootView.findViewById(id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.edit_address;
      EditText editAddress = rootView.findViewById(id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.edit_corporate_name;
      EditText editCorporateName = rootView.findViewById(id);
      if (editCorporateName == null) {
        break missingId;
      }

      id = R.id.edit_nearest_landmark;
      EditText editNearestLandmark = rootView.findViewById(id);
      if (editNearestLandmark == null) {
        break missingId;
      }

      id = R.id.image_location;
      ImageView imageLocation = rootView.findViewById(id);
      if (imageLocation == null) {
        break missingId;
      }

      id = R.id.linear_address_space;
      LinearLayout linearAddressSpace = rootView.findViewById(id);
      if (linearAddressSpace == null) {
        break missingId;
      }

      id = R.id.linear_address_type;
      LinearLayout linearAddressType = rootView.findViewById(id);
      if (linearAddressType == null) {
        break missingId;
      }

      id = R.id.linear_home;
      LinearLayout linearHome = rootView.findViewById(id);
      if (linearHome == null) {
        break missingId;
      }

      id = R.id.linear_work;
      LinearLayout linearWork = rootView.findViewById(id);
      if (linearWork == null) {
        break missingId;
      }

      id = R.id.relative_current_location;
      RelativeLayout relativeCurrentLocation = rootView.findViewById(id);
      if (relativeCurrentLocation == null) {
        break missingId;
      }

      id = R.id.rl_address;
      RelativeLayout rlAddress = rootView.findViewById(id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rl_address_type;
      RelativeLayout rlAddressType = rootView.findViewById(id);
      if (rlAddressType == null) {
        break missingId;
      }

      id = R.id.rl_corporate_name;
      RelativeLayout rlCorporateName = rootView.findViewById(id);
      if (rlCorporateName == null) {
        break missingId;
      }

      id = R.id.rl_landmark;
      RelativeLayout rlLandmark = rootView.findViewById(id);
      if (rlLandmark == null) {
        break missingId;
      }

      id = R.id.text_address;
      TextView textAddress = rootView.findViewById(id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_address_type;
      TextView textAddressType = rootView.findViewById(id);
      if (textAddressType == null) {
        break missingId;
      }

      id = R.id.text_corporate_name;
      TextView textCorporateName = rootView.findViewById(id);
      if (textCorporateName == null) {
        break missingId;
      }

      id = R.id.text_current_location;
      TextView textCurrentLocation = rootView.findViewById(id);
      if (textCurrentLocation == null) {
        break missingId;
      }

      id = R.id.text_nearest_landmark;
      TextView textNearestLandmark = rootView.findViewById(id);
      if (textNearestLandmark == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Looked up as a plain View because only its nested binding is stored, not the view itself.
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // The wrapping happens before view_separator is checked, so a toolbar missing one of its own
      // ids fails inside ToolbarWithBackButtonBinding.bind even when view_separator is missing
      // too.
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      id = R.id.view_separator;
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all lookups pass, so a root of another type
      // fails here with ClassCastException rather than with the missing-id message.
      return new ActivityUpdateUserAddresBinding((RelativeLayout) rootView, buttonCheckboxHome,
          buttonCheckboxWork, buttonEditCurrentLocation, buttonUpdate, editAddress,
          editCorporateName, editNearestLandmark, imageLocation, linearAddressSpace,
          linearAddressType, linearHome, linearWork, relativeCurrentLocation, rlAddress,
          rlAddressType, rlCorporateName, rlLandmark, textAddress, textAddressType,
          textCorporateName, textCurrentLocation, textNearestLandmark, binding_toolBar,
          viewSeparator);
    }
    // getResourceName turns the int id into its readable name. For example, a layout without
    // edit_address leaves id at R.id.edit_address, and the message ends with
    // <package>:id/edit_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
