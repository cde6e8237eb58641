/*
 * Binds the fragment_menu_search layout: a ConstraintLayout root holding a back button, a search
 * field with two icons, a header text and a results list. inflate builds the tree and passes it to
 * bind. bind resolves seven IDs in a fixed order and creates the binding only when all are found.
 * The first absent ID stops it and is reported by its resource name.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentMenuSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final RecyclerView recyclerSearch;

  /**
   * A nested ConstraintLayout separate from rootView; both have the same type, but only rootView
   * is returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout searchBar;

  @NonNull
  public final ImageView searchClearIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final CustomTextView textHeader;

  private FragmentMenuSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonBack, @NonNull EditText editSearch,
      @NonNull RecyclerView recyclerSearch, @NonNull ConstraintLayout searchBar,
      @NonNull ImageView searchClearIcon, @NonNull ImageView searchIcon,
      @NonNull CustomTextView textHeader) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.editSearch = editSearch;
    this.recyclerSearch = recyclerSearch;
    this.searchBar = searchBar;
    this.searchClearIcon = searchClearIcon;
    this.searchIcon = searchIcon;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even with a parent, attachToRoot stays false, so the returned view is the layout's root; the
    // parent only shapes its LayoutParams before the optional addView below.
    View root = inflater.inflate(R.layout.fragment_menu_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuSearchBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this block only through break, so the code after it is the failure path,
    // while success returns from inside.
    missingId: {
      id = R.id.button_back;
      ImageView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.recycler_search;
      RecyclerView recyclerSearch = rootView.findViewById(id);
      if (recyclerSearch == null) {
        break missingId;
      }

      id = R.id.search_bar;
      ConstraintLayout searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_clear_icon;
      ImageView searchClearIcon = rootView.findViewById(id);
      if (searchClearIcon == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.text_header;
      CustomTextView textHeader = rootView.findViewById(id);
      if (textHeader == null) {
        break missingId;
      }

      // The cast ties this binding to a ConstraintLayout root; binding the root of the wrong
      // layout fails here, after all seven lookups have passed.
      return new FragmentMenuSearchBinding((ConstraintLayout) rootView, buttonBack, editSearch,
          recyclerSearch, searchBar, searchClearIcon, searchIcon, textHeader);
    }
    // id still holds the value from the failed lookup, so for a missing search_icon the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
