/*
 * Gives typed access to the views of the layout_day_temp layout, whose root is a ConstraintLayout.
 * Both inflate overloads inflate that layout and pass its root to bind, which looks up currDay,
 * day, dayBox, temp_bar and temperature in that order and throws on the first one not found. A
 * returned binding therefore holds all five views, and the object keeps no other state.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutDayTempBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView currDay;

    @NonNull
    public final CustomTextView day;

    @NonNull
    public final LinearLayout dayBox;

    @NonNull
    public final LinearLayout tempBar;

    @NonNull
    public final CustomTextView temperature;

    private LayoutDayTempBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTextView currDay,
            @NonNull CustomTextView day, @NonNull LinearLayout dayBox, @NonNull LinearLayout tempBar,
            @NonNull CustomTextView temperature) {
        this.rootView = rootView;
        this.currDay = currDay;
        this.day = day;
        this.dayBox = dayBox;
        this.tempBar = tempBar;
        this.temperature = temperature;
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
    public static LayoutDayTempBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflater builds no parent-derived layout params for the root,
        // and the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDayTempBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while false keeps the
        // root detached so that attaching happens only below. If attachToParent is true and parent
        // is null, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.layout_day_temp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDayTempBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so it names the first missing one.
        int id;
        missingId: {
            id = R.id.currDay;
            CustomTextView currDay = rootView.findViewById(id);
            if (currDay == null) {
                break missingId;
            }

            id = R.id.day;
            CustomTextView day = rootView.findViewById(id);
            if (day == null) {
                break missingId;
            }

            id = R.id.dayBox;
            LinearLayout dayBox = rootView.findViewById(id);
            if (dayBox == null) {
                break missingId;
            }

            id = R.id.temp_bar;
            LinearLayout tempBar = rootView.findViewById(id);
            if (tempBar == null) {
                break missingId;
            }

            id = R.id.temperature;
            CustomTextView temperature = rootView.findViewById(id);
            if (temperature == null) {
                break missingId;
            }

            // Every lookup succeeded; the cast throws ClassCastException if the bound view's root
            // is not a ConstraintLayout.
            return new LayoutDayTempBinding((ConstraintLayout) rootView, currDay, day, dayBox, tempBar, temperature);
        }
        // Reached only by a break. For example, if day is absent, currDay passes, id is left at
        // R.id.day, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
