/*
 * Binds the fragment_notification layout: a RelativeLayout root with the notification list, an
 * empty-state container, two texts and a toolbar that has its own binding. inflate builds the tree
 * and then calls bind. bind checks five IDs in order and fails on the first absent one.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listNotifications;

  @NonNull
  public final LinearLayout rlNonotification;

  @NonNull
  public final CustomTextView subtext;

  /**
   * Holds the binding created from the view with ID toolBar, not the view itself;
   * FragmentHomeBinding binds the same ID name with a different binding class.
   */
  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  @NonNull
  public final CustomTextView txt1;

  private FragmentNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listNotifications, @NonNull LinearLayout rlNonotification,
      @NonNull CustomTextView subtext, @NonNull ToolbarWithBackButtonBinding toolBar,
      @NonNull CustomTextView txt1) {
    this.rootView = rootView;
    this.listNotifications = listNotifications;
    this.rlNonotification = rlNonotification;
    this.subtext = subtext;
    this.toolBar = toolBar;
    this.txt1 = txt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_notifications;
      RecyclerView listNotifications = rootView.findViewById(id);
      if (listNotifications == null) {
        break missingId;
      }

      id = R.id.rl_nonotification;
      LinearLayout rlNonotification = rootView.findViewById(id);
      if (rlNonotification == null) {
        break missingId;
      }

      id = R.id.subtext;
      CustomTextView subtext = rootView.findViewById(id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Fetched as a plain View because it is only passed to ToolbarWithBackButtonBinding.bind.
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // Created before txt1 is looked up, so this nested binding is still built when bind then
      // fails on txt1, and it is dropped with the exception.
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      id = R.id.txt1;
      CustomTextView txt1 = rootView.findViewById(id);
      if (txt1 == null) {
        break missingId;
      }

      // Every argument is non-null here because each lookup above breaks out on null; the cast
      // requires a RelativeLayout root.
      return new FragmentNotificationBinding((RelativeLayout) rootView, listNotifications,
          rlNonotification, subtext, binding_toolBar, txt1);
    }
    // getResourceName expands the integer in id into the full resource name, which is the only way
    // the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
