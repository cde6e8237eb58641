/*
 * Binds the list_item_terms layout, whose root is a LinearLayout with one required TextView child.
 * inflate creates the tree and passes it straight to bind. bind throws a NullPointerException
 * naming the ID when that child is absent, and otherwise wraps the root and child.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.mealfulwraps.R;

/**
 * Here R is imported from com.galtatia.mealfulwraps. So text_title resolves through that class,
 * while the layout is named through com.galtatia.R.
 */
public final class ListItemTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTitle;

  /**
   * Only bind calls this, after textTitle has passed its null check.
   */
  private ListItemTermsBinding(@NonNull LinearLayout rootView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout constant is fully qualified because the imported R here is a different class.
    View root = inflater.inflate(com.galtatia.R.layout.list_item_terms, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTermsBinding bind(@NonNull View rootView) {
    // Holds the looked-up ID, so the error path can name it.
    int id;
    missingId: {
      id = R.id.text_title;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ListItemTermsBinding((LinearLayout) rootView, textTitle);
    }
    // Reached only through the break above, when text_title was not found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
