/*
 * Gives callers typed references to the radio button, item container, name text and separator of
 * one bank list row. Callers can inflate the row layout through an inflate overload, which hands
 * the new root to bind, or pass an existing root to bind. bind resolves the four children in a
 * fixed order and throws naming the first id it cannot find. Unlike most bindings here, the root
 * is a LinearLayout and one id is taken from another package's resources.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class LayoutBankListItemBinding implements ViewBinding {
  /**
   * The row's root view, which must be a LinearLayout because bind casts it to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton bankIcon;

  /**
   * findViewById also checks the root itself, so if the root carries bank_list_item this field and
   * rootView are the same object.
   */
  @NonNull
  public final LinearLayout bankListItem;

  @NonNull
  public final TextView bankName;

  /**
   * Typed as plain View, so the separator can be any view class in the layout.
   */
  @NonNull
  public final View separator;

  private LayoutBankListItemBinding(@NonNull LinearLayout rootView, @NonNull RadioButton bankIcon,
      @NonNull LinearLayout bankListItem, @NonNull TextView bankName, @NonNull View separator) {
    this.rootView = rootView;
    this.bankIcon = bankIcon;
    this.bankListItem = bankListItem;
    this.bankName = bankName;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBankListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached and the caller must place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bank_list_item, parent, false);
    // A null parent combined with attachToParent true throws here, because addView is called on
    // the parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBankListItemBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before each lookup, so after a break it names the first view
    // found missing.
    missingId: {
      id = R.id.bank_icon;
      RadioButton bankIcon = (RadioButton) rootView.findViewById(id);
      if (bankIcon == null) {
        break missingId;
      }

      id = R.id.bank_list_item;
      LinearLayout bankListItem = (LinearLayout) rootView.findViewById(id);
      if (bankListItem == null) {
        break missingId;
      }

      // This id comes from another package's R class, not com.galtatia.R. The view in this layout
      // must carry that exact id, and if it is missing, getResourceName reports it under that
      // package's name.
      id = com.fenrorio.sdkui.R.id.bank_name;
      TextView bankName = (TextView) rootView.findViewById(id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.separator;
      // No cast is needed because the field's type is View.
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      // Built only when all four views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutBankListItemBinding((LinearLayout) rootView, bankIcon, bankListItem,
          bankName, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
