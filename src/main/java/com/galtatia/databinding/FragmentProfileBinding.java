/*
 * Binds the profile layout, R.layout.fragment_profile, to typed references for twenty-eight
 * members: twenty-six views plus two nested bindings for the layout_nonetwork and toolBar
 * sub-trees. inflate builds the tree and forwards its root to bind. bind finds each ID in order,
 * wraps the two sub-tree roots in their own binding classes as soon as they are found, and only
 * then calls the private constructor with everything. A missing ID stops the process at that point
 * with a NullPointerException naming it, so callers either get a complete binding or none. The
 * root must be a RelativeLayout, since bind casts it.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Held privately and handed out by getRoot; it is the RelativeLayout that was passed into bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonSignout;

  @NonNull
  public final ImageView imageBox8money;

  @NonNull
  public final ImageView imageCard;

  @NonNull
  public final ImageView imageLocation;

  @NonNull
  public final ImageView imagePassword;

  @NonNull
  public final ImageView imageProfile;

  @NonNull
  public final ImageView imageReferral;

  @NonNull
  public final ImageView imageSubscribe;

  @NonNull
  public final ImageView imageVegOnly;

  /**
   * Holds a nested binding, not a View. bind locates the view with ID layout_nonetwork and passes
   * it to NonetworkBinding.bind, and this field stores what that call returns.
   */
  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final RelativeLayout relativeAddressList;

  @NonNull
  public final RelativeLayout relativeBox8money;

  @NonNull
  public final RelativeLayout relativeCardList;

  @NonNull
  public final RelativeLayout relativePassword;

  @NonNull
  public final RelativeLayout relativePersonalInfo;

  @NonNull
  public final RelativeLayout relativeProfile;

  @NonNull
  public final RelativeLayout relativeReferral;

  @NonNull
  public final RelativeLayout relativeSubscribe;

  /**
   * Typed as the AppCompat SwitchCompat, so the view under switch_food_pref must be that class or
   * a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchFoodPref;

  @NonNull
  public final TextView textAddressList;

  @NonNull
  public final TextView textBox8money;

  @NonNull
  public final TextView textCardList;

  @NonNull
  public final TextView textFoodPreference;

  @NonNull
  public final TextView textPassword;

  @NonNull
  public final TextView textPersonalInfo;

  @NonNull
  public final TextView textReferralFriend;

  @NonNull
  public final TextView textSubscribe;

  /**
   * Like layoutNonetwork, this is the result of ToolbarWithBackButtonBinding.bind on the view with
   * ID toolBar, not that view itself.
   */
  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  /**
   * Private and called only at the end of bind, after all twenty-eight members are resolved, so
   * none of these fields is null on a built instance.
   */
  private FragmentProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonSignout, @NonNull ImageView imageBox8money,
      @NonNull ImageView imageCard, @NonNull ImageView imageLocation,
      @NonNull ImageView imagePassword, @NonNull ImageView imageProfile,
      @NonNull ImageView imageReferral, @NonNull ImageView imageSubscribe,
      @NonNull ImageView imageVegOnly, @NonNull NonetworkBinding layoutNonetwork,
      @NonNull RelativeLayout relativeAddressList, @NonNull RelativeLayout relativeBox8money,
      @NonNull RelativeLayout relativeCardList, @NonNull RelativeLayout relativePassword,
      @NonNull RelativeLayout relativePersonalInfo, @NonNull RelativeLayout relativeProfile,
      @NonNull RelativeLayout relativeReferral, @NonNull RelativeLayout relativeSubscribe,
      @NonNull SwitchCompat switchFoodPref, @NonNull TextView textAddressList,
      @NonNull TextView textBox8money, @NonNull TextView textCardList,
      @NonNull TextView textFoodPreference, @NonNull TextView textPassword,
      @NonNull TextView textPersonalInfo, @NonNull TextView textReferralFriend,
      @NonNull TextView textSubscribe, @NonNull ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.buttonSignout = buttonSignout;
    this.imageBox8money = imageBox8money;
    this.imageCard = imageCard;
    this.imageLocation = imageLocation;
    this.imagePassword = imagePassword;
    this.imageProfile = imageProfile;
    this.imageReferral = imageReferral;
    this.imageSubscribe = imageSubscribe;
    this.imageVegOnly = imageVegOnly;
    this.layoutNonetwork = layoutNonetwork;
    this.relativeAddressList = relativeAddressList;
    this.relativeBox8money = relativeBox8money;
    this.relativeCardList = relativeCardList;
    this.relativePassword = relativePassword;
    this.relativePersonalInfo = relativePersonalInfo;
    this.relativeProfile = relativeProfile;
    this.relativeReferral = relativeReferral;
    this.relativeSubscribe = relativeSubscribe;
    this.switchFoodPref = switchFoodPref;
    this.textAddressList = textAddressList;
    this.textBox8money = textBox8money;
    this.textCardList = textCardList;
    this.textFoodPreference = textFoodPreference;
    this.textPassword = textPassword;
    this.textPersonalInfo = textPersonalInfo;
    this.textReferralFriend = textReferralFriend;
    this.textSubscribe = textSubscribe;
    this.toolBar = toolBar;
  }

  /**
   * Gives callers the root typed as RelativeLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to add the returned root to
   * a container.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the profile layout's own root, which bind needs to
    // cast. With true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // Attaching is done by hand here, so a true flag with a null parent throws
    // NullPointerException from this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated some other way, as long as it contains all twenty-eight IDs
   * with matching view classes.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break from this block skips the constructor call. The code after the block therefore
    // runs only when a lookup returned null, with id still set to that lookup's value.
    missingId: {
      id = R.id.button_signout;
      // findViewById infers its return type from the variable, so a view of an incompatible class
      // under this ID throws ClassCastException before the null check.
      Button buttonSignout = rootView.findViewById(id);
      if (buttonSignout == null) {
        break missingId;
      }

      id = R.id.image_box8money;
      ImageView imageBox8money = rootView.findViewById(id);
      if (imageBox8money == null) {
        break missingId;
      }

      id = R.id.image_card;
      ImageView imageCard = rootView.findViewById(id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.image_location;
      ImageView imageLocation = rootView.findViewById(id);
      if (imageLocation == null) {
        break missingId;
      }

      id = R.id.image_password;
      ImageView imagePassword = rootView.findViewById(id);
      if (imagePassword == null) {
        break missingId;
      }

      id = R.id.image_profile;
      ImageView imageProfile = rootView.findViewById(id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.image_referral;
      ImageView imageReferral = rootView.findViewById(id);
      if (imageReferral == null) {
        break missingId;
      }

      id = R.id.image_subscribe;
      ImageView imageSubscribe = rootView.findViewById(id);
      if (imageSubscribe == null) {
        break missingId;
      }

      id = R.id.image_veg_only;
      ImageView imageVegOnly = rootView.findViewById(id);
      if (imageVegOnly == null) {
        break missingId;
      }

      id = R.id.layout_nonetwork;
      // Looked up as a plain View, because this class only checks that the view exists and then
      // passes it to NonetworkBinding.bind.
      View layoutNonetwork = rootView.findViewById(id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // This call runs before the remaining lookups. Anything it throws therefore surfaces before
      // relative_address_list and the later IDs are checked, and would hide a later missing view.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.relative_address_list;
      RelativeLayout relativeAddressList = rootView.findViewById(id);
      if (relativeAddressList == null) {
        break missingId;
      }

      id = R.id.relative_box8money;
      RelativeLayout relativeBox8money = rootView.findViewById(id);
      if (relativeBox8money == null) {
        break missingId;
      }

      id = R.id.relative_card_list;
      RelativeLayout relativeCardList = rootView.findViewById(id);
      if (relativeCardList == null) {
        break missingId;
      }

      id = R.id.relative_password;
      RelativeLayout relativePassword = rootView.findViewById(id);
      if (relativePassword == null) {
        break missingId;
      }

      id = R.id.relative_personal_info;
      RelativeLayout relativePersonalInfo = rootView.findViewById(id);
      if (relativePersonalInfo == null) {
        break missingId;
      }

      id = R.id.relative_profile;
      RelativeLayout relativeProfile = rootView.findViewById(id);
      if (relativeProfile == null) {
        break missingId;
      }

      id = R.id.relative_referral;
      RelativeLayout relativeReferral = rootView.findViewById(id);
      if (relativeReferral == null) {
        break missingId;
      }

      id = R.id.relative_subscribe;
      RelativeLayout relativeSubscribe = rootView.findViewById(id);
      if (relativeSubscribe == null) {
        break missingId;
      }

      id = R.id.switch_food_pref;
      SwitchCompat switchFoodPref = rootView.findViewById(id);
      if (switchFoodPref == null) {
        break missingId;
      }

      id = R.id.text_address_list;
      TextView textAddressList = rootView.findViewById(id);
      if (textAddressList == null) {
        break missingId;
      }

      id = R.id.text_box8money;
      TextView textBox8money = rootView.findViewById(id);
      if (textBox8money == null) {
        break missingId;
      }

      id = R.id.text_card_list;
      TextView textCardList = rootView.findViewById(id);
      if (textCardList == null) {
        break missingId;
      }

      id = R.id.text_food_preference;
      TextView textFoodPreference = rootView.findViewById(id);
      if (textFoodPreference == null) {
        break missingId;
      }

      id = R.id.text_password;
      TextView textPassword = rootView.findViewById(id);
      if (textPassword == null) {
        break missingId;
      }

      id = R.id.text_personal_info;
      TextView textPersonalInfo = rootView.findViewById(id);
      if (textPersonalInfo == null) {
        break missingId;
      }

      id = R.id.text_referral_friend;
      TextView textReferralFriend = rootView.findViewById(id);
      if (textReferralFriend == null) {
        break missingId;
      }

      id = R.id.text_subscribe;
      TextView textSubscribe = rootView.findViewById(id);
      if (textSubscribe == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // As with layout_nonetwork, presence is the only check here; the View is then given to
      // ToolbarWithBackButtonBinding.bind.
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // This is the last step before construction, so the toolbar binding is created only after
      // all the other views were found.
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      // The two nested bindings are passed in place of the raw views found for layout_nonetwork
      // and toolBar. Argument order must match the constructor's parameter order exactly, because
      // many parameters share a type and a swap would still compile.
      return new FragmentProfileBinding((RelativeLayout) rootView, buttonSignout, imageBox8money,
          imageCard, imageLocation, imagePassword, imageProfile, imageReferral, imageSubscribe,
          imageVegOnly, binding_layoutNonetwork, relativeAddressList, relativeBox8money,
          relativeCardList, relativePassword, relativePersonalInfo, relativeProfile,
          relativeReferral, relativeSubscribe, switchFoodPref, textAddressList, textBox8money,
          textCardList, textFoodPreference, textPassword, textPersonalInfo, textReferralFriend,
          textSubscribe, binding_toolBar);
    }
    // For example, if every view through image_veg_only exists but layout_nonetwork does not, id
    // is R.id.layout_nonetwork here. The message then ends with a name of the form
    // package:id/layout_nonetwork.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
