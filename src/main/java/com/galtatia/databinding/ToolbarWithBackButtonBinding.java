/*
 * Binds the toolbar_with_back_button layout, rooted at a Toolbar, to four typed children: a back
 * button container, its icon, a header ConstraintLayout and a CustomTextView title. inflate loads
 * the layout and hands the root to bind. bind checks each id in field order and builds the binding
 * only when all four resolve; otherwise it throws naming the first missing id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ToolbarWithBackButtonBinding implements ViewBinding {
  /**
   * Returned by getRoot as a Toolbar, which is the type bind casts the root to.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final LinearLayout buttonBack;

  @NonNull
  public final ImageView buttonBackIcon;

  /**
   * Unlike the other toolbar bindings that hold relative_header, this layout must declare it as a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout relativeHeader;

  @NonNull
  public final CustomTextView textTitle;

  private ToolbarWithBackButtonBinding(@NonNull Toolbar rootView,
      @NonNull LinearLayout buttonBack, @NonNull ImageView buttonBackIcon,
      @NonNull ConstraintLayout relativeHeader, @NonNull CustomTextView textTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonBackIcon = buttonBackIcon;
    this.relativeHeader = relativeHeader;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWithBackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root's layout_ attributes are not applied as layout params,
    // and the caller must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWithBackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params here; the root itself is what bind receives.
    View root = inflater.inflate(R.layout.toolbar_with_back_button, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWithBackButtonBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the value that failed. If button_back is found but button_back_icon is
    // not, the message names button_back_icon and the header and title are never looked up.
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

      id = R.id.relative_header;
      // The generic lookup is cast to ConstraintLayout on assignment, so a different class under
      // this id throws ClassCastException.
      ConstraintLayout relativeHeader = rootView.findViewById(id);
      if (relativeHeader == null) {
        break missingId;
      }

      // This id is taken from com.galtatia.mealfulwraps.R, not com.galtatia.R. The title view must
      // carry that package's value.
      id = com.galtatia.mealfulwraps.R.id.text_title;
      CustomTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a Toolbar.
      return new ToolbarWithBackButtonBinding((Toolbar) rootView, buttonBack, buttonBackIcon,
          relativeHeader, textTitle);
    }
    // The name has the form package:id/entry, which identifies the layout id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
