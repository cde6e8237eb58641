/*
 * Wraps the FAQ question layout and exposes its root LinearLayout, a RecyclerView and the nested
 * back-button toolbar binding. Both inflate overloads end in bind, which looks up each required
 * child by ID and builds an instance only when all of them are found, so every public field of a
 * returned binding is non-null.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;

public final class ActivityFaqQuestionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleFaqQuestions;

  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  private ActivityFaqQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleFaqQuestions, @NonNull ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.recycleFaqQuestions = recycleFaqQuestions;
    this.toolBar = toolBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the view; the addView call below does that, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_faq_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqQuestionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID searched, so a break out of this block lets the code after it
    // name exactly the view that was absent.
    missingId: {
      id = R.id.recycle_faq_questions;
      RecyclerView recycleFaqQuestions = rootView.findViewById(id);
      if (recycleFaqQuestions == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      // The cast requires the given root to be a LinearLayout; any other view type fails here with
      // ClassCastException.
      return new ActivityFaqQuestionBinding((LinearLayout) rootView, recycleFaqQuestions,
          binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
