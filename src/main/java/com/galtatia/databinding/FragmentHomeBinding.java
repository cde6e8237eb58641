/*
 * Gives typed access to the views of the fragment_home layout, so callers do not have to search
 * the view tree themselves. Both inflate overloads build the tree from R.layout.fragment_home and
 * pass it to bind, while bind alone can wrap a tree that already exists. bind looks up each
 * required ID in a fixed order and hands four included layouts and the toolbar to their own
 * binding classes. It creates the object only after every lookup has succeeded. An instance holds
 * nothing beyond the final references captured at that moment.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.carouselrecyclerview.CarouselRecyclerView;
import com.galtatia.util.CustomTextView;

/**
 * Every public field is final and set once from bind, so an instance always reflects the tree it
 * was made from; inflating again gives a new instance rather than updating this one.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; its static type comes from the cast in bind, so the
   * top-level element of the layout must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCheckboxNonVeg;

  @NonNull
  public final Button buttonCheckboxVeg;

  @NonNull
  public final LinearLayout carouselIndicator;

  @NonNull
  public final CarouselRecyclerView carouselRecyclerView;

  @NonNull
  public final GridLayout categories;

  @NonNull
  public final CustomTextView categoryText;

  @NonNull
  public final ImageView imageActive;

  @NonNull
  public final ImageView imageCloseRating;

  /**
   * This field, the other layout* fields and toolBar hold binding objects rather than views, so
   * their children are reached by chaining through that binding's own fields.
   */
  @NonNull
  public final LayoutMembershipBinding layoutMembership;

  @NonNull
  public final NolocationenabledBinding layoutNolocation;

  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final OutletStatusViewBinding layoutOutletStatus;

  @NonNull
  public final LinearLayout linearNonVeg;

  @NonNull
  public final LinearLayout linearVeg;

  @NonNull
  public final LinearLayout oldCategories;

  @NonNull
  public final RelativeLayout relativeActiveOrder;

  @NonNull
  public final RelativeLayout relativeBottomBannerContainer;

  @NonNull
  public final RelativeLayout relativeDetails;

  /**
   * Declared as LinearLayout, so the view with ID relative_food_buttons must be a LinearLayout or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout relativeFoodButtons;

  @NonNull
  public final RelativeLayout relativeFoodPref;

  @NonNull
  public final RelativeLayout relativeMessageBanner;

  @NonNull
  public final RelativeLayout relativeProgress;

  @NonNull
  public final RelativeLayout relativeProgressInner;

  @NonNull
  public final RelativeLayout relativeRatingBottom;

  @NonNull
  public final RelativeLayout relativeTutorial;

  @NonNull
  public final RecyclerView scrollingAnnouncements;

  @NonNull
  public final NestedScrollView scrollview1;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textActiveOrderSubStatus;

  @NonNull
  public final TextView textFoodPrefMsg;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView textRatingMessage;

  @NonNull
  public final TextView textRatingTrackId;

  @NonNull
  public final CustomTextView textStatus;

  /**
   * Holds the binding created from the view with ID toolBar, not that view itself.
   */
  @NonNull
  public final ToolbarWithTwoTextAndImageBinding toolBar;

  /**
   * Private, so the only way to get an instance is bind, directly or through inflate, and bind has
   * already confirmed every argument is non-null; the constructor does no checks and only stores
   * references.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCheckboxNonVeg, @NonNull Button buttonCheckboxVeg,
      @NonNull LinearLayout carouselIndicator, @NonNull CarouselRecyclerView carouselRecyclerView,
      @NonNull GridLayout categories, @NonNull CustomTextView categoryText,
      @NonNull ImageView imageActive, @NonNull ImageView imageCloseRating,
      @NonNull LayoutMembershipBinding layoutMembership,
      @NonNull NolocationenabledBinding layoutNolocation,
      @NonNull NonetworkBinding layoutNonetwork,
      @NonNull OutletStatusViewBinding layoutOutletStatus, @NonNull LinearLayout linearNonVeg,
      @NonNull LinearLayout linearVeg, @NonNull LinearLayout oldCategories,
      @NonNull RelativeLayout relativeActiveOrder,
      @NonNull RelativeLayout relativeBottomBannerContainer,
      @NonNull RelativeLayout relativeDetails, @NonNull LinearLayout relativeFoodButtons,
      @NonNull RelativeLayout relativeFoodPref, @NonNull RelativeLayout relativeMessageBanner,
      @NonNull RelativeLayout relativeProgress, @NonNull RelativeLayout relativeProgressInner,
      @NonNull RelativeLayout relativeRatingBottom, @NonNull RelativeLayout relativeTutorial,
      @NonNull RecyclerView scrollingAnnouncements, @NonNull NestedScrollView scrollview1,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView textActiveOrderSubStatus,
      @NonNull TextView textFoodPrefMsg, @NonNull TextView textProgress,
      @NonNull TextView textRatingMessage, @NonNull TextView textRatingTrackId,
      @NonNull CustomTextView textStatus, @NonNull ToolbarWithTwoTextAndImageBinding toolBar) {
    this.rootView = rootView;
    this.buttonCheckboxNonVeg = buttonCheckboxNonVeg;
    this.buttonCheckboxVeg = buttonCheckboxVeg;
    this.carouselIndicator = carouselIndicator;
    this.carouselRecyclerView = carouselRecyclerView;
    this.categories = categories;
    this.categoryText = categoryText;
    this.imageActive = imageActive;
    this.imageCloseRating = imageCloseRating;
    this.layoutMembership = layoutMembership;
    this.layoutNolocation = layoutNolocation;
    this.layoutNonetwork = layoutNonetwork;
    this.layoutOutletStatus = layoutOutletStatus;
    this.linearNonVeg = linearNonVeg;
    this.linearVeg = linearVeg;
    this.oldCategories = oldCategories;
    this.relativeActiveOrder = relativeActiveOrder;
    this.relativeBottomBannerContainer = relativeBottomBannerContainer;
    this.relativeDetails = relativeDetails;
    this.relativeFoodButtons = relativeFoodButtons;
    this.relativeFoodPref = relativeFoodPref;
    this.relativeMessageBanner = relativeMessageBanner;
    this.relativeProgress = relativeProgress;
    this.relativeProgressInner = relativeProgressInner;
    this.relativeRatingBottom = relativeRatingBottom;
    this.relativeTutorial = relativeTutorial;
    this.scrollingAnnouncements = scrollingAnnouncements;
    this.scrollview1 = scrollview1;
    this.swipeRefresh = swipeRefresh;
    this.textActiveOrderSubStatus = textActiveOrderSubStatus;
    this.textFoodPrefMsg = textFoodPrefMsg;
    this.textProgress = textProgress;
    this.textRatingMessage = textRatingMessage;
    this.textRatingTrackId = textRatingTrackId;
    this.textStatus = textStatus;
    this.toolBar = toolBar;
  }

  /**
   * Returns the exact view passed to bind, narrowed to RelativeLayout, without a new lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's XML layout attributes are not turned into LayoutParams, and
   * nothing is attached, so the caller must add getRoot to a container.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root instead of the
    // parent; the parent is still passed so the root's layout attributes become LayoutParams
    // suited to it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating keeps root pointing at the layout's root view, which
      // bind needs for its cast.
      parent.addView(root);
    }
    // A freshly inflated tree goes through the same ID checks as one passed to bind directly.
    return bind(root);
  }

  /**
   * rootView must be the top-level view of fragment_home, because every ID is searched for beneath
   * it and it is cast to RelativeLayout at the end. Lookups run top to bottom and stop at the
   * first failure. For example, if both categories and text_status were absent, only categories
   * would be reported, since it is checked first.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Set before each findViewById, so after a break it holds the ID of the view that was not
    // found.
    int id;
    // Any break jumps past the constructor call to the error code below, and success returns from
    // inside the block, so the code after the block runs only on failure. The String local below
    // reuses the label's name, which Java allows because labels have their own namespace.
    missingId: {
      id = R.id.button_checkbox_non_veg;
      // findViewById searches rootView and its descendants; its generic result is cast to Button
      // on assignment, so a view with this ID but another class throws ClassCastException instead
      // of giving null.
      Button buttonCheckboxNonVeg = rootView.findViewById(id);
      if (buttonCheckboxNonVeg == null) {
        break missingId;
      }

      id = R.id.button_checkbox_veg;
      Button buttonCheckboxVeg = rootView.findViewById(id);
      if (buttonCheckboxVeg == null) {
        break missingId;
      }

      id = R.id.carousel_indicator;
      LinearLayout carouselIndicator = rootView.findViewById(id);
      if (carouselIndicator == null) {
        break missingId;
      }

      id = R.id.carousel_recycler_view;
      CarouselRecyclerView carouselRecyclerView = rootView.findViewById(id);
      if (carouselRecyclerView == null) {
        break missingId;
      }

      id = R.id.categories;
      GridLayout categories = rootView.findViewById(id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.category_text;
      CustomTextView categoryText = rootView.findViewById(id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.image_active;
      ImageView imageActive = rootView.findViewById(id);
      if (imageActive == null) {
        break missingId;
      }

      id = R.id.image_close_rating;
      ImageView imageCloseRating = rootView.findViewById(id);
      if (imageCloseRating == null) {
        break missingId;
      }

      id = R.id.layout_membership;
      // Fetched as a plain View because it is only passed to LayoutMembershipBinding.bind and is
      // not stored directly.
      View layoutMembership = rootView.findViewById(id);
      if (layoutMembership == null) {
        break missingId;
      }
      // Built as soon as its root is found and before the next ID is checked; the constructor
      // receives this binding, not the view.
      LayoutMembershipBinding binding_layoutMembership = LayoutMembershipBinding.bind(layoutMembership);

      id = R.id.layout_nolocation;
      View layoutNolocation = rootView.findViewById(id);
      if (layoutNolocation == null) {
        break missingId;
      }
      NolocationenabledBinding binding_layoutNolocation = NolocationenabledBinding.bind(layoutNolocation);

      id = R.id.layout_nonetwork;
      View layoutNonetwork = rootView.findViewById(id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.layout_outlet_status;
      View layoutOutletStatus = rootView.findViewById(id);
      if (layoutOutletStatus == null) {
        break missingId;
      }
      OutletStatusViewBinding binding_layoutOutletStatus = OutletStatusViewBinding.bind(layoutOutletStatus);

      id = R.id.linear_non_veg;
      LinearLayout linearNonVeg = rootView.findViewById(id);
      if (linearNonVeg == null) {
        break missingId;
      }

      id = R.id.linear_veg;
      LinearLayout linearVeg = rootView.findViewById(id);
      if (linearVeg == null) {
        break missingId;
      }

      id = R.id.old_categories;
      LinearLayout oldCategories = rootView.findViewById(id);
      if (oldCategories == null) {
        break missingId;
      }

      id = R.id.relative_active_order;
      RelativeLayout relativeActiveOrder = rootView.findViewById(id);
      if (relativeActiveOrder == null) {
        break missingId;
      }

      id = R.id.relative_bottom_banner_container;
      RelativeLayout relativeBottomBannerContainer = rootView.findViewById(id);
      if (relativeBottomBannerContainer == null) {
        break missingId;
      }

      id = R.id.relative_details;
      RelativeLayout relativeDetails = rootView.findViewById(id);
      if (relativeDetails == null) {
        break missingId;
      }

      id = R.id.relative_food_buttons;
      LinearLayout relativeFoodButtons = rootView.findViewById(id);
      if (relativeFoodButtons == null) {
        break missingId;
      }

      id = R.id.relative_food_pref;
      RelativeLayout relativeFoodPref = rootView.findViewById(id);
      if (relativeFoodPref == null) {
        break missingId;
      }

      id = R.id.relative_message_banner;
      RelativeLayout relativeMessageBanner = rootView.findViewById(id);
      if (relativeMessageBanner == null) {
        break missingId;
      }

      id = R.id.relative_progress;
      RelativeLayout relativeProgress = rootView.findViewById(id);
      if (relativeProgress == null) {
        break missingId;
      }

      id = R.id.relative_progress_inner;
      RelativeLayout relativeProgressInner = rootView.findViewById(id);
      if (relativeProgressInner == null) {
        break missingId;
      }

      id = R.id.relative_rating_bottom;
      RelativeLayout relativeRatingBottom = rootView.findViewById(id);
      if (relativeRatingBottom == null) {
        break missingId;
      }

      id = R.id.relative_tutorial;
      RelativeLayout relativeTutorial = rootView.findViewById(id);
      if (relativeTutorial == null) {
        break missingId;
      }

      id = R.id.scrolling_announcements;
      RecyclerView scrollingAnnouncements = rootView.findViewById(id);
      if (scrollingAnnouncements == null) {
        break missingId;
      }

      id = R.id.scrollview1;
      NestedScrollView scrollview1 = rootView.findViewById(id);
      if (scrollview1 == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.text_active_order_sub_status;
      TextView textActiveOrderSubStatus = rootView.findViewById(id);
      if (textActiveOrderSubStatus == null) {
        break missingId;
      }

      id = R.id.text_food_pref_msg;
      TextView textFoodPrefMsg = rootView.findViewById(id);
      if (textFoodPrefMsg == null) {
        break missingId;
      }

      id = R.id.text_progress;
      TextView textProgress = rootView.findViewById(id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.text_rating_message;
      TextView textRatingMessage = rootView.findViewById(id);
      if (textRatingMessage == null) {
        break missingId;
      }

      id = R.id.text_rating_track_id;
      TextView textRatingTrackId = rootView.findViewById(id);
      if (textRatingTrackId == null) {
        break missingId;
      }

      id = R.id.text_status;
      CustomTextView textStatus = rootView.findViewById(id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Last lookup; reaching the constructor below means every required ID in this layout was
      // found.
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithTwoTextAndImageBinding binding_toolBar = ToolbarWithTwoTextAndImageBinding.bind(toolBar);

      // The cast assumes rootView is a RelativeLayout; a root of another type throws
      // ClassCastException here even though every ID was found.
      return new FragmentHomeBinding((RelativeLayout) rootView, buttonCheckboxNonVeg,
          buttonCheckboxVeg, carouselIndicator, carouselRecyclerView, categories, categoryText,
          imageActive, imageCloseRating, binding_layoutMembership, binding_layoutNolocation,
          binding_layoutNonetwork, binding_layoutOutletStatus, linearNonVeg, linearVeg,
          oldCategories, relativeActiveOrder, relativeBottomBannerContainer, relativeDetails,
          relativeFoodButtons, relativeFoodPref, relativeMessageBanner, relativeProgress,
          relativeProgressInner, relativeRatingBottom, relativeTutorial, scrollingAnnouncements,
          scrollview1, swipeRefresh, textActiveOrderSubStatus, textFoodPrefMsg, textProgress,
          textRatingMessage, textRatingTrackId, textStatus, binding_toolBar);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full
    // package:type/entry name, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, so no instance ever exists with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
