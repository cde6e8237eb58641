/*
 * Gives typed access to the seven views of the layout_eatclub_membership_bottom_sheet layout,
 * rooted in a ConstraintLayout: a button text, a close image, a RecyclerView, an
 * EatClubSubscriptions view and three texts. Inflating always passes through bind, which looks the
 * views up in a fixed order and throws on the first id absent. A returned binding therefore holds
 * every view, and it stores nothing else.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.eatclubMembership.views.EatClubSubscriptions;
import com.galtatia.util.CustomTextView;

public final class LayoutEatclubMembershipBottomSheetBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A CustomTextView rather than a Button, so click handling is attached to a text view.
     */
    @NonNull
    public final CustomTextView applyEatclubButton;

    @NonNull
    public final ImageView closeButton;

    /**
     * Found by id only; this binding sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView passBenefitsList;

    /**
     * Typed as EatClubSubscriptions; if the view under subscription_view is of another class, the
     * generic findViewById assignment throws ClassCastException.
     */
    @NonNull
    public final EatClubSubscriptions subscriptionView;

    @NonNull
    public final CustomTextView textEatclubMembership;

    @NonNull
    public final CustomTextView textEatclubPromotionalMessage;

    @NonNull
    public final CustomTextView textSelectPlan;

    private LayoutEatclubMembershipBottomSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTextView applyEatclubButton, @NonNull ImageView closeButton,
            @NonNull RecyclerView passBenefitsList, @NonNull EatClubSubscriptions subscriptionView,
            @NonNull CustomTextView textEatclubMembership,
            @NonNull CustomTextView textEatclubPromotionalMessage, @NonNull CustomTextView textSelectPlan) {
        this.rootView = rootView;
        this.applyEatclubButton = applyEatclubButton;
        this.closeButton = closeButton;
        this.passBenefitsList = passBenefitsList;
        this.subscriptionView = subscriptionView;
        this.textEatclubMembership = textEatclubMembership;
        this.textEatclubPromotionalMessage = textEatclubPromotionalMessage;
        this.textSelectPlan = textSelectPlan;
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
    public static LayoutEatclubMembershipBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEatclubMembershipBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater derive the root's layout params. Passing false defers
        // attaching to the check below, which dereferences parent and so needs it non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_eatclub_membership_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEatclubMembershipBottomSheetBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so it names the first missing one.
        int id;
        missingId: {
            // Lookups run in alphabetical order of the ids, which also fixes which id is reported
            // when several are missing.
            id = R.id.apply_eatclub_button;
            CustomTextView applyEatclubButton = rootView.findViewById(id);
            if (applyEatclubButton == null) {
                break missingId;
            }

            id = R.id.close_button;
            ImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.pass_benefits_list;
            RecyclerView passBenefitsList = rootView.findViewById(id);
            if (passBenefitsList == null) {
                break missingId;
            }

            id = R.id.subscription_view;
            EatClubSubscriptions subscriptionView = rootView.findViewById(id);
            if (subscriptionView == null) {
                break missingId;
            }

            id = R.id.text_eatclub_membership;
            CustomTextView textEatclubMembership = rootView.findViewById(id);
            if (textEatclubMembership == null) {
                break missingId;
            }

            id = R.id.text_eatclub_promotional_message;
            CustomTextView textEatclubPromotionalMessage = rootView.findViewById(id);
            if (textEatclubPromotionalMessage == null) {
                break missingId;
            }

            id = R.id.text_select_plan;
            CustomTextView textSelectPlan = rootView.findViewById(id);
            if (textSelectPlan == null) {
                break missingId;
            }

            // All seven lookups succeeded; constructor arguments follow the field order, and the
            // root cast throws ClassCastException if the root is not a ConstraintLayout.
            return new LayoutEatclubMembershipBottomSheetBinding((ConstraintLayout) rootView, applyEatclubButton,
                    closeButton, passBenefitsList, subscriptionView, textEatclubMembership,
                    textEatclubPromotionalMessage, textSelectPlan);
        }
        // For example, if text_select_plan is the only id absent, six lookups pass, id is left at
        // R.id.text_select_plan, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
