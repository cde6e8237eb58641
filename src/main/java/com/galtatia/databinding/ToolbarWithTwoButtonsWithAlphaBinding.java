/*
 * Binds the toolbar_with_two_buttons_with_alpha layout. It holds back, receipt and schedule
 * containers, a back ImageView, a schedule Button, a header RelativeLayout and a title
 * CustomTextView. Callers use inflate to build the tree, or bind for a tree already inflated. Both
 * paths end in the private constructor after seven lookups in declaration order. A view not found
 * stops the sequence and raises a NullPointerException carrying its resource name.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ToolbarWithTwoButtonsWithAlphaBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final LinearLayout buttonBack;

  @NonNull
  public final ImageView buttonBackIcon;

  @NonNull
  public final LinearLayout buttonReceipt;

  @NonNull
  public final LinearLayout buttonSchedule;

  /**
   * This is a Button, while buttonBackIcon is an ImageView. A layout that swaps the two classes
   * fails with a ClassCastException in bind.
   */
  @NonNull
  public final Button buttonScheduleIcon;

  @NonNull
  public final RelativeLayout relativeHeader;

  @NonNull
  public final CustomTextView textTitle;

  private ToolbarWithTwoButtonsWithAlphaBinding(@NonNull Toolbar rootView,
      @NonNull LinearLayout buttonBack, @NonNull ImageView buttonBackIcon,
      @NonNull LinearLayout buttonReceipt, @NonNull LinearLayout buttonSchedule,
      @NonNull Button buttonScheduleIcon, @NonNull RelativeLayout relativeHeader,
      @NonNull CustomTextView textTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonBackIcon = buttonBackIcon;
    this.buttonReceipt = buttonReceipt;
    this.buttonSchedule = buttonSchedule;
    this.buttonScheduleIcon = buttonScheduleIcon;
    this.relativeHeader = relativeHeader;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWithTwoButtonsWithAlphaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns a binding in both modes. With attachToParent false, the caller owns attaching getRoot.
   * With true, the parent must be non-null and receives the root after its existing children.
   */
  @NonNull
  public static ToolbarWithTwoButtonsWithAlphaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_with_two_buttons_with_alpha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWithTwoButtonsWithAlphaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Each step sets id before its lookup, so a break carries the right id out. Example: with
    // button_schedule present but button_schedule_icon absent, the fifth check breaks and the
    // message names button_schedule_icon.
    missingId: {
      id = R.id.button_back;
      LinearLayout buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_back_icon;
      ImageView buttonBackIcon = rootView.findViewById(id);
      if (buttonBackIcon == null) {
        break missingId;
      }

      id = R.id.button_receipt;
      LinearLayout buttonReceipt = rootView.findViewById(id);
      if (buttonReceipt == null) {
        break missingId;
      }

      id = R.id.button_schedule;
      LinearLayout buttonSchedule = rootView.findViewById(id);
      if (buttonSchedule == null) {
        break missingId;
      }

      id = R.id.button_schedule_icon;
      Button buttonScheduleIcon = rootView.findViewById(id);
      if (buttonScheduleIcon == null) {
        break missingId;
      }

      id = R.id.relative_header;
      RelativeLayout relativeHeader = rootView.findViewById(id);
      if (relativeHeader == null) {
        break missingId;
      }

      // The title id comes from com.galtatia.mealfulwraps.R, not com.galtatia.R. A view with only a
      // com.galtatia.R id would be reported missing.
      id = com.galtatia.mealfulwraps.R.id.text_title;
      CustomTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // All seven references are non-null here, and the root cast is the last step that can fail.
      return new ToolbarWithTwoButtonsWithAlphaBinding((Toolbar) rootView, buttonBack,
          buttonBackIcon, buttonReceipt, buttonSchedule, buttonScheduleIcon, relativeHeader,
          textTitle);
    }
    // Builds the message from the resource name of the failed id, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
