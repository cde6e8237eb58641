/*
 * Binds the activity_bank_list layout, which has a ConstraintLayout root, to three typed fields: a
 * RecyclerView list, an appcompat SearchView and a toolbar include wrapped in
 * ToolbarWithBackButtonBinding. inflate inflates the layout and delegates to bind, which looks up
 * each id in turn and throws NullPointerException naming the first missing one.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class ActivityBankListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listView;

  /**
   * The androidx appcompat SearchView, not the platform one; the layout must use this class under
   * search_bank or bind fails with ClassCastException.
   */
  @NonNull
  public final SearchView searchBank;

  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  private ActivityBankListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listView, @NonNull SearchView searchBank,
      @NonNull ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.listView = listView;
    this.searchBank = searchBank;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the missing-view checks in bind run for every inflated
    // instance.
    return bind(root);
  }

  @NonNull
  public static ActivityBankListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The list is checked first, then the search field, then the toolbar include, and the first
    // absent id is the one reported.
    missingId: {
      id = R.id.list_view;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.search_bank;
      SearchView searchBank = rootView.findViewById(id);
      if (searchBank == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      // The root is cast to ConstraintLayout only here, after all three children are found.
      return new ActivityBankListBinding((ConstraintLayout) rootView, listView, searchBank,
          binding_toolBar);
    }
    // The message carries the full resource name of the id that failed, for example the one for
    // search_bank when only the list exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
