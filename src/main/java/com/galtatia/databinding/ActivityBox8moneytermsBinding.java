/*
 * Binds the ten views of the activity_box8moneyterms layout, under a RelativeLayout root, to typed
 * final fields. These include a RecyclerView of transactions, a WebView, a progress footer and two
 * includes: the no-network panel and a home-style toolbar, each wrapped in its own binding.
 * inflate inflates the layout and delegates to bind. bind looks ids up in field order, so the
 * no-network include is checked first, and it builds the instance only when all are present.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class ActivityBox8moneytermsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included no-network layout, created from the view with id
   * layout_nonetwork.
   */
  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final LinearLayout linearTransaction;

  @NonNull
  public final LinearLayout linearTransactionDetails;

  @NonNull
  public final RecyclerView listTransactions;

  /**
   * A RelativeLayout found by its own id inside the root, separate from rootView itself.
   */
  @NonNull
  public final RelativeLayout relativeProgressFooter;

  /**
   * Typed as LinearLayout; bind assigns the lookup result directly, so the layout must use that
   * class under rl_no_transaction.
   */
  @NonNull
  public final LinearLayout rlNoTransaction;

  @NonNull
  public final TextView textBox8Amount;

  /**
   * Toolbar include wrapped in ToolbarFragmentHomeBinding, a different toolbar type from the other
   * screens.
   */
  @NonNull
  public final ToolbarFragmentHomeBinding toolBar;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final WebView webview1;

  /**
   * Private: only bind creates instances, after every lookup has returned non-null.
   */
  private ActivityBox8moneytermsBinding(@NonNull RelativeLayout rootView,
      @NonNull NonetworkBinding layoutNonetwork, @NonNull LinearLayout linearTransaction,
      @NonNull LinearLayout linearTransactionDetails, @NonNull RecyclerView listTransactions,
      @NonNull RelativeLayout relativeProgressFooter, @NonNull LinearLayout rlNoTransaction,
      @NonNull TextView textBox8Amount, @NonNull ToolbarFragmentHomeBinding toolBar,
      @NonNull TextView txt1, @NonNull WebView webview1) {
    this.rootView = rootView;
    this.layoutNonetwork = layoutNonetwork;
    this.linearTransaction = linearTransaction;
    this.linearTransactionDetails = linearTransactionDetails;
    this.listTransactions = listTransactions;
    this.relativeProgressFooter = relativeProgressFooter;
    this.rlNoTransaction = rlNoTransaction;
    this.textBox8Amount = textBox8Amount;
    this.toolBar = toolBar;
    this.txt1 = txt1;
    this.webview1 = webview1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBox8moneytermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBox8moneytermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; the root is attached below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_box8moneyterms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBox8moneytermsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The include comes first in the lookup order, so a layout missing both it and later views
      // reports layout_nonetwork.
      id = R.id.layout_nonetwork;
      View layoutNonetwork = rootView.findViewById(id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.linear_transaction;
      LinearLayout linearTransaction = rootView.findViewById(id);
      if (linearTransaction == null) {
        break missingId;
      }

      id = R.id.linear_transaction_details;
      LinearLayout linearTransactionDetails = rootView.findViewById(id);
      if (linearTransactionDetails == null) {
        break missingId;
      }

      id = R.id.list_transactions;
      RecyclerView listTransactions = rootView.findViewById(id);
      if (listTransactions == null) {
        break missingId;
      }

      id = R.id.relative_progress_footer;
      RelativeLayout relativeProgressFooter = rootView.findViewById(id);
      if (relativeProgressFooter == null) {
        break missingId;
      }

      id = R.id.rl_no_transaction;
      LinearLayout rlNoTransaction = rootView.findViewById(id);
      if (rlNoTransaction == null) {
        break missingId;
      }

      id = R.id.text_box8_amount;
      TextView textBox8Amount = rootView.findViewById(id);
      if (textBox8Amount == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar include is wrapped as soon as it is found, before txt1 and webview1 are
      // checked.
      ToolbarFragmentHomeBinding binding_toolBar = ToolbarFragmentHomeBinding.bind(toolBar);

      id = R.id.txt1;
      TextView txt1 = rootView.findViewById(id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.webview1;
      // Typed as the platform WebView from android.webkit; the layout must place that class, or a
      // subclass, under webview1.
      WebView webview1 = rootView.findViewById(id);
      if (webview1 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all ten children exist; a different root
      // class fails here with ClassCastException.
      return new ActivityBox8moneytermsBinding((RelativeLayout) rootView, binding_layoutNonetwork,
          linearTransaction, linearTransactionDetails, listTransactions, relativeProgressFooter,
          rlNoTransaction, textBox8Amount, binding_toolBar, txt1, webview1);
    }
    // id is the last id tried, which is the missing one, so the message names exactly that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
