/*
 * Binds the list_item_tag layout. It has six required children in two groups, named active and
 * deactive, and each group is a RelativeLayout container, a delete Button and a TextView. bind
 * looks the children up in a fixed order and stops at the first one it cannot find. The binding is
 * built only when every lookup succeeds. inflate passes the newly inflated root to bind, and adds
 * it to a parent first when asked.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

/**
 * The fields are final references captured once by bind. If views are later removed from or
 * replaced in the tree, the fields still point at the original objects.
 */
public final class ListItemTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonActiveTagDelete;

  @NonNull
  public final Button buttonDeactiveTagDelete;

  @NonNull
  public final RelativeLayout relativeActiveTag;

  @NonNull
  public final RelativeLayout relativeDeactiveTag;

  @NonNull
  public final TextView textActiveTagText;

  @NonNull
  public final TextView textDeactiveTagText;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private ListItemTagBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonActiveTagDelete, @NonNull Button buttonDeactiveTagDelete,
      @NonNull RelativeLayout relativeActiveTag, @NonNull RelativeLayout relativeDeactiveTag,
      @NonNull TextView textActiveTagText, @NonNull TextView textDeactiveTagText) {
    this.rootView = rootView;
    this.buttonActiveTagDelete = buttonActiveTagDelete;
    this.buttonDeactiveTagDelete = buttonDeactiveTagDelete;
    this.relativeActiveTag = relativeActiveTag;
    this.relativeDeactiveTag = relativeDeactiveTag;
    this.textActiveTagText = textActiveTagText;
    this.textDeactiveTagText = textDeactiveTagText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent for layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate the root's layout params; attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.list_item_tag, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTagBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies the first absent view in this
    // order.
    int id;
    // Each break jumps past the return to the throw at the end of the method.
    missingId: {
      id = R.id.button_active_tag_delete;
      // If the view carrying this ID is not a Button, the cast throws ClassCastException instead
      // of the missing-view error.
      Button buttonActiveTagDelete = (Button) rootView.findViewById(id);
      if (buttonActiveTagDelete == null) {
        break missingId;
      }

      id = R.id.button_deactive_tag_delete;
      Button buttonDeactiveTagDelete = (Button) rootView.findViewById(id);
      if (buttonDeactiveTagDelete == null) {
        break missingId;
      }

      id = R.id.relative_active_tag;
      RelativeLayout relativeActiveTag = (RelativeLayout) rootView.findViewById(id);
      if (relativeActiveTag == null) {
        break missingId;
      }

      id = R.id.relative_deactive_tag;
      RelativeLayout relativeDeactiveTag = (RelativeLayout) rootView.findViewById(id);
      if (relativeDeactiveTag == null) {
        break missingId;
      }

      id = R.id.text_active_tag_text;
      TextView textActiveTagText = (TextView) rootView.findViewById(id);
      if (textActiveTagText == null) {
        break missingId;
      }

      id = R.id.text_deactive_tag_text;
      TextView textDeactiveTagText = (TextView) rootView.findViewById(id);
      if (textDeactiveTagText == null) {
        break missingId;
      }

      // Reached only if all six lookups found a view. The root cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new ListItemTagBinding((RelativeLayout) rootView, buttonActiveTagDelete,
          buttonDeactiveTagDelete, relativeActiveTag, relativeDeactiveTag, textActiveTagText,
          textDeactiveTagText);
    }
    // Converts the failing numeric ID into its resource name so that the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
