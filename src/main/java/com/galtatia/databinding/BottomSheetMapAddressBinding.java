/*
 * Connects the bottom_sheet_map_address layout to typed fields for its radio buttons, edit texts,
 * images, separators and text views. As in the other bindings, inflate builds the tree and bind
 * checks each required id in order, then calls the private constructor. The first id that is
 * absent ends the process with an exception that names it. This layout's root serves two roles: it
 * is returned by getRoot() and is also stored as linearAddress, so both give back one object. The
 * constructor stores every argument unchanged, and nothing modifies the fields afterwards.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class BottomSheetMapAddressBinding implements ViewBinding {
  /**
   * Same object as linearAddress. Both are filled from the cast root in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAdd;

  @NonNull
  public final AppCompatRadioButton buttonCheckboxHome;

  @NonNull
  public final AppCompatRadioButton buttonCheckboxOther;

  @NonNull
  public final AppCompatRadioButton buttonCheckboxWork;

  @NonNull
  public final EditText editAddress;

  @NonNull
  public final EditText editCorporateName;

  @NonNull
  public final EditText editNearestLandmark;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final ImageView imageLocation;

  /**
   * Not looked up by id. bind assigns it the cast root, so changing linearAddress changes the view
   * that getRoot() returns.
   */
  @NonNull
  public final LinearLayout linearAddress;

  @NonNull
  public final LinearLayout linearCorporate;

  @NonNull
  public final RadioGroup radioGroupAddressType;

  @NonNull
  public final RelativeLayout relativeCurrentLocation;

  @NonNull
  public final RelativeLayout rlAddressType;

  @NonNull
  public final View separatorAddress;

  @NonNull
  public final View separatorCorporate;

  @NonNull
  public final View separatorLandmark;

  @NonNull
  public final TextView textAddressType;

  @NonNull
  public final TextView textCurrentLocation;

  @NonNull
  public final CustomTextView textSelectLocation;

  /**
   * Private, so only bind creates instances, after every lookup has returned non-null.
   * linearAddress and rootView arrive as the same reference.
   */
  private BottomSheetMapAddressBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAdd,
      @NonNull AppCompatRadioButton buttonCheckboxHome,
      @NonNull AppCompatRadioButton buttonCheckboxOther,
      @NonNull AppCompatRadioButton buttonCheckboxWork, @NonNull EditText editAddress,
      @NonNull EditText editCorporateName, @NonNull EditText editNearestLandmark,
      @NonNull ImageView imageEdit, @NonNull ImageView imageLocation,
      @NonNull LinearLayout linearAddress, @NonNull LinearLayout linearCorporate,
      @NonNull RadioGroup radioGroupAddressType, @NonNull RelativeLayout relativeCurrentLocation,
      @NonNull RelativeLayout rlAddressType, @NonNull View separatorAddress,
      @NonNull View separatorCorporate, @NonNull View separatorLandmark,
      @NonNull TextView textAddressType, @NonNull TextView textCurrentLocation,
      @NonNull CustomTextView textSelectLocation) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonCheckboxHome = buttonCheckboxHome;
    this.buttonCheckboxOther = buttonCheckboxOther;
    this.buttonCheckboxWork = buttonCheckboxWork;
    this.editAddress = editAddress;
    this.editCorporateName = editCorporateName;
    this.editNearestLandmark = editNearestLandmark;
    this.imageEdit = imageEdit;
    this.imageLocation = imageLocation;
    this.linearAddress = linearAddress;
    this.linearCorporate = linearCorporate;
    this.radioGroupAddressType = radioGroupAddressType;
    this.relativeCurrentLocation = relativeCurrentLocation;
    this.rlAddressType = rlAddressType;
    this.separatorAddress = separatorAddress;
    this.separatorCorporate = separatorCorporate;
    this.separatorLandmark = separatorLandmark;
    this.textAddressType = textAddressType;
    this.textCurrentLocation = textCurrentLocation;
    this.textSelectLocation = textSelectLocation;
  }

  /**
   * Returns the root typed as LinearLayout. This is the same value as the linearAddress field.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. The root then has no layout params
   * from a container.
   */
  @NonNull
  public static BottomSheetMapAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMapAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the return value is the layout root rather than
    // parent, and bind searches the right tree. Attaching happens only through the explicit
    // addView below.
    View root = inflater.inflate(R.layout.bottom_sheet_map_address, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMapAddressBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup currently in progress. After a break it names the missing view,
    // and getResourceName reports it.
    int id;
    missingId: {
      id = R.id.button_add;
      Button buttonAdd = rootView.findViewById(id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_checkbox_home;
      // The implicit cast to AppCompatRadioButton means a view with this id but another class
      // throws ClassCastException instead of reaching the missing-id path.
      AppCompatRadioButton buttonCheckboxHome = rootView.findViewById(id);
      if (buttonCheckboxHome == null) {
        break missingId;
      }

      id = R.id.button_checkbox_other;
      AppCompatRadioButton buttonCheckboxOther = rootView.findViewById(id);
      if (buttonCheckboxOther == null) {
        break missingId;
      }

      id = R.id.button_checkbox_work;
      AppCompatRadioButton buttonCheckboxWork = rootView.findViewById(id);
      if (buttonCheckboxWork == null) {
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

      id = R.id.image_edit;
      ImageView imageEdit = rootView.findViewById(id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.image_location;
      ImageView imageLocation = rootView.findViewById(id);
      if (imageLocation == null) {
        break missingId;
      }

      // The root layout itself is the address container.
      LinearLayout linearAddress = (LinearLayout) rootView;

      // Lookups continue after the root cast. A root that is not a LinearLayout has already thrown
      // ClassCastException above, so the ids after this point are never checked for it.
      id = R.id.linear_corporate;
      LinearLayout linearCorporate = rootView.findViewById(id);
      if (linearCorporate == null) {
        break missingId;
      }

      id = R.id.radio_group_address_type;
      RadioGroup radioGroupAddressType = rootView.findViewById(id);
      if (radioGroupAddressType == null) {
        break missingId;
      }

      id = R.id.relative_current_location;
      RelativeLayout relativeCurrentLocation = rootView.findViewById(id);
      if (relativeCurrentLocation == null) {
        break missingId;
      }

      id = R.id.rl_address_type;
      RelativeLayout rlAddressType = rootView.findViewById(id);
      if (rlAddressType == null) {
        break missingId;
      }

      id = R.id.separator_address;
      View separatorAddress = rootView.findViewById(id);
      if (separatorAddress == null) {
        break missingId;
      }

      id = R.id.separator_corporate;
      View separatorCorporate = rootView.findViewById(id);
      if (separatorCorporate == null) {
        break missingId;
      }

      id = R.id.separator_landmark;
      View separatorLandmark = rootView.findViewById(id);
      if (separatorLandmark == null) {
        break missingId;
      }

      id = R.id.text_address_type;
      TextView textAddressType = rootView.findViewById(id);
      if (textAddressType == null) {
        break missingId;
      }

      id = R.id.text_current_location;
      TextView textCurrentLocation = rootView.findViewById(id);
      if (textCurrentLocation == null) {
        break missingId;
      }

      id = R.id.text_select_location;
      // Assigned to the project's CustomTextView type, so the view under text_select_location must
      // be that class or a subclass for the implicit cast to succeed.
      CustomTextView textSelectLocation = rootView.findViewById(id);
      if (textSelectLocation == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as linearAddress, so both fields refer
      // to the same LinearLayout.
      return new BottomSheetMapAddressBinding((LinearLayout) rootView, buttonAdd,
          buttonCheckboxHome, buttonCheckboxOther, buttonCheckboxWork, editAddress,
          editCorporateName, editNearestLandmark, imageEdit, imageLocation, linearAddress,
          linearCorporate, radioGroupAddressType, relativeCurrentLocation, rlAddressType,
          separatorAddress, separatorCorporate, separatorLandmark, textAddressType,
          textCurrentLocation, textSelectLocation);
    }
    // Reached only through a break. For example, a layout without separator_corporate leaves id at
    // R.id.separator_corporate, and the message ends with <package>:id/separator_corporate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
