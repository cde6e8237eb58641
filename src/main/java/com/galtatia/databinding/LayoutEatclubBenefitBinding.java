/*
 * Gives typed access to the views of the layout_eatclub_benefit layout, rooted in a
 * ConstraintLayout. Inflating goes through bind, which finds description, guideline, heading and
 * icon in that order and throws, naming the first id it cannot find. Callers use the public fields
 * after a successful bind; nothing else is stored.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutEatclubBenefitBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView description;

    /**
     * Typed as a Barrier even though the field is named guideline; a view of another class under
     * that id makes bind throw ClassCastException at the lookup.
     */
    @NonNull
    public final Barrier guideline;

    @NonNull
    public final CustomTextView heading;

    /**
     * Typed as a SimpleDraweeView, so image loading for this icon goes through that library's view
     * rather than a plain ImageView.
     */
    @NonNull
    public final SimpleDraweeView icon;

    private LayoutEatclubBenefitBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTextView description,
            @NonNull Barrier guideline, @NonNull CustomTextView heading, @NonNull SimpleDraweeView icon) {
        this.rootView = rootView;
        this.description = description;
        this.guideline = guideline;
        this.heading = heading;
        this.icon = icon;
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
    public static LayoutEatclubBenefitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEatclubBenefitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attaching is left to the check below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_eatclub_benefit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEatclubBenefitBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so it names the first missing one.
        int id;
        missingId: {
            id = R.id.description;
            CustomTextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            id = R.id.guideline;
            Barrier guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.heading;
            CustomTextView heading = rootView.findViewById(id);
            if (heading == null) {
                break missingId;
            }

            id = R.id.icon;
            SimpleDraweeView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
            return new LayoutEatclubBenefitBinding((ConstraintLayout) rootView, description, guideline, heading, icon);
        }
        // For example, if only heading is absent, description and guideline pass, id ends as
        // R.id.heading, and icon is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
