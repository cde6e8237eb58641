/*
 * Binds the single CustomTextView of the menu_recent_search_item layout, text_search_term, under
 * its ConstraintLayout root. inflate creates the tree and bind looks up that one view, throwing a
 * NullPointerException that names text_search_term if it is absent and otherwise building the
 * binding.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class MenuRecentSearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView textSearchTerm;

  private MenuRecentSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView textSearchTerm) {
    this.rootView = rootView;
    this.textSearchTerm = textSearchTerm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a single lookup, text_search_term is the only id this error path can report. The cast of
   * rootView to ConstraintLayout runs only after that lookup succeeds.
   */
  @NonNull
  public static MenuRecentSearchItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.text_search_term;
      CustomTextView textSearchTerm = rootView.findViewById(id);
      if (textSearchTerm == null) {
        break missingId;
      }

      return new MenuRecentSearchItemBinding((ConstraintLayout) rootView, textSearchTerm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MenuRecentSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuRecentSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the item's own ConstraintLayout; any
    // attaching happens through addView just below.
    View root = inflater.inflate(R.layout.menu_recent_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
