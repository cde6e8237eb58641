/*
 * Gives typed access to the search box layout: a back image, a search text field, two clear
 * controls, a sublocality row with its text, and a text view with ID text_view_remaining. inflate
 * builds the view tree from the layout resource and hands its root to bind. bind looks up all
 * seven children by ID in a fixed order. It either returns a binding holding them with the
 * RelativeLayout root, or throws a NullPointerException naming the first ID that was not found.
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

public final class SearchBoxLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a LinearLayout, not a Button; callers that need the Button use buttonClear1.
   */
  @NonNull
  public final LinearLayout buttonClear;

  @NonNull
  public final Button buttonClear1;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layoutSublocality;

  @NonNull
  public final TextView textViewRemaining;

  @NonNull
  public final TextView txtsublocality;

  private SearchBoxLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonClear, @NonNull Button buttonClear1,
      @NonNull EditText editSearch, @NonNull ImageView imgBack,
      @NonNull LinearLayout layoutSublocality, @NonNull TextView textViewRemaining,
      @NonNull TextView txtsublocality) {
    this.rootView = rootView;
    this.buttonClear = buttonClear;
    this.buttonClear1 = buttonClear1;
    this.editSearch = editSearch;
    this.imgBack = imgBack;
    this.layoutSublocality = layoutSublocality;
    this.textViewRemaining = textViewRemaining;
    this.txtsublocality = txtsublocality;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added with addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.search_box_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBoxLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // The labelled block lets every failed lookup jump straight to the error path with id still
    // holding the ID that failed. For example, if edit_search is absent, button_clear and
    // button_clear1 are found first and the message names edit_search.
    missingId: {
      id = R.id.button_clear;
      LinearLayout buttonClear = rootView.findViewById(id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.button_clear1;
      Button buttonClear1 = rootView.findViewById(id);
      if (buttonClear1 == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layout_sublocality;
      LinearLayout layoutSublocality = rootView.findViewById(id);
      if (layoutSublocality == null) {
        break missingId;
      }

      id = R.id.text_view_remaining;
      TextView textViewRemaining = rootView.findViewById(id);
      if (textViewRemaining == null) {
        break missingId;
      }

      id = R.id.txtsublocality;
      TextView txtsublocality = rootView.findViewById(id);
      if (txtsublocality == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the layout's root element
      // to be a RelativeLayout.
      return new SearchBoxLayoutBinding((RelativeLayout) rootView, buttonClear, buttonClear1,
          editSearch, imgBack, layoutSublocality, textViewRemaining, txtsublocality);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows a
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
