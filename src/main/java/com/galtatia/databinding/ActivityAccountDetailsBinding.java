/*
 * Binds the views of the activity_account_details layout to typed final fields, so that callers
 * never look views up by id. Both inflate overloads inflate the layout and then delegate to bind.
 * bind finds each required id under the root in a fixed order and builds the instance only when
 * all of them exist; otherwise it throws NullPointerException naming the first missing id. The
 * included toolbar is wrapped in its own ToolbarWithButtonAndTextBinding, and the root must itself
 * be a CoordinatorLayout.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class ActivityAccountDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not a child found by id: bind passes the root view itself for both this field and rootView, so
   * the two always refer to the same object.
   */
  @NonNull
  public final CoordinatorLayout coordinateLayout;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editName;

  @NonNull
  public final TextView textErrorEmail;

  @NonNull
  public final TextView textErrorName;

  /**
   * Nested binding for the included toolbar, built from the view with id toolBar rather than from
   * this layout's own children.
   */
  @NonNull
  public final ToolbarWithButtonAndTextBinding toolBar;

  @NonNull
  public final View viewEmail;

  @NonNull
  public final View viewName;

  @NonNull
  public final View viewSeparator;

  private ActivityAccountDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinateLayout, @NonNull EditText editEmail,
      @NonNull EditText editName, @NonNull TextView textErrorEmail,
      @NonNull TextView textErrorName, @NonNull ToolbarWithButtonAndTextBinding toolBar,
      @NonNull View viewEmail, @NonNull View viewName, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.coordinateLayout = coordinateLayout;
    this.editEmail = editEmail;
    this.editName = editName;
    this.textErrorEmail = textErrorEmail;
    this.textErrorName = textErrorName;
    this.toolBar = toolBar;
    this.viewEmail = viewEmail;
    this.viewName = viewName;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater so that the parent only supplies layout params for the root;
    // attaching happens on the next lines, and only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Unchecked cast: a layout whose root is not a CoordinatorLayout fails here with
      // ClassCastException before any lookup runs.
      CoordinatorLayout coordinateLayout = (CoordinatorLayout) rootView;

      id = R.id.edit_email;
      EditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.text_error_email;
      TextView textErrorEmail = rootView.findViewById(id);
      if (textErrorEmail == null) {
        break missingId;
      }

      id = R.id.text_error_name;
      TextView textErrorName = rootView.findViewById(id);
      if (textErrorName == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar binding is built before the remaining lookups, so if a later view is missing,
      // this binding is simply dropped when the exception is thrown.
      ToolbarWithButtonAndTextBinding binding_toolBar = ToolbarWithButtonAndTextBinding.bind(toolBar);

      id = R.id.view_email;
      View viewEmail = rootView.findViewById(id);
      if (viewEmail == null) {
        break missingId;
      }

      id = R.id.view_name;
      View viewName = rootView.findViewById(id);
      if (viewName == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new ActivityAccountDetailsBinding((CoordinatorLayout) rootView, coordinateLayout,
          editEmail, editName, textErrorEmail, textErrorName, binding_toolBar, viewEmail, viewName,
          viewSeparator);
    }
    // id still holds the last id assigned, which is the one not found; for example, a missing
    // edit_name produces a message with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
