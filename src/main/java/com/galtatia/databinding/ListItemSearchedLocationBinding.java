/*
 * Wraps the views of the list_item_searched_location layout in one object, with a typed public
 * field for each required child. inflate builds the view tree and hands it to bind. bind finds
 * seven children by ID and only then calls the private constructor, so after a successful bind
 * every field is set and none is null. The first child that cannot be found stops the lookups and
 * is reported by its resource name in a NullPointerException. The root must be a RelativeLayout
 * for the final cast to succeed.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ListItemSearchedLocationBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout linearSelector;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final View viewSeparatorTop;

  @NonNull
  public final View viewTopSpacer;

  /**
   * Only bind calls this, after every argument has passed its null check, so the constructor does
   * no checks of its own.
   */
  private ListItemSearchedLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageIcon, @NonNull LinearLayout linearSelector,
      @NonNull TextView textSubtitle, @NonNull CustomTextView textTitle,
      @NonNull View viewSeparator, @NonNull View viewSeparatorTop, @NonNull View viewTopSpacer) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.linearSelector = linearSelector;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.viewSeparator = viewSeparator;
    this.viewSeparatorTop = viewSeparatorTop;
    this.viewTopSpacer = viewTopSpacer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static ListItemSearchedLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchedLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it, but false
    // keeps the inflater from attaching; attaching is done by hand below.
    View root = inflater.inflate(R.layout.list_item_searched_location, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchedLocationBinding bind(@NonNull View rootView) {
    // Each step sets this before its lookup, so when a step breaks out of the block it holds the
    // ID of the view that was not found.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the error
    // report below.
    missingId: {
      id = R.id.image_icon;
      // The cast throws ClassCastException if the view carrying this ID is not an ImageView, which
      // is a different failure from the missing-view error.
      ImageView imageIcon = (ImageView) rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      // This ID comes from com.galtatia.mealfulwraps.R, unlike its neighbours, and it must still
      // resolve to a view inside this layout.
      id = com.galtatia.mealfulwraps.R.id.linear_selector;
      LinearLayout linearSelector = (LinearLayout) rootView.findViewById(id);
      if (linearSelector == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = (TextView) rootView.findViewById(id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = com.galtatia.mealfulwraps.R.id.text_title;
      CustomTextView textTitle = (CustomTextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.view_separator_top;
      View viewSeparatorTop = rootView.findViewById(id);
      if (viewSeparatorTop == null) {
        break missingId;
      }

      id = R.id.view_top_spacer;
      View viewTopSpacer = rootView.findViewById(id);
      if (viewTopSpacer == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new ListItemSearchedLocationBinding((RelativeLayout) rootView, imageIcon,
          linearSelector, textSubtitle, textTitle, viewSeparator, viewSeparatorTop, viewTopSpacer);
    }
    // getResourceName turns the numeric ID into its qualified package:type/name form. For example,
    // an absent text_subtitle is reported by that name and not as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
