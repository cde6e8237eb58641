/*
 * Binds a row made of two icons, amount, date, reason and remark texts, and two guidelines, all
 * under a ConstraintLayout root. inflate builds R.layout.list_item_box8_money and passes its root
 * to bind. bind resolves eight ids in a fixed order and either builds the binding or throws,
 * naming the first id it did not find. The fields are final and public, while the root stays
 * private behind getRoot.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class ListItemBox8MoneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are invisible ConstraintLayout anchors, yet bind still requires both. A layout
   * without guideline_end fails even though nothing visible is missing.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imagePlusMinus;

  @NonNull
  public final ImageView imageType;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textReason;

  @NonNull
  public final TextView textRemark;

  /**
   * Assigns each final field once. bind is the only caller, so no argument can be null.
   */
  private ListItemBox8MoneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView imagePlusMinus, @NonNull ImageView imageType, @NonNull TextView textAmount,
      @NonNull TextView textDate, @NonNull TextView textReason, @NonNull TextView textRemark) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imagePlusMinus = imagePlusMinus;
    this.imageType = imageType;
    this.textAmount = textAmount;
    this.textDate = textDate;
    this.textReason = textReason;
    this.textRemark = textRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBox8MoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the row's root has no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBox8MoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView gives the same tree as attaching
    // during inflation. It also makes bind always receive the row's own root instead of parent.
    View root = inflater.inflate(R.layout.list_item_box8_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBox8MoneyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Guidelines are checked first, so a layout missing both a guideline and a text reports the
      // guideline.
      id = R.id.guideline_end;
      Guideline guidelineEnd = rootView.findViewById(id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = rootView.findViewById(id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.image_plus_minus;
      ImageView imagePlusMinus = rootView.findViewById(id);
      if (imagePlusMinus == null) {
        break missingId;
      }

      id = R.id.image_type;
      ImageView imageType = rootView.findViewById(id);
      if (imageType == null) {
        break missingId;
      }

      id = R.id.text_amount;
      TextView textAmount = rootView.findViewById(id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = rootView.findViewById(id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_reason;
      TextView textReason = rootView.findViewById(id);
      if (textReason == null) {
        break missingId;
      }

      id = R.id.text_remark;
      TextView textRemark = rootView.findViewById(id);
      if (textRemark == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Swapping two TextViews of
      // the same type would still compile but would bind the wrong views.
      return new ListItemBox8MoneyBinding((ConstraintLayout) rootView, guidelineEnd, guidelineStart,
          imagePlusMinus, imageType, textAmount, textDate, textReason, textRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
