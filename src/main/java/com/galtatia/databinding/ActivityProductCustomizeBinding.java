/*
 * Provides typed access to the views of the activity_product_customize layout, whose root is a
 * CoordinatorLayout. The inflate overloads create the view tree and hand its root to bind. bind
 * resolves seven IDs in order, two of them included layouts wrapped in their own bindings, and
 * then calls the private constructor. The first ID it cannot find aborts binding with a
 * NullPointerException carrying that ID's resource name.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

public final class ActivityProductCustomizeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Binding over the included view with ID bottom_buttons rather than the view itself; its
   * children are reached through this object.
   */
  @NonNull
  public final CustomiseBottomButtonsBinding bottomButtons;

  @NonNull
  public final ImageView buttonFavourite;

  /**
   * Nested binding for the included view with ID collapsing_header, created in bind only after
   * that view is found.
   */
  @NonNull
  public final CustomisationCollapsingHeaderBinding collapsingHeader;

  @NonNull
  public final ConstraintLayout customisationBottomSheet;

  @NonNull
  public final RecyclerView customisations;

  @NonNull
  public final ImageView imageBack;

  /**
   * A Fresco SimpleDraweeView, so the generic findViewById call in bind is inferred to this type;
   * a view of another class under product_image would fail with ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView productImage;

  private ActivityProductCustomizeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomiseBottomButtonsBinding bottomButtons, @NonNull ImageView buttonFavourite,
      @NonNull CustomisationCollapsingHeaderBinding collapsingHeader,
      @NonNull ConstraintLayout customisationBottomSheet, @NonNull RecyclerView customisations,
      @NonNull ImageView imageBack, @NonNull SimpleDraweeView productImage) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.buttonFavourite = buttonFavourite;
    this.collapsingHeader = collapsingHeader;
    this.customisationBottomSheet = customisationBottomSheet;
    this.customisations = customisations;
    this.imageBack = imageBack;
    this.productImage = productImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root of this layout comes back; the parent only contributes
    // layout parameters, and the actual add happens below when requested.
    View root = inflater.inflate(R.layout.activity_product_customize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductCustomizeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before looking up the view, so breaking out leaves the failing ID in id
    // for the message after the block. If button_favourite is missing, id equals
    // R.id.button_favourite at the throw.
    missingId: {
      id = R.id.bottom_buttons;
      View bottomButtons = rootView.findViewById(id);
      if (bottomButtons == null) {
        break missingId;
      }
      // Wraps the found include so callers get its child views through a typed object instead of
      // searching the raw View.
      CustomiseBottomButtonsBinding binding_bottomButtons = CustomiseBottomButtonsBinding.bind(bottomButtons);

      id = R.id.button_favourite;
      ImageView buttonFavourite = rootView.findViewById(id);
      if (buttonFavourite == null) {
        break missingId;
      }

      id = R.id.collapsing_header;
      View collapsingHeader = rootView.findViewById(id);
      if (collapsingHeader == null) {
        break missingId;
      }
      CustomisationCollapsingHeaderBinding binding_collapsingHeader = CustomisationCollapsingHeaderBinding.bind(collapsingHeader);

      id = R.id.customisation_bottom_sheet;
      ConstraintLayout customisationBottomSheet = rootView.findViewById(id);
      if (customisationBottomSheet == null) {
        break missingId;
      }

      id = R.id.customisations;
      RecyclerView customisations = rootView.findViewById(id);
      if (customisations == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.product_image;
      SimpleDraweeView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      // Built only when all seven lookups succeed; the root cast requires the layout's top element
      // to be a CoordinatorLayout.
      return new ActivityProductCustomizeBinding((CoordinatorLayout) rootView, binding_bottomButtons,
          buttonFavourite, binding_collapsingHeader, customisationBottomSheet, customisations,
          imageBack, productImage);
    }
    // Only a break reaches this line. It converts the stored ID to its resource name, which makes
    // the thrown message name the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
