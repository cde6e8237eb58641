/*
 * Gives typed access to a row with a RadioButton, a LinearLayout and a title text under a
 * RelativeLayout root. inflate builds the layout and passes its root to bind. bind resolves three
 * ids in order and throws on the first missing one; otherwise it returns a binding whose fields
 * are set once.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.mealfulwraps.R;

/**
 * Binding for list_item_cash_change with a RelativeLayout root. The layout is named through
 * com.galtatia.R, while all three ids come from the imported com.galtatia.mealfulwraps.R.
 */
public final class ListItemCashChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RadioButton, so the view with id button_checkbox must be a RadioButton or a subclass,
   * or the assignment throws ClassCastException.
   */
  @NonNull
  public final RadioButton buttonCheckbox;

  @NonNull
  public final LinearLayout linearSelector;

  @NonNull
  public final TextView textTitle;

  private ListItemCashChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton buttonCheckbox, @NonNull LinearLayout linearSelector,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonCheckbox = buttonCheckbox;
    this.linearSelector = linearSelector;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCashChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCashChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. The returned view is the RelativeLayout
    // root that bind casts, and attaching happens separately through addView.
    View root = inflater.inflate(com.galtatia.R.layout.list_item_cash_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCashChangeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.button_checkbox;
      RadioButton buttonCheckbox = rootView.findViewById(id);
      if (buttonCheckbox == null) {
        break missingId;
      }

      id = R.id.linear_selector;
      LinearLayout linearSelector = rootView.findViewById(id);
      if (linearSelector == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root throws ClassCastException even
      // after all three ids are found.
      return new ListItemCashChangeBinding((RelativeLayout) rootView, buttonCheckbox,
          linearSelector, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
