/*
 * Gives typed access to the layout_eatclub_top_savings_strip layout, rooted in a ConstraintLayout,
 * including a nested LayoutEatclubMembershipPlanBinding for an included sub-layout. Inflating
 * passes the root to bind, which finds each id in a fixed order. For
 * layout_eatclub_membership_plan, it hands the found view to that class's bind, so the nested
 * views are checked at the same time. A returned binding thus holds the strip's own views plus a
 * fully bound plan section.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutEatclubTopSavingsStripBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView eatclubIcon;

    /**
     * Not a View but a child binding; its own getRoot returns the included view found under
     * layout_eatclub_membership_plan.
     */
    @NonNull
    public final LayoutEatclubMembershipPlanBinding layoutEatclubMembershipPlan;

    /**
     * A second ConstraintLayout below the root; it is a different view from rootView, which
     * getRootLayout returns.
     */
    @NonNull
    public final ConstraintLayout layoutEatclubSavingsMessage;

    @NonNull
    public final CustomTextView textEatclubSavingsMessage;

    @NonNull
    public final CustomTextView textPostSavingsValue;

    @NonNull
    public final CustomTextView textTotalSavings;

    private LayoutEatclubTopSavingsStripBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView eatclubIcon,
            @NonNull LayoutEatclubMembershipPlanBinding layoutEatclubMembershipPlan,
            @NonNull ConstraintLayout layoutEatclubSavingsMessage,
            @NonNull CustomTextView textEatclubSavingsMessage, @NonNull CustomTextView textPostSavingsValue,
            @NonNull CustomTextView textTotalSavings) {
        this.rootView = rootView;
        this.eatclubIcon = eatclubIcon;
        this.layoutEatclubMembershipPlan = layoutEatclubMembershipPlan;
        this.layoutEatclubSavingsMessage = layoutEatclubSavingsMessage;
        this.textEatclubSavingsMessage = textEatclubSavingsMessage;
        this.textPostSavingsValue = textPostSavingsValue;
        this.textTotalSavings = textTotalSavings;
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
    public static LayoutEatclubTopSavingsStripBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEatclubTopSavingsStripBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_eatclub_top_savings_strip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEatclubTopSavingsStripBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so it names the first missing one.
        int id;
        missingId: {
            id = R.id.eatclub_icon;
            ImageView eatclubIcon = rootView.findViewById(id);
            if (eatclubIcon == null) {
                break missingId;
            }

            id = R.id.layout_eatclub_membership_plan;
            // Kept as a plain View because the nested bind does the typed lookups; the null check
            // here reports the include's own id if it is absent.
            View layoutEatclubMembershipPlan = rootView.findViewById(id);
            if (layoutEatclubMembershipPlan == null) {
                break missingId;
            }
            // This call can throw on its own: a missing inner view such as text_pass_price raises
            // the nested class's NullPointerException, naming that inner id, before any later
            // lookup below runs.
            LayoutEatclubMembershipPlanBinding binding_layoutEatclubMembershipPlan = LayoutEatclubMembershipPlanBinding
                    .bind(layoutEatclubMembershipPlan);

            id = R.id.layout_eatclub_savings_message;
            ConstraintLayout layoutEatclubSavingsMessage = rootView.findViewById(id);
            if (layoutEatclubSavingsMessage == null) {
                break missingId;
            }

            id = R.id.text_eatclub_savings_message;
            CustomTextView textEatclubSavingsMessage = rootView.findViewById(id);
            if (textEatclubSavingsMessage == null) {
                break missingId;
            }

            id = R.id.text_post_savings_value;
            CustomTextView textPostSavingsValue = rootView.findViewById(id);
            if (textPostSavingsValue == null) {
                break missingId;
            }

            id = R.id.text_total_savings;
            CustomTextView textTotalSavings = rootView.findViewById(id);
            if (textTotalSavings == null) {
                break missingId;
            }

            // Six lookups passed, plus the nested bind; the root cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new LayoutEatclubTopSavingsStripBinding((ConstraintLayout) rootView, eatclubIcon,
                    binding_layoutEatclubMembershipPlan, layoutEatclubSavingsMessage, textEatclubSavingsMessage,
                    textPostSavingsValue, textTotalSavings);
        }
        // For example, if text_total_savings is the only view missing, every earlier lookup and
        // the nested bind succeed, id stays R.id.text_total_savings, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
