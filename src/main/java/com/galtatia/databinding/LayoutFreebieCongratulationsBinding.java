/*
 * Binds the congratulations card layout: inflate builds the view tree and hands it to bind, which
 * looks up each required child by id and stores it in a final public field, so callers reach views
 * without repeated lookups. bind stops at the first absent id and throws a NullPointerException
 * naming it, so a binding object only exists when every field is non-null. The root is exposed
 * through getRoot as a CardView.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutFreebieCongratulationsBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot; it is the same view passed to bind, cast to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LottieAnimationView samplingAnimation;

  @NonNull
  public final CustomTextView samplingBody;

  @NonNull
  public final CustomTextView samplingFooter;

  @NonNull
  public final CustomTextView samplingHeader;

  @NonNull
  public final LinearLayout samplingImagesLayout;

  @NonNull
  public final CustomTextView samplingTotalSavingText;

  @NonNull
  public final View separator1;

  private LayoutFreebieCongratulationsBinding(@NonNull CardView rootView,
      @NonNull LottieAnimationView samplingAnimation, @NonNull CustomTextView samplingBody,
      @NonNull CustomTextView samplingFooter, @NonNull CustomTextView samplingHeader,
      @NonNull LinearLayout samplingImagesLayout,
      @NonNull CustomTextView samplingTotalSavingText, @NonNull View separator1) {
    this.rootView = rootView;
    this.samplingAnimation = samplingAnimation;
    this.samplingBody = samplingBody;
    this.samplingFooter = samplingFooter;
    this.samplingHeader = samplingHeader;
    this.samplingImagesLayout = samplingImagesLayout;
    this.samplingTotalSavingText = samplingTotalSavingText;
    this.separator1 = separator1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFreebieCongratulationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the view stays detached and its layout params are not derived from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFreebieCongratulationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params that match
    // that parent without adding the view. Attaching is done below only when asked, so bind always
    // receives the inflated layout's own root.
    View root = inflater.inflate(R.layout.layout_freebie_congratulations, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFreebieCongratulationsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup returns null, the block breaks with id
    // still set, and the code after the block turns it into a readable name.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if sampling_header is
    // absent, sampling_animation, sampling_body and sampling_footer are found, id is left as
    // sampling_header, and the error names it.
    missingId: {
      id = R.id.sampling_animation;
      LottieAnimationView samplingAnimation = rootView.findViewById(id);
      if (samplingAnimation == null) {
        break missingId;
      }

      id = R.id.sampling_body;
      CustomTextView samplingBody = rootView.findViewById(id);
      if (samplingBody == null) {
        break missingId;
      }

      id = R.id.sampling_footer;
      CustomTextView samplingFooter = rootView.findViewById(id);
      if (samplingFooter == null) {
        break missingId;
      }

      id = R.id.sampling_header;
      CustomTextView samplingHeader = rootView.findViewById(id);
      if (samplingHeader == null) {
        break missingId;
      }

      id = R.id.sampling_images_layout;
      LinearLayout samplingImagesLayout = rootView.findViewById(id);
      if (samplingImagesLayout == null) {
        break missingId;
      }

      id = R.id.sampling_total_saving_text;
      CustomTextView samplingTotalSavingText = rootView.findViewById(id);
      if (samplingTotalSavingText == null) {
        break missingId;
      }

      id = R.id.separator_1;
      View separator1 = rootView.findViewById(id);
      if (separator1 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a CardView.
      return new LayoutFreebieCongratulationsBinding((CardView) rootView, samplingAnimation,
          samplingBody, samplingFooter, samplingHeader, samplingImagesLayout,
          samplingTotalSavingText, separator1);
    }
    // getResourceName returns the full name, in the form package:id/entry, so the message points
    // at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
