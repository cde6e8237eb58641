/*
 * Binds the FAQ answer screen: inflate builds activity_faq_answer and bind fills the fields from
 * its root. The root doubles as the container field. Four children and the included back-button
 * toolbar are found by id. The first child that is absent stops binding with an error naming its
 * id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galtatia.R;

public final class ActivityFaqAnswerBinding {
  /**
   * Typed CoordinatorLayout; bind casts the root to this type before any lookup.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The root itself, not a child looked up by id, so it is the same object getRoot() returns.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final LinearLayout linearUiButtonElements;

  @NonNull
  public final LinearLayout linearUiLinkElements;

  @NonNull
  public final TextView textAns;

  @NonNull
  public final TextView textQues;

  /**
   * Holds the included toolbar's binding, reached through ToolbarWithBackButtonBinding's fields.
   */
  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  /**
   * Private: bind is the only caller, and it passes only views it has found.
   */
  private ActivityFaqAnswerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull LinearLayout linearUiButtonElements,
      @NonNull LinearLayout linearUiLinkElements, @NonNull TextView textAns,
      @NonNull TextView textQues, @NonNull ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.container = container;
    this.linearUiButtonElements = linearUiButtonElements;
    this.linearUiLinkElements = linearUiLinkElements;
    this.textAns = textAns;
    this.textQues = textQues;
    this.toolBar = toolBar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false at the inflater, so the layout root comes back; parent, when given, supplies
    // its layout params.
    View root = inflater.inflate(R.layout.activity_faq_answer, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqAnswerBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Cast first, before any lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException and no lookup runs at all.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.linear_ui_button_elements;
      LinearLayout linearUiButtonElements = rootView.findViewById(id);
      if (linearUiButtonElements == null) {
        break missingId;
      }

      id = R.id.linear_ui_link_elements;
      LinearLayout linearUiLinkElements = rootView.findViewById(id);
      if (linearUiLinkElements == null) {
        break missingId;
      }

      id = R.id.text_ans;
      TextView textAns = rootView.findViewById(id);
      if (textAns == null) {
        break missingId;
      }

      id = R.id.text_ques;
      TextView textQues = rootView.findViewById(id);
      if (textQues == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // Bound last, after the four other children are confirmed present.
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      return new ActivityFaqAnswerBinding((CoordinatorLayout) rootView, container,
          linearUiButtonElements, linearUiLinkElements, textAns, textQues, binding_toolBar);
    }
    // Names the child whose id was set just before the break, as package:id/entry, for example
    // id/text_ans.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
