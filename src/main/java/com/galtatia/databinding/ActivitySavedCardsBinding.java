/*
 * Holds typed references to the views of the saved-cards layout, so callers can use them without
 * repeated lookups. The inflate methods turn the layout resource into a view tree and always hand
 * it to bind. bind can also take a tree that already exists. It finds each required child by ID,
 * wraps the two included sub-layouts in their own binding classes and passes everything to the
 * private constructor. An absent view stops construction with an exception naming its ID, so an
 * instance exists only when every field resolved.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ActivitySavedCardsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied root to RelativeLayout, so a layout with another
   * root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonAddSavedCard;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ConstraintLayout layoutAddcard;

  /**
   * Not a view but the binding of an included sub-layout; its views are reached through that
   * object's own fields.
   */
  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final RecyclerView listCards1;

  @NonNull
  public final RecyclerView listCards2;

  @NonNull
  public final ImageView noSavedCardBg;

  @NonNull
  public final CustomTextView noSavedCardDescription;

  @NonNull
  public final CustomTextView noSavedCardHeader;

  @NonNull
  public final RelativeLayout relativeCreditCard;

  @NonNull
  public final RelativeLayout relativeSodexoCard;

  /**
   * Binding for the included toolbar; the same toolBar ID is bound to ToolbarWithBackButtonBinding
   * in the other screens of this package.
   */
  @NonNull
  public final ToolbarWithTwoButtonsBinding toolBar;

  @NonNull
  public final View viewSeparator2;

  @NonNull
  public final View viewSeparator3;

  /**
   * Only bind calls this, and only after every argument has been checked for null.
   */
  private ActivitySavedCardsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonAddSavedCard, @NonNull FragmentContainerView fragmentContainerView,
      @NonNull ConstraintLayout layoutAddcard, @NonNull NonetworkBinding layoutNonetwork,
      @NonNull RecyclerView listCards1, @NonNull RecyclerView listCards2,
      @NonNull ImageView noSavedCardBg, @NonNull CustomTextView noSavedCardDescription,
      @NonNull CustomTextView noSavedCardHeader, @NonNull RelativeLayout relativeCreditCard,
      @NonNull RelativeLayout relativeSodexoCard, @NonNull ToolbarWithTwoButtonsBinding toolBar,
      @NonNull View viewSeparator2, @NonNull View viewSeparator3) {
    this.rootView = rootView;
    this.buttonAddSavedCard = buttonAddSavedCard;
    this.fragmentContainerView = fragmentContainerView;
    this.layoutAddcard = layoutAddcard;
    this.layoutNonetwork = layoutNonetwork;
    this.listCards1 = listCards1;
    this.listCards2 = listCards2;
    this.noSavedCardBg = noSavedCardBg;
    this.noSavedCardDescription = noSavedCardDescription;
    this.noSavedCardHeader = noSavedCardHeader;
    this.relativeCreditCard = relativeCreditCard;
    this.relativeSodexoCard = relativeSodexoCard;
    this.toolBar = toolBar;
    this.viewSeparator2 = viewSeparator2;
    this.viewSeparator3 = viewSeparator3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no parent from which to build
   * layout parameters.
   */
  @NonNull
  public static ActivitySavedCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavedCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent is passed only so it can build the root's layout
    // parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_saved_cards, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySavedCardsBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    // id is overwritten before each lookup, so breaking out of this labeled block leaves it
    // holding the ID that was not found; the return inside the block is the only way past without
    // throwing.
    missingId: {
      id = R.id.button_add_saved_card;
      Button buttonAddSavedCard = rootView.findViewById(id);
      if (buttonAddSavedCard == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = rootView.findViewById(id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.layout_addcard;
      ConstraintLayout layoutAddcard = rootView.findViewById(id);
      if (layoutAddcard == null) {
        break missingId;
      }

      id = R.id.layout_nonetwork;
      View layoutNonetwork = rootView.findViewById(id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // The included layout's root is found first and then handed to its own binding, which checks
      // its own children and may throw for one of them before this method continues.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.list_cards1;
      RecyclerView listCards1 = rootView.findViewById(id);
      if (listCards1 == null) {
        break missingId;
      }

      id = R.id.list_cards2;
      RecyclerView listCards2 = rootView.findViewById(id);
      if (listCards2 == null) {
        break missingId;
      }

      id = R.id.no_saved_card_bg;
      ImageView noSavedCardBg = rootView.findViewById(id);
      if (noSavedCardBg == null) {
        break missingId;
      }

      id = R.id.no_saved_card_description;
      CustomTextView noSavedCardDescription = rootView.findViewById(id);
      if (noSavedCardDescription == null) {
        break missingId;
      }

      id = R.id.no_saved_card_header;
      CustomTextView noSavedCardHeader = rootView.findViewById(id);
      if (noSavedCardHeader == null) {
        break missingId;
      }

      id = R.id.relative_credit_card;
      RelativeLayout relativeCreditCard = rootView.findViewById(id);
      if (relativeCreditCard == null) {
        break missingId;
      }

      id = R.id.relative_sodexo_card;
      RelativeLayout relativeSodexoCard = rootView.findViewById(id);
      if (relativeSodexoCard == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithTwoButtonsBinding binding_toolBar = ToolbarWithTwoButtonsBinding.bind(toolBar);

      id = R.id.view_separator2;
      View viewSeparator2 = rootView.findViewById(id);
      if (viewSeparator2 == null) {
        break missingId;
      }

      id = R.id.view_separator3;
      View viewSeparator3 = rootView.findViewById(id);
      if (viewSeparator3 == null) {
        break missingId;
      }

      // All fourteen lookups succeeded; if both list_cards2 and toolBar were absent, the block
      // would already have exited at list_cards2.
      return new ActivitySavedCardsBinding((RelativeLayout) rootView, buttonAddSavedCard,
          fragmentContainerView, layoutAddcard, binding_layoutNonetwork, listCards1, listCards2,
          noSavedCardBg, noSavedCardDescription, noSavedCardHeader, relativeCreditCard,
          relativeSodexoCard, binding_toolBar, viewSeparator2, viewSeparator3);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
