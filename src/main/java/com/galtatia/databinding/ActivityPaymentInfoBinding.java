/*
 * Exposes R.layout.activity_payment_info as typed fields: four RelativeLayout rows, five TextViews
 * and the toolbar include. inflate builds the view tree and passes its root to bind. bind resolves
 * each child in declaration order, wraps the toolbar view in a ToolbarWithBackButtonBinding, and
 * calls the private constructor only once all ten lookups have found a view.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

/**
 * A failed lookup never produces a partial object: bind either returns a binding whose ten public
 * fields are all non-null or throws.
 */
public final class ActivityPaymentInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relativeLinkWallet;

  @NonNull
  public final RelativeLayout relativePaypalCards;

  @NonNull
  public final RelativeLayout relativePhonepe;

  @NonNull
  public final RelativeLayout relativeSavedCards;

  @NonNull
  public final TextView textLinkPaypal;

  @NonNull
  public final TextView textLinkWallet;

  @NonNull
  public final TextView textPaypalCards;

  @NonNull
  public final TextView textPhonepeAccount;

  @NonNull
  public final TextView textSavedCards;

  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  private ActivityPaymentInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeLinkWallet, @NonNull RelativeLayout relativePaypalCards,
      @NonNull RelativeLayout relativePhonepe, @NonNull RelativeLayout relativeSavedCards,
      @NonNull TextView textLinkPaypal, @NonNull TextView textLinkWallet,
      @NonNull TextView textPaypalCards, @NonNull TextView textPhonepeAccount,
      @NonNull TextView textSavedCards, @NonNull ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.relativeLinkWallet = relativeLinkWallet;
    this.relativePaypalCards = relativePaypalCards;
    this.relativePhonepe = relativePhonepe;
    this.relativeSavedCards = relativeSavedCards;
    this.textLinkPaypal = textLinkPaypal;
    this.textLinkWallet = textLinkWallet;
    this.textPaypalCards = textPaypalCards;
    this.textPhonepeAccount = textPhonepeAccount;
    this.textSavedCards = textSavedCards;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view gets no parent, and the caller attaches
   * getRoot() itself.
   */
  @NonNull
  public static ActivityPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated layout's own root, which
    // can go straight to bind. Attaching is left to the addView call below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step records its ID in id before searching, so on a break the exception below names the
    // first missing view. If text_link_wallet alone is missing, the five lookups before it succeed
    // and the message names text_link_wallet.
    missingId: {
      id = R.id.relative_link_wallet;
      RelativeLayout relativeLinkWallet = rootView.findViewById(id);
      if (relativeLinkWallet == null) {
        break missingId;
      }

      id = R.id.relative_paypal_cards;
      RelativeLayout relativePaypalCards = rootView.findViewById(id);
      if (relativePaypalCards == null) {
        break missingId;
      }

      id = R.id.relative_phonepe;
      RelativeLayout relativePhonepe = rootView.findViewById(id);
      if (relativePhonepe == null) {
        break missingId;
      }

      id = R.id.relative_saved_cards;
      RelativeLayout relativeSavedCards = rootView.findViewById(id);
      if (relativeSavedCards == null) {
        break missingId;
      }

      id = R.id.text_link_paypal;
      TextView textLinkPaypal = rootView.findViewById(id);
      if (textLinkPaypal == null) {
        break missingId;
      }

      id = R.id.text_link_wallet;
      TextView textLinkWallet = rootView.findViewById(id);
      if (textLinkWallet == null) {
        break missingId;
      }

      id = R.id.text_paypal_cards;
      TextView textPaypalCards = rootView.findViewById(id);
      if (textPaypalCards == null) {
        break missingId;
      }

      id = R.id.text_phonepe_account;
      TextView textPhonepeAccount = rootView.findViewById(id);
      if (textPhonepeAccount == null) {
        break missingId;
      }

      id = R.id.text_saved_cards;
      TextView textSavedCards = rootView.findViewById(id);
      if (textSavedCards == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      // Casting rootView requires the layout root to be a RelativeLayout; otherwise this line
      // throws ClassCastException after every lookup has succeeded.
      return new ActivityPaymentInfoBinding((RelativeLayout) rootView, relativeLinkWallet,
          relativePaypalCards, relativePhonepe, relativeSavedCards, textLinkPaypal, textLinkWallet,
          textPaypalCards, textPhonepeAccount, textSavedCards, binding_toolBar);
    }
    // The message carries the resource name rather than the raw integer id, so the missing view
    // can be found by name in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
