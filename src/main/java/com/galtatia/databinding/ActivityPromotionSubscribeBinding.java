/*
 * Binds the activity_promotion_subscribe layout: a save button, three switches each paired with a
 * text label, a message text and an included toolbar. inflate creates the tree without attaching
 * it, optionally adds it to a parent, then delegates to bind. bind looks up each ID in turn and
 * wraps the toolbar in its own binding. Its first failed lookup throws with the resource name of
 * that ID.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class ActivityPromotionSubscribeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonSave;

  /**
   * The same object as rootView: bind assigns it from the root itself, so it gives the root typed
   * public access under another name.
   */
  @NonNull
  public final CoordinatorLayout coordinateLayout;

  @NonNull
  public final SwitchCompat switchMail;

  @NonNull
  public final SwitchCompat switchPush;

  @NonNull
  public final SwitchCompat switchSms;

  @NonNull
  public final TextView textMail;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textPush;

  @NonNull
  public final TextView textSms;

  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  private ActivityPromotionSubscribeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonSave, @NonNull CoordinatorLayout coordinateLayout,
      @NonNull SwitchCompat switchMail, @NonNull SwitchCompat switchPush,
      @NonNull SwitchCompat switchSms, @NonNull TextView textMail, @NonNull TextView textMessage,
      @NonNull TextView textPush, @NonNull TextView textSms,
      @NonNull ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.coordinateLayout = coordinateLayout;
    this.switchMail = switchMail;
    this.switchPush = switchPush;
    this.switchSms = switchSms;
    this.textMail = textMail;
    this.textMessage = textMessage;
    this.textPush = textPush;
    this.textSms = textSms;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromotionSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromotionSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_promotion_subscribe, parent, false);
    // Adding happens here instead of inside inflate, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromotionSubscribeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being searched, so a break exits with the name that failed. If
    // switch_push is absent, id equals R.id.switch_push at the throw.
    missingId: {
      id = R.id.button_save;
      Button buttonSave = rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }

      // Not looked up: the root is cast directly, so this step cannot fail the missing-view check.
      // A root that is not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout coordinateLayout = (CoordinatorLayout) rootView;

      id = R.id.switch_mail;
      SwitchCompat switchMail = rootView.findViewById(id);
      if (switchMail == null) {
        break missingId;
      }

      id = R.id.switch_push;
      SwitchCompat switchPush = rootView.findViewById(id);
      if (switchPush == null) {
        break missingId;
      }

      id = R.id.switch_sms;
      SwitchCompat switchSms = rootView.findViewById(id);
      if (switchSms == null) {
        break missingId;
      }

      id = R.id.text_mail;
      TextView textMail = rootView.findViewById(id);
      if (textMail == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = rootView.findViewById(id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_push;
      TextView textPush = rootView.findViewById(id);
      if (textPush == null) {
        break missingId;
      }

      id = R.id.text_sms;
      TextView textSms = rootView.findViewById(id);
      if (textSms == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar include was found above, so bind always receives a non-null view.
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      // Gets the root cast to CoordinatorLayout twice, as rootView and as coordinateLayout, so
      // both fields refer to one view.
      return new ActivityPromotionSubscribeBinding((CoordinatorLayout) rootView, buttonSave,
          coordinateLayout, switchMail, switchPush, switchSms, textMail, textMessage, textPush,
          textSms, binding_toolBar);
    }
    // Reached only through a break; the stored ID becomes its resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
