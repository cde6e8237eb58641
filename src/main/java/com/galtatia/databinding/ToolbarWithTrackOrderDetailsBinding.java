/*
 * Binds the toolbar_with_track_order_details layout: three clickable LinearLayout containers, two
 * icons, a header RelativeLayout and a title CustomTextView. Both inflate overloads reach bind,
 * which resolves the seven views in declaration order. bind then casts the root to Toolbar and
 * passes all the views to the private constructor. Any absent view stops bind with a
 * NullPointerException naming it, so a half-filled binding is never returned.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ToolbarWithTrackOrderDetailsBinding implements ViewBinding {
  /**
   * Typed as Toolbar because bind casts the root before building the object. getRoot returns it
   * unchanged.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final LinearLayout buttonBack;

  @NonNull
  public final ImageView buttonBackIcon;

  @NonNull
  public final LinearLayout buttonCallDeliveryBoy;

  @NonNull
  public final ImageView buttonCallDeliveryBoyIcon;

  @NonNull
  public final LinearLayout buttonRefresh;

  @NonNull
  public final RelativeLayout relativeHeader;

  @NonNull
  public final CustomTextView textTitle;

  /**
   * Reachable only from bind, so every field is non-null once an instance exists.
   */
  private ToolbarWithTrackOrderDetailsBinding(@NonNull Toolbar rootView,
      @NonNull LinearLayout buttonBack, @NonNull ImageView buttonBackIcon,
      @NonNull LinearLayout buttonCallDeliveryBoy, @NonNull ImageView buttonCallDeliveryBoyIcon,
      @NonNull LinearLayout buttonRefresh, @NonNull RelativeLayout relativeHeader,
      @NonNull CustomTextView textTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonBackIcon = buttonBackIcon;
    this.buttonCallDeliveryBoy = buttonCallDeliveryBoy;
    this.buttonCallDeliveryBoyIcon = buttonCallDeliveryBoyIcon;
    this.buttonRefresh = buttonRefresh;
    this.relativeHeader = relativeHeader;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWithTrackOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWithTrackOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so inflate returns the layout root rather than the parent. The
    // explicit addView below does the attaching and throws on a null parent.
    View root = inflater.inflate(R.layout.toolbar_with_track_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWithTrackOrderDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // On a failed lookup, the break leaves id set to that view's id. Example: if button_refresh is
    // absent, the first four lookups succeed, id becomes R.id.button_refresh, and the message
    // names it rather than relative_header or the title.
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

      id = R.id.button_call_delivery_boy;
      LinearLayout buttonCallDeliveryBoy = rootView.findViewById(id);
      if (buttonCallDeliveryBoy == null) {
        break missingId;
      }

      id = R.id.button_call_delivery_boy_icon;
      ImageView buttonCallDeliveryBoyIcon = rootView.findViewById(id);
      if (buttonCallDeliveryBoyIcon == null) {
        break missingId;
      }

      id = R.id.button_refresh;
      LinearLayout buttonRefresh = rootView.findViewById(id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.relative_header;
      RelativeLayout relativeHeader = rootView.findViewById(id);
      if (relativeHeader == null) {
        break missingId;
      }

      // The title id comes from com.galtatia.mealfulwraps.R, not com.galtatia.R. The view in the
      // layout must carry that id, or the lookup returns null and the error names it.
      id = com.galtatia.mealfulwraps.R.id.text_title;
      CustomTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new ToolbarWithTrackOrderDetailsBinding((Toolbar) rootView, buttonBack, buttonBackIcon,
          buttonCallDeliveryBoy, buttonCallDeliveryBoyIcon, buttonRefresh, relativeHeader,
          textTitle);
    }
    // Reached only through a break. getResourceName throws Resources.NotFoundException if id is
    // not a resource these Resources know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
