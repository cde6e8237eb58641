/*
 * Gives typed access to the five text views of the layout_eatclub_membership_plan layout, rooted
 * in a ConstraintLayout. Besides the inflate path, LayoutEatclubTopSavingsStripBinding.bind calls
 * bind here directly on the view it finds under layout_eatclub_membership_plan, so the root may be
 * a sub-view of a larger inflated hierarchy. Either way, bind finds the five ids in a fixed order
 * and throws, naming the first it cannot find.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutEatclubMembershipPlanBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView changePassButton;

    @NonNull
    public final CustomTextView removePassButton;

    @NonNull
    public final CustomTextView textEatclubPassName;

    /**
     * The marked price and the actual price sit in two separate views, textPassMarkedPrice and
     * textPassPrice, and each is set on its own.
     */
    @NonNull
    public final CustomTextView textPassMarkedPrice;

    @NonNull
    public final CustomTextView textPassPrice;

    private LayoutEatclubMembershipPlanBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTextView changePassButton, @NonNull CustomTextView removePassButton,
            @NonNull CustomTextView textEatclubPassName, @NonNull CustomTextView textPassMarkedPrice,
            @NonNull CustomTextView textPassPrice) {
        this.rootView = rootView;
        this.changePassButton = changePassButton;
        this.removePassButton = removePassButton;
        this.textEatclubPassName = textEatclubPassName;
        this.textPassMarkedPrice = textPassMarkedPrice;
        this.textPassPrice = textPassPrice;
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
    public static LayoutEatclubMembershipPlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEatclubMembershipPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done below, and it needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_eatclub_membership_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEatclubMembershipPlanBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so it names the first missing one.
        int id;
        missingId: {
            id = R.id.change_pass_button;
            // findViewById also matches rootView itself. When this is bound from the savings
            // strip, it searches only inside the included sub-view.
            CustomTextView changePassButton = rootView.findViewById(id);
            if (changePassButton == null) {
                break missingId;
            }

            id = R.id.remove_pass_button;
            CustomTextView removePassButton = rootView.findViewById(id);
            if (removePassButton == null) {
                break missingId;
            }

            id = R.id.text_eatclub_pass_name;
            CustomTextView textEatclubPassName = rootView.findViewById(id);
            if (textEatclubPassName == null) {
                break missingId;
            }

            id = R.id.text_pass_marked_price;
            CustomTextView textPassMarkedPrice = rootView.findViewById(id);
            if (textPassMarkedPrice == null) {
                break missingId;
            }

            id = R.id.text_pass_price;
            CustomTextView textPassPrice = rootView.findViewById(id);
            if (textPassPrice == null) {
                break missingId;
            }

            // Because of the root cast, the included view in the savings strip must also be a
            // ConstraintLayout, or this throws ClassCastException.
            return new LayoutEatclubMembershipPlanBinding((ConstraintLayout) rootView, changePassButton,
                    removePassButton, textEatclubPassName, textPassMarkedPrice, textPassPrice);
        }
        // When this is called from the savings strip's bind, the exception passes straight through
        // that bind and names an id from this layout, not one from the strip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
