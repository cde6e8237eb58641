/*
 * Binds the listitem_notification layout to ten typed child fields under a RelativeLayout root.
 * inflate builds the tree and passes it to bind. bind looks the ten IDs up one after another and
 * stops at the first one that returns null. Only a complete set reaches the private constructor,
 * so a built binding never holds a null field. A missing view is reported as a
 * NullPointerException carrying the resource name of its ID.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

/**
 * Its field names follow the layout IDs, so for example layout1 comes from layout_1 and seprator
 * keeps that spelling.
 */
public final class ListitemNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layoutCode;

  @NonNull
  public final View seprator;

  @NonNull
  public final View spacerWithoutcart;

  @NonNull
  public final TextView textCode;

  @NonNull
  public final TextView textCodeName;

  @NonNull
  public final TextView textTaptocopy;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textType;

  /**
   * The parameter order must match the argument order in bind's final call, because several
   * parameters share a type. For example, swapping two TextView arguments would compile but bind
   * the wrong views.
   */
  private ListitemNotificationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull RelativeLayout layout1, @NonNull RelativeLayout layoutCode, @NonNull View seprator,
      @NonNull View spacerWithoutcart, @NonNull TextView textCode, @NonNull TextView textCodeName,
      @NonNull TextView textTaptocopy, @NonNull TextView textTitle, @NonNull TextView textType) {
    this.rootView = rootView;
    this.img = img;
    this.layout1 = layout1;
    this.layoutCode = layoutCode;
    this.seprator = seprator;
    this.spacerWithoutcart = spacerWithoutcart;
    this.textCode = textCode;
    this.textCodeName = textCodeName;
    this.textTaptocopy = textTaptocopy;
    this.textTitle = textTitle;
    this.textType = textType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout params for the root, while false stops it
    // from adding the root itself.
    View root = inflater.inflate(R.layout.listitem_notification, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemNotificationBinding bind(@NonNull View rootView) {
    // Each lookup overwrites this before calling findViewById, so on a break it names the first
    // absent view.
    int id;
    // A break here skips the return and lands at the throw below.
    missingId: {
      id = R.id.img;
      ImageView img = (ImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      // The ID is layout_1 even though the field is layout1.
      id = R.id.layout_1;
      RelativeLayout layout1 = (RelativeLayout) rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_code;
      RelativeLayout layoutCode = (RelativeLayout) rootView.findViewById(id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.seprator;
      View seprator = rootView.findViewById(id);
      if (seprator == null) {
        break missingId;
      }

      id = R.id.spacer_withoutcart;
      View spacerWithoutcart = rootView.findViewById(id);
      if (spacerWithoutcart == null) {
        break missingId;
      }

      id = R.id.text_code;
      TextView textCode = (TextView) rootView.findViewById(id);
      if (textCode == null) {
        break missingId;
      }

      id = R.id.text_code_name;
      TextView textCodeName = (TextView) rootView.findViewById(id);
      if (textCodeName == null) {
        break missingId;
      }

      id = R.id.text_taptocopy;
      TextView textTaptocopy = (TextView) rootView.findViewById(id);
      if (textTaptocopy == null) {
        break missingId;
      }

      // text_title is taken from com.galtatia.mealfulwraps.R, while the other IDs here use
      // com.galtatia.R. The lookup succeeds only if that ID is present in this layout.
      id = com.galtatia.mealfulwraps.R.id.text_title;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_type;
      TextView textType = (TextView) rootView.findViewById(id);
      if (textType == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The argument order mirrors the constructor, and
      // the root cast throws ClassCastException if the root is not a RelativeLayout.
      return new ListitemNotificationBinding((RelativeLayout) rootView, img, layout1, layoutCode,
          seprator, spacerWithoutcart, textCode, textCodeName, textTaptocopy, textTitle, textType);
    }
    // getResourceName turns the integer ID into its qualified name. For example, an absent
    // text_code is reported under the text_code name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
