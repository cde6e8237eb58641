/*
 * Holds typed references to the views of the locate_from_map_bottom_sheet layout: buttons, address
 * and landmark edit fields, three address-type radio buttons in a RadioGroup, progress views,
 * images and text labels. Either inflate overload builds the view tree from that layout and hands
 * it to bind. bind finds every required child once, or fails with the id of the first one it
 * cannot find, and otherwise creates the binding through the private constructor. After that the
 * object only hands out the stored references, and all of its fields are final.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.progressview.IndeterminateLinearProgress;
import com.galtatia.util.CustomTextView;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private; every public field is set once there.
 */
public final class LocateFromMapBottomSheetBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot for the ViewBinding contract;
   * it is the same object stored in linearAddress.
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
  public final Button buttonSkipBottom;

  @NonNull
  public final EditText editAddress;

  @NonNull
  public final EditText editNearestLandmark;

  @NonNull
  public final ProgressBar horizontalLoading;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final ImageView imageLocation;

  @NonNull
  public final LinearLayout linearAddAddressDetails;

  @NonNull
  public final LinearLayout linearAddAddressLine;

  /**
   * Not found by id: bind fills it by casting the root, so this field and getRoot() refer to one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout linearAddress;

  @NonNull
  public final LinearLayout linearAddressType;

  @NonNull
  public final RadioGroup radioGroupAddressType;

  @NonNull
  public final RelativeLayout relativeCurrentLocation;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlAddressType;

  @NonNull
  public final RelativeLayout rlLandmark;

  @NonNull
  public final View separatorAddress;

  @NonNull
  public final View separatorLandmark;

  @NonNull
  public final TextView textAddressType;

  @NonNull
  public final TextView textCurrentLocation;

  @NonNull
  public final TextView textNearestLandmark;

  @NonNull
  public final IndeterminateLinearProgress textProgressSpinner;

  @NonNull
  public final CustomTextView textSelectLocation;

  @NonNull
  public final CustomTextView textSkip;

  /**
   * Stores the views that bind has already found, in declaration order, and does no checks of its
   * own. The non-null guarantee on each field therefore rests on bind having tested each lookup
   * first.
   */
  private LocateFromMapBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAdd,
      @NonNull AppCompatRadioButton buttonCheckboxHome,
      @NonNull AppCompatRadioButton buttonCheckboxOther,
      @NonNull AppCompatRadioButton buttonCheckboxWork, @NonNull Button buttonSkipBottom,
      @NonNull EditText editAddress, @NonNull EditText editNearestLandmark,
      @NonNull ProgressBar horizontalLoading, @NonNull ImageView imageEdit,
      @NonNull ImageView imageLocation, @NonNull LinearLayout linearAddAddressDetails,
      @NonNull LinearLayout linearAddAddressLine, @NonNull LinearLayout linearAddress,
      @NonNull LinearLayout linearAddressType, @NonNull RadioGroup radioGroupAddressType,
      @NonNull RelativeLayout relativeCurrentLocation, @NonNull RelativeLayout rlAddress,
      @NonNull RelativeLayout rlAddressType, @NonNull RelativeLayout rlLandmark,
      @NonNull View separatorAddress, @NonNull View separatorLandmark,
      @NonNull TextView textAddressType, @NonNull TextView textCurrentLocation,
      @NonNull TextView textNearestLandmark, @NonNull IndeterminateLinearProgress textProgressSpinner,
      @NonNull CustomTextView textSelectLocation, @NonNull CustomTextView textSkip) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonCheckboxHome = buttonCheckboxHome;
    this.buttonCheckboxOther = buttonCheckboxOther;
    this.buttonCheckboxWork = buttonCheckboxWork;
    this.buttonSkipBottom = buttonSkipBottom;
    this.editAddress = editAddress;
    this.editNearestLandmark = editNearestLandmark;
    this.horizontalLoading = horizontalLoading;
    this.imageEdit = imageEdit;
    this.imageLocation = imageLocation;
    this.linearAddAddressDetails = linearAddAddressDetails;
    this.linearAddAddressLine = linearAddAddressLine;
    this.linearAddress = linearAddress;
    this.linearAddressType = linearAddressType;
    this.radioGroupAddressType = radioGroupAddressType;
    this.relativeCurrentLocation = relativeCurrentLocation;
    this.rlAddress = rlAddress;
    this.rlAddressType = rlAddressType;
    this.rlLandmark = rlLandmark;
    this.separatorAddress = separatorAddress;
    this.separatorLandmark = separatorLandmark;
    this.textAddressType = textAddressType;
    this.textCurrentLocation = textCurrentLocation;
    this.textNearestLandmark = textNearestLandmark;
    this.textProgressSpinner = textProgressSpinner;
    this.textSelectLocation = textSelectLocation;
    this.textSkip = textSkip;
  }

  /**
   * Returns the root typed as LinearLayout rather than plain View, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required child of rootView with findViewById, which searches the view itself and
   * its descendants. Lookups run in a fixed order and stop at the first null. For example, if
   * button_add and button_checkbox_home resolve but button_checkbox_other does not, the later
   * lookups never run and the error names button_checkbox_other. rootView must be the layout's
   * LinearLayout root, since it is cast twice below.
   */
  @NonNull
  public static LocateFromMapBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Leaving this labeled block by break skips the return, so control falls through to the error
    // path with id still holding the lookup that failed.
    missingId: {
      id = R.id.button_add;
      Button buttonAdd = rootView.findViewById(id);
      // A null here means the tree has no view with this id; the break reports it instead of
      // storing a null in a non-null field.
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_checkbox_home;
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

      id = R.id.button_skip_bottom;
      Button buttonSkipBottom = rootView.findViewById(id);
      if (buttonSkipBottom == null) {
        break missingId;
      }

      id = R.id.edit_address;
      EditText editAddress = rootView.findViewById(id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.edit_nearest_landmark;
      EditText editNearestLandmark = rootView.findViewById(id);
      if (editNearestLandmark == null) {
        break missingId;
      }

      id = R.id.horizontal_loading;
      ProgressBar horizontalLoading = rootView.findViewById(id);
      if (horizontalLoading == null) {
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

      id = R.id.linear_add_address_details;
      LinearLayout linearAddAddressDetails = rootView.findViewById(id);
      if (linearAddAddressDetails == null) {
        break missingId;
      }

      id = R.id.linear_add_address_line;
      LinearLayout linearAddAddressLine = rootView.findViewById(id);
      if (linearAddAddressLine == null) {
        break missingId;
      }

      // The root doubles as this view, so no lookup is made. If rootView is not a LinearLayout,
      // the cast throws ClassCastException here, before the lookups that follow.
      LinearLayout linearAddress = (LinearLayout) rootView;

      id = R.id.linear_address_type;
      LinearLayout linearAddressType = rootView.findViewById(id);
      if (linearAddressType == null) {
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

      id = R.id.rl_landmark;
      RelativeLayout rlLandmark = rootView.findViewById(id);
      if (rlLandmark == null) {
        break missingId;
      }

      id = R.id.separator_address;
      View separatorAddress = rootView.findViewById(id);
      if (separatorAddress == null) {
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

      id = R.id.text_nearest_landmark;
      TextView textNearestLandmark = rootView.findViewById(id);
      if (textNearestLandmark == null) {
        break missingId;
      }

      id = R.id.text_progress_spinner;
      IndeterminateLinearProgress textProgressSpinner = rootView.findViewById(id);
      if (textProgressSpinner == null) {
        break missingId;
      }

      id = R.id.text_select_location;
      CustomTextView textSelectLocation = rootView.findViewById(id);
      if (textSelectLocation == null) {
        break missingId;
      }

      id = R.id.text_skip;
      CustomTextView textSkip = rootView.findViewById(id);
      if (textSkip == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is cast again for the rootView
      // field.
      return new LocateFromMapBottomSheetBinding((LinearLayout) rootView, buttonAdd, buttonCheckboxHome,
          buttonCheckboxOther, buttonCheckboxWork, buttonSkipBottom, editAddress, editNearestLandmark,
          horizontalLoading, imageEdit, imageLocation, linearAddAddressDetails, linearAddAddressLine,
          linearAddress, linearAddressType, radioGroupAddressType, relativeCurrentLocation, rlAddress,
          rlAddressType, rlLandmark, separatorAddress, separatorLandmark, textAddressType,
          textCurrentLocation, textNearestLandmark, textProgressSpinner, textSelectLocation, textSkip);
    }
    // Turns the numeric id of the last lookup into its package:type/entry resource name, so the
    // NullPointerException message names the absent view rather than leaving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and no attaching. LayoutInflater needs a parent to turn the root's XML
   * layout_ attributes into layout params, so those attributes are not applied here.
   */
  @NonNull
  public static LocateFromMapBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, parent.addView is called and
   * a null parent throws NullPointerException.
   */
  @NonNull
  public static LocateFromMapBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false even when attaching, because LayoutInflater returns the parent rather
    // than the new root when it attaches itself. Passing parent still lets it build fitting layout
    // params for the root.
    View root = inflater.inflate(R.layout.locate_from_map_bottom_sheet, parent, false);
    // Attaching by hand after inflation keeps root as the inflated layout, so bind receives the
    // expected root type.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing view throws while the tree is already attached
    // to parent.
    return bind(root);
  }
}
