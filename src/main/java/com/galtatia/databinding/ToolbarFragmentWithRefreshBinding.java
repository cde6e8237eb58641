/*
 * Binds the toolbar_fragment_with_refresh layout, rooted at a Toolbar, to six typed children: a
 * back button container and its icon, a toolbar image, a refresh container, a header
 * RelativeLayout and a CustomTextView title. inflate loads the layout and always finishes in bind.
 * bind walks the ids in field order and either builds the binding from all six or throws at the
 * first one missing. The private constructor only stores what bind found, so every instance holds
 * non-null references.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ToolbarFragmentWithRefreshBinding implements ViewBinding {
  /**
   * Private so the root is reached through getRoot, which returns the Toolbar typed as such
   * instead of as a plain View.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final LinearLayout buttonBack;

  @NonNull
  public final ImageView buttonBackIcon;

  @NonNull
  public final ImageView imageToolbarIcon;

  @NonNull
  public final LinearLayout layoutRefresh;

  @NonNull
  public final RelativeLayout relativeHeader;

  @NonNull
  public final CustomTextView textTitle;

  /**
   * Parameter types differ, so most swaps fail to compile; the two LinearLayout and two ImageView
   * pairs can still be swapped silently, so their order must match the call in bind.
   */
  private ToolbarFragmentWithRefreshBinding(@NonNull Toolbar rootView,
      @NonNull LinearLayout buttonBack, @NonNull ImageView buttonBackIcon,
      @NonNull ImageView imageToolbarIcon, @NonNull LinearLayout layoutRefresh,
      @NonNull RelativeLayout relativeHeader, @NonNull CustomTextView textTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonBackIcon = buttonBackIcon;
    this.imageToolbarIcon = imageToolbarIcon;
    this.layoutRefresh = layoutRefresh;
    this.relativeHeader = relativeHeader;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFragmentWithRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied as layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFragmentWithRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, which bind needs;
    // the parent, if any, only sets layout params.
    View root = inflater.inflate(R.layout.toolbar_fragment_with_refresh, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFragmentWithRefreshBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so that, after a break, the code below can name exactly which
    // view was missing. With button_back and button_back_icon present but image_toolbar_icon
    // absent, the message names image_toolbar_icon.
    missingId: {
      id = R.id.button_back;
      // findViewById searches the root and its whole subtree, so these views may be nested inside
      // other containers of the toolbar.
      LinearLayout buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_back_icon;
      ImageView buttonBackIcon = rootView.findViewById(id);
      if (buttonBackIcon == null) {
        break missingId;
      }

      id = R.id.image_toolbar_icon;
      ImageView imageToolbarIcon = rootView.findViewById(id);
      if (imageToolbarIcon == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      LinearLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.relative_header;
      // relative_header must be a RelativeLayout in this layout; another class under this id
      // throws ClassCastException on assignment.
      RelativeLayout relativeHeader = rootView.findViewById(id);
      if (relativeHeader == null) {
        break missingId;
      }

      // text_title resolves through com.galtatia.mealfulwraps.R rather than com.galtatia.R. The
      // layout's title view must use that id value.
      id = com.galtatia.mealfulwraps.R.id.text_title;
      CustomTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a Toolbar or this cast throws.
      return new ToolbarFragmentWithRefreshBinding((Toolbar) rootView, buttonBack, buttonBackIcon,
          imageToolbarIcon, layoutRefresh, relativeHeader, textTitle);
    }
    // getResourceName may itself throw Resources.NotFoundException if the id is not in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
