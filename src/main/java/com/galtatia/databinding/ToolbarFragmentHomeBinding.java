/*
 * Binds the toolbar_fragment_home layout, whose root is a Toolbar, to five typed children: a back
 * icon, a menu container, an image, an edit container and a CustomTextView title. Both inflate
 * overloads end in bind. bind resolves the ids one at a time in field order and throws on the
 * first that is absent, naming it. The binding only holds references, so state set on these views
 * lives in the shared view tree.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ToolbarFragmentHomeBinding implements ViewBinding {
  /**
   * The root is a Toolbar, so getRoot returns that type and bind casts to it; a layout whose root
   * is any other class fails at that cast.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView buttonBackIcon;

  @NonNull
  public final LinearLayout buttonMenu;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout textEdit;

  @NonNull
  public final CustomTextView textTitle;

  private ToolbarFragmentHomeBinding(@NonNull Toolbar rootView,
      @NonNull ImageView buttonBackIcon, @NonNull LinearLayout buttonMenu,
      @NonNull ImageView imageIcon, @NonNull LinearLayout textEdit,
      @NonNull CustomTextView textTitle) {
    this.rootView = rootView;
    this.buttonBackIcon = buttonBackIcon;
    this.buttonMenu = buttonMenu;
    this.imageIcon = imageIcon;
    this.textEdit = textEdit;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout params; the optional add happens
    // below, keeping the root as the value handed to bind.
    View root = inflater.inflate(R.layout.toolbar_fragment_home, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the id that failed. For example, if button_back_icon and button_menu
    // resolve but image_icon does not, the message names image_icon and the last two lookups never
    // run.
    missingId: {
      id = R.id.button_back_icon;
      // Each assignment casts the generic findViewById result, so a view with the right id but the
      // wrong class throws ClassCastException rather than reaching the throw below.
      ImageView buttonBackIcon = rootView.findViewById(id);
      if (buttonBackIcon == null) {
        break missingId;
      }

      id = R.id.button_menu;
      LinearLayout buttonMenu = rootView.findViewById(id);
      if (buttonMenu == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_edit;
      LinearLayout textEdit = rootView.findViewById(id);
      if (textEdit == null) {
        break missingId;
      }

      // This id comes from com.galtatia.mealfulwraps.R, not com.galtatia.R. The title view in this
      // layout must carry that value, or the lookup returns null and bind throws.
      id = com.galtatia.mealfulwraps.R.id.text_title;
      CustomTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // A root that is not a Toolbar makes this cast throw ClassCastException.
      return new ToolbarFragmentHomeBinding((Toolbar) rootView, buttonBackIcon, buttonMenu,
          imageIcon, textEdit, textTitle);
    }
    // getResourceName returns a package:id/entry string, so the message names the layout id even
    // when it comes from the second R class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
