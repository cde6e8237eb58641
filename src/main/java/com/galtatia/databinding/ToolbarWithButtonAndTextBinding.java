/*
 * Binds the toolbar_with_button_and_text layout, rooted at a Toolbar, to five typed children: a
 * back button container and icon, a header RelativeLayout, a plain TextView save label and a
 * CustomTextView title. Both inflate overloads end in bind, which resolves the ids in field order.
 * bind creates the binding only when every lookup succeeds and otherwise throws naming the first
 * missing id. The instance keeps references into the one inflated tree and nothing else.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ToolbarWithButtonAndTextBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its Toolbar type so callers can use toolbar methods without a
   * cast.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final LinearLayout buttonBack;

  @NonNull
  public final ImageView buttonBackIcon;

  @NonNull
  public final RelativeLayout relativeHeader;

  /**
   * text_save is bound as a plain TextView while the title is a CustomTextView, so any view class
   * at this id that extends TextView binds here.
   */
  @NonNull
  public final TextView textSave;

  @NonNull
  public final CustomTextView textTitle;

  /**
   * The two LinearLayout/ImageView/RelativeLayout/TextView positions have distinct types, but
   * textSave and textTitle are both TextView-compatible only if CustomTextView extends TextView,
   * so keep the order matched to the call in bind.
   */
  private ToolbarWithButtonAndTextBinding(@NonNull Toolbar rootView,
      @NonNull LinearLayout buttonBack, @NonNull ImageView buttonBackIcon,
      @NonNull RelativeLayout relativeHeader, @NonNull TextView textSave,
      @NonNull CustomTextView textTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonBackIcon = buttonBackIcon;
    this.relativeHeader = relativeHeader;
    this.textSave = textSave;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWithButtonAndTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not applied until the caller adds the view
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWithButtonAndTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned value as the inflated root that bind expects; the parent, if
    // given, only sets layout params.
    View root = inflater.inflate(R.layout.toolbar_with_button_and_text, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWithButtonAndTextBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id names the view that failed. For example, with the back button, icon and
    // header found but text_save absent, the message names text_save and the title is never looked
    // up.
    missingId: {
      id = R.id.button_back;
      LinearLayout buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_back_icon;
      ImageView buttonBackIcon = rootView.findViewById(id);
      if (buttonBackIcon == null) {
        break missingId;
      }

      id = R.id.relative_header;
      RelativeLayout relativeHeader = rootView.findViewById(id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.text_save;
      // findViewById searches the whole subtree of the root, and the assignment casts to TextView,
      // so a non-TextView under this id throws ClassCastException.
      TextView textSave = rootView.findViewById(id);
      if (textSave == null) {
        break missingId;
      }

      // text_title comes from com.galtatia.mealfulwraps.R while the other ids come from
      // com.galtatia.R. The layout's title must carry this value, or bind throws.
      id = com.galtatia.mealfulwraps.R.id.text_title;
      CustomTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a Toolbar.
      return new ToolbarWithButtonAndTextBinding((Toolbar) rootView, buttonBack, buttonBackIcon,
          relativeHeader, textSave, textTitle);
    }
    // getResourceName turns the int id into a package:id/entry string; an id unknown to these
    // resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
