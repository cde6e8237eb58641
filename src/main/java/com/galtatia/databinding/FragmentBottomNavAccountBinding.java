/*
 * Holds typed references to twenty-five views of the fragment_bottom_nav_account layout, whose
 * root is a ScrollView. Both inflate overloads end in bind, and a caller can also pass an existing
 * view tree straight to bind. bind looks the views up one at a time in a fixed order and stops at
 * the first absent one with an exception. Only when all are found does it hand them to the private
 * constructor. The object keeps no other state, and its fields never change after construction.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

/**
 * The class is final and its constructor private, so bind is the only way to get an instance, and
 * every instance has passed all twenty-five null checks.
 */
public final class FragmentBottomNavAccountBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. Its ScrollView type comes from the cast at the end of bind,
   * which throws ClassCastException if the bound root is any other kind of view.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout buttonFavourite;

  @NonNull
  public final ConstraintLayout buttonHelpSupport;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final ConstraintLayout buttonNotification;

  @NonNull
  public final ConstraintLayout buttonOffers;

  @NonNull
  public final ConstraintLayout buttonOrders;

  @NonNull
  public final ConstraintLayout buttonProfile;

  @NonNull
  public final ConstraintLayout buttonRateus;

  @NonNull
  public final ConstraintLayout buttonTerms;

  @NonNull
  public final ImageView imageFavourite;

  @NonNull
  public final ImageView imageHelp;

  @NonNull
  public final ImageView imageNotification;

  @NonNull
  public final ImageView imageOffers;

  @NonNull
  public final ImageView imageOrders;

  @NonNull
  public final ImageView imagePass;

  @NonNull
  public final ImageView imageProfile;

  @NonNull
  public final ImageView imageRate;

  @NonNull
  public final ImageView imageTerms;

  @NonNull
  public final Barrier passBarrier;

  /**
   * Typed as plain View because bind stores this lookup without a cast, so any view class carrying
   * the pass_bg id is accepted; topDivider works the same way.
   */
  @NonNull
  public final View passBg;

  @NonNull
  public final ConstraintLayout passSection;

  @NonNull
  public final CustomTextView textName;

  @NonNull
  public final CustomTextView textNumberEmail;

  @NonNull
  public final CustomTextView textPassDetails;

  @NonNull
  public final View topDivider;

  private FragmentBottomNavAccountBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout buttonFavourite, @NonNull ConstraintLayout buttonHelpSupport,
      @NonNull Button buttonLogin, @NonNull ConstraintLayout buttonNotification,
      @NonNull ConstraintLayout buttonOffers, @NonNull ConstraintLayout buttonOrders,
      @NonNull ConstraintLayout buttonProfile, @NonNull ConstraintLayout buttonRateus,
      @NonNull ConstraintLayout buttonTerms, @NonNull ImageView imageFavourite,
      @NonNull ImageView imageHelp, @NonNull ImageView imageNotification,
      @NonNull ImageView imageOffers, @NonNull ImageView imageOrders, @NonNull ImageView imagePass,
      @NonNull ImageView imageProfile, @NonNull ImageView imageRate, @NonNull ImageView imageTerms,
      @NonNull Barrier passBarrier, @NonNull View passBg, @NonNull ConstraintLayout passSection,
      @NonNull CustomTextView textName, @NonNull CustomTextView textNumberEmail,
      @NonNull CustomTextView textPassDetails, @NonNull View topDivider) {
    this.rootView = rootView;
    this.buttonFavourite = buttonFavourite;
    this.buttonHelpSupport = buttonHelpSupport;
    this.buttonLogin = buttonLogin;
    this.buttonNotification = buttonNotification;
    this.buttonOffers = buttonOffers;
    this.buttonOrders = buttonOrders;
    this.buttonProfile = buttonProfile;
    this.buttonRateus = buttonRateus;
    this.buttonTerms = buttonTerms;
    this.imageFavourite = imageFavourite;
    this.imageHelp = imageHelp;
    this.imageNotification = imageNotification;
    this.imageOffers = imageOffers;
    this.imageOrders = imageOrders;
    this.imagePass = imagePass;
    this.imageProfile = imageProfile;
    this.imageRate = imageRate;
    this.imageTerms = imageTerms;
    this.passBarrier = passBarrier;
    this.passBg = passBg;
    this.passSection = passSection;
    this.textName = textName;
    this.textNumberEmail = textNumberEmail;
    this.textPassDetails = textPassDetails;
    this.topDivider = topDivider;
  }

  /**
   * Returns the same view that was passed to bind, with the return type narrowed to ScrollView so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomNavAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout parameters from,
    // and nothing is attached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomNavAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, even when attaching. With true the inflater would
    // return the parent instead of the inflated root, and bind would then search and cast the
    // wrong view. Passing parent still lets it supply layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_bottom_nav_account, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent here fails with
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds these ids, because findViewById checks rootView itself and
   * then its descendants, so views nested inside the ConstraintLayout sections are reached from
   * the ScrollView root. Each cast throws ClassCastException if the view with that id has a
   * different class.
   */
  @NonNull
  public static FragmentBottomNavAccountBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and falls through to the throw below, with
    // id still set to the lookup that failed. The order is fixed, so if both button_favourite and
    // image_pass are absent, only button_favourite is reported.
    missingId: {
      id = R.id.button_favourite;
      ConstraintLayout buttonFavourite = (ConstraintLayout) rootView.findViewById(id);
      if (buttonFavourite == null) {
        break missingId;
      }

      id = R.id.button_help_support;
      ConstraintLayout buttonHelpSupport = (ConstraintLayout) rootView.findViewById(id);
      if (buttonHelpSupport == null) {
        break missingId;
      }

      id = R.id.button_login;
      Button buttonLogin = (Button) rootView.findViewById(id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.button_notification;
      ConstraintLayout buttonNotification = (ConstraintLayout) rootView.findViewById(id);
      if (buttonNotification == null) {
        break missingId;
      }

      id = R.id.button_offers;
      ConstraintLayout buttonOffers = (ConstraintLayout) rootView.findViewById(id);
      if (buttonOffers == null) {
        break missingId;
      }

      id = R.id.button_orders;
      ConstraintLayout buttonOrders = (ConstraintLayout) rootView.findViewById(id);
      if (buttonOrders == null) {
        break missingId;
      }

      id = R.id.button_profile;
      ConstraintLayout buttonProfile = (ConstraintLayout) rootView.findViewById(id);
      if (buttonProfile == null) {
        break missingId;
      }

      id = R.id.button_rateus;
      ConstraintLayout buttonRateus = (ConstraintLayout) rootView.findViewById(id);
      if (buttonRateus == null) {
        break missingId;
      }

      id = R.id.button_terms;
      ConstraintLayout buttonTerms = (ConstraintLayout) rootView.findViewById(id);
      if (buttonTerms == null) {
        break missingId;
      }

      id = R.id.image_favourite;
      ImageView imageFavourite = (ImageView) rootView.findViewById(id);
      if (imageFavourite == null) {
        break missingId;
      }

      id = R.id.image_help;
      ImageView imageHelp = (ImageView) rootView.findViewById(id);
      if (imageHelp == null) {
        break missingId;
      }

      id = R.id.image_notification;
      ImageView imageNotification = (ImageView) rootView.findViewById(id);
      if (imageNotification == null) {
        break missingId;
      }

      id = R.id.image_offers;
      ImageView imageOffers = (ImageView) rootView.findViewById(id);
      if (imageOffers == null) {
        break missingId;
      }

      id = R.id.image_orders;
      ImageView imageOrders = (ImageView) rootView.findViewById(id);
      if (imageOrders == null) {
        break missingId;
      }

      id = R.id.image_pass;
      ImageView imagePass = (ImageView) rootView.findViewById(id);
      if (imagePass == null) {
        break missingId;
      }

      id = R.id.image_profile;
      ImageView imageProfile = (ImageView) rootView.findViewById(id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.image_rate;
      ImageView imageRate = (ImageView) rootView.findViewById(id);
      if (imageRate == null) {
        break missingId;
      }

      id = R.id.image_terms;
      ImageView imageTerms = (ImageView) rootView.findViewById(id);
      if (imageTerms == null) {
        break missingId;
      }

      id = R.id.pass_barrier;
      Barrier passBarrier = (Barrier) rootView.findViewById(id);
      if (passBarrier == null) {
        break missingId;
      }

      id = R.id.pass_bg;
      View passBg = rootView.findViewById(id);
      if (passBg == null) {
        break missingId;
      }

      id = R.id.pass_section;
      ConstraintLayout passSection = (ConstraintLayout) rootView.findViewById(id);
      if (passSection == null) {
        break missingId;
      }

      id = R.id.text_name;
      CustomTextView textName = (CustomTextView) rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_number_email;
      CustomTextView textNumberEmail = (CustomTextView) rootView.findViewById(id);
      if (textNumberEmail == null) {
        break missingId;
      }

      id = R.id.text_pass_details;
      CustomTextView textPassDetails = (CustomTextView) rootView.findViewById(id);
      if (textPassDetails == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view. The root's ScrollView cast is done
      // last, so a wrong root type surfaces only after all twenty-five children were found.
      return new FragmentBottomNavAccountBinding((ScrollView) rootView, buttonFavourite,
          buttonHelpSupport, buttonLogin, buttonNotification, buttonOffers, buttonOrders,
          buttonProfile, buttonRateus, buttonTerms, imageFavourite, imageHelp, imageNotification,
          imageOffers, imageOrders, imagePass, imageProfile, imageRate, imageTerms, passBarrier,
          passBg, passSection, textName, textNumberEmail, textPassDetails, topDivider);
    }
    // getResourceName gives the full package:type/entry form, so a missing button_help_support
    // produces a message ending in a name of the form package:id/button_help_support.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing by exception instead of returning null keeps the @NonNull return of bind true on
    // every path that returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
