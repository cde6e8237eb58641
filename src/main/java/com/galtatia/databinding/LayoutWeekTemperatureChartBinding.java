/*
 * Holds typed references to the views of the week temperature chart layout: a header, three radio
 * buttons, a LinearLayout and a note text, all under a ConstraintLayout root. The two inflate
 * overloads build the view tree from R.layout.layout_week_temperature_chart and pass its root to
 * bind. bind looks up each child by id and either returns a filled binding or throws, naming the
 * first id it could not find. Callers read the public final fields after construction, and nothing
 * is reassigned later.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutWeekTemperatureChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView headerText;

  @NonNull
  public final MaterialRadioButton radioHigh;

  @NonNull
  public final MaterialRadioButton radioModerate;

  @NonNull
  public final MaterialRadioButton radioNormal;

  @NonNull
  public final LinearLayout tempList;

  @NonNull
  public final CustomTextView textNote;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each field is set
   * once and is never null.
   */
  private LayoutWeekTemperatureChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView headerText, @NonNull MaterialRadioButton radioHigh,
      @NonNull MaterialRadioButton radioModerate, @NonNull MaterialRadioButton radioNormal,
      @NonNull LinearLayout tempList, @NonNull CustomTextView textNote) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.radioHigh = radioHigh;
    this.radioModerate = radioModerate;
    this.radioNormal = radioNormal;
    this.tempList = tempList;
    this.textNote = textNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeekTemperatureChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeekTemperatureChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the row's own root, which bind needs,
    // while parent still supplies layout params. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_week_temperature_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeekTemperatureChartBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.header_text;
      CustomTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.radio_high;
      MaterialRadioButton radioHigh = rootView.findViewById(id);
      if (radioHigh == null) {
        break missingId;
      }

      id = R.id.radio_moderate;
      MaterialRadioButton radioModerate = rootView.findViewById(id);
      if (radioModerate == null) {
        break missingId;
      }

      id = R.id.radio_normal;
      MaterialRadioButton radioNormal = rootView.findViewById(id);
      if (radioNormal == null) {
        break missingId;
      }

      id = R.id.temp_list;
      LinearLayout tempList = rootView.findViewById(id);
      if (tempList == null) {
        break missingId;
      }

      id = R.id.text_note;
      CustomTextView textNote = rootView.findViewById(id);
      if (textNote == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException even after every id was found.
      return new LayoutWeekTemperatureChartBinding((ConstraintLayout) rootView, headerText,
          radioHigh, radioModerate, radioNormal, tempList, textNote);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so the
    // error names the missing view rather than showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
