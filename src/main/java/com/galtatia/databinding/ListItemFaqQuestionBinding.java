/*
 * Wraps an inflated layout whose LinearLayout root holds one TextView, found by id. inflate builds
 * the tree and passes it to bind, which returns the wrapper or throws if that TextView is absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class ListItemFaqQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textQuestions;

  private ListItemFaqQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textQuestions) {
    this.rootView = rootView;
    this.textQuestions = textQuestions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFaqQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFaqQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_faq_question, parent, false);
    // Attachment happens here rather than in the inflater call. A true flag with a null parent
    // fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFaqQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_questions;
      TextView textQuestions = rootView.findViewById(id);
      if (textQuestions == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. findViewById also matches the root
      // itself if the root carries the id.
      return new ListItemFaqQuestionBinding((LinearLayout) rootView, textQuestions);
    }
    // This line is reached only through the break, so the name is always that of text_questions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
