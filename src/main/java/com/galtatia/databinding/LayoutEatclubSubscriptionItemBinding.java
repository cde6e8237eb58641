/*
 * Gives typed access to the eleven views of the layout_eatclub_subscription_item layout, rooted in
 * a ConstraintLayout: two FrameLayout boxes, a RadioButton, a RelativeLayout and seven text views.
 * Inflating passes the root to bind, which looks up every id in a fixed order and throws, naming
 * the first one absent. A returned binding holds all eleven views; this class sets no text,
 * visibility or checked state on them.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutEatclubSubscriptionItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout passBestValueBox;

    @NonNull
    public final FrameLayout passRateValidityBox;

    /**
     * This binding only exposes the RadioButton; it attaches no group or listener, so checked
     * state across items is left to callers.
     */
    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final CustomTextView textBestValue;

    @NonNull
    public final CustomTextView textExpired;

    @NonNull
    public final CustomTextView textOnlyOn;

    /**
     * Despite the text prefix, this is a RelativeLayout container; the CustomTextView textOnlyOn
     * is a separate field.
     */
    @NonNull
    public final RelativeLayout textOnlyOnEatclubApp;

    @NonNull
    public final CustomTextView textPassMarkPrice;

    @NonNull
    public final CustomTextView textPassPerMonthPrice;

    @NonNull
    public final CustomTextView textPassPrice;

    @NonNull
    public final CustomTextView textPassValidity;

    private LayoutEatclubSubscriptionItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout passBestValueBox, @NonNull FrameLayout passRateValidityBox,
            @NonNull RadioButton radioButton, @NonNull CustomTextView textBestValue,
            @NonNull CustomTextView textExpired, @NonNull CustomTextView textOnlyOn,
            @NonNull RelativeLayout textOnlyOnEatclubApp, @NonNull CustomTextView textPassMarkPrice,
            @NonNull CustomTextView textPassPerMonthPrice, @NonNull CustomTextView textPassPrice,
            @NonNull CustomTextView textPassValidity) {
        this.rootView = rootView;
        this.passBestValueBox = passBestValueBox;
        this.passRateValidityBox = passRateValidityBox;
        this.radioButton = radioButton;
        this.textBestValue = textBestValue;
        this.textExpired = textExpired;
        this.textOnlyOn = textOnlyOn;
        this.textOnlyOnEatclubApp = textOnlyOnEatclubApp;
        this.textPassMarkPrice = textPassMarkPrice;
        this.textPassPerMonthPrice = textPassPerMonthPrice;
        this.textPassPrice = textPassPrice;
        this.textPassValidity = textPassValidity;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static LayoutEatclubSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot build layout params for the root, so the root's
        // layout_width and layout_height attributes are not applied until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEatclubSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attachment is done below, which throws
        // NullPointerException if attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.layout_eatclub_subscription_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEatclubSubscriptionItemBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so it names the first missing one.
        int id;
        missingId: {
            // Lookups follow alphabetical order of the ids, which decides which id is reported
            // when more than one is missing.
            id = R.id.pass_best_value_box;
            FrameLayout passBestValueBox = rootView.findViewById(id);
            if (passBestValueBox == null) {
                break missingId;
            }

            id = R.id.pass_rate_validity_box;
            FrameLayout passRateValidityBox = rootView.findViewById(id);
            if (passRateValidityBox == null) {
                break missingId;
            }

            id = R.id.radio_button;
            RadioButton radioButton = rootView.findViewById(id);
            if (radioButton == null) {
                break missingId;
            }

            id = R.id.text_best_value;
            CustomTextView textBestValue = rootView.findViewById(id);
            if (textBestValue == null) {
                break missingId;
            }

            id = R.id.text_expired;
            CustomTextView textExpired = rootView.findViewById(id);
            if (textExpired == null) {
                break missingId;
            }

            id = R.id.text_only_on;
            CustomTextView textOnlyOn = rootView.findViewById(id);
            if (textOnlyOn == null) {
                break missingId;
            }

            id = R.id.text_only_on_eatclub_app;
            // Typed as RelativeLayout; a view of another class under this id throws
            // ClassCastException at this assignment instead of reaching the null check.
            RelativeLayout textOnlyOnEatclubApp = rootView.findViewById(id);
            if (textOnlyOnEatclubApp == null) {
                break missingId;
            }

            id = R.id.text_pass_mark_price;
            CustomTextView textPassMarkPrice = rootView.findViewById(id);
            if (textPassMarkPrice == null) {
                break missingId;
            }

            id = R.id.text_pass_per_month_price;
            CustomTextView textPassPerMonthPrice = rootView.findViewById(id);
            if (textPassPerMonthPrice == null) {
                break missingId;
            }

            id = R.id.text_pass_price;
            CustomTextView textPassPrice = rootView.findViewById(id);
            if (textPassPrice == null) {
                break missingId;
            }

            id = R.id.text_pass_validity;
            CustomTextView textPassValidity = rootView.findViewById(id);
            if (textPassValidity == null) {
                break missingId;
            }

            // All eleven lookups passed; arguments follow the field order, and the cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new LayoutEatclubSubscriptionItemBinding((ConstraintLayout) rootView, passBestValueBox,
                    passRateValidityBox, radioButton, textBestValue, textExpired, textOnlyOn, textOnlyOnEatclubApp,
                    textPassMarkPrice, textPassPerMonthPrice, textPassPrice, textPassValidity);
        }
        // For example, with text_expired and text_pass_price both absent, four lookups pass and
        // the fifth breaks with id at R.id.text_expired. text_pass_price is never checked, so only
        // text_expired is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
