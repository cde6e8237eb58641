/*
 * Static helpers for common view tasks: building a rounded outline shifted down from a view's
 * background, hiding the soft keyboard, and showing styled snackbars. The helpers keep no state
 * and do not depend on each other. Both snackbar helpers reject an empty message before doing
 * anything, then restyle the bar's text with the app's default font.
 */
package com.galtatia.util;

import android.app.Activity;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.galtatia.R;

public class ViewUtils {

    //Rounded outline of the view's background, shifted down by yShift pixels
    public static ViewOutlineProvider getViewOutline(final float cornerRadius, final float x, final float y,
                                                     final int yShift) {
        // Each call returns a new provider, and each provider owns its own Rect.
        return new ViewOutlineProvider()
        {
            // Reused on every getOutline call, so no new Rect is allocated each time.
            Rect rect = new Rect();
            @Override
            public void getOutline(View view, Outline outline)
            {
                // The view must have a background drawable. With bounds (0,0,100,50) and yShift 4,
                // the rect becomes (0,4,100,54).
                view.getBackground().copyBounds(rect);
                rect.offset(0, yShift);
                outline.setRoundRect(rect, cornerRadius);
            }
        };
    }

    /**
     * Uses the focused view's window token to hide the keyboard.
     */
    public static void hideKeyboard(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = context.getCurrentFocus();
        // With nothing focused, an unattached View is used, so the call below still has a view to
        // read a token from.
        if (view == null)
            view = new View(context);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public  static void showGreenLongSnackBar(View view,String message){

        // A null message fails on this call before a snackbar is built.
        if (message.isEmpty()) {
            throw new IllegalArgumentException("No valid message");
        }
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(view.getContext().getResources().getColor(R.color.app_green));
        // Finds the snackbar's text by its material id so the default font can be applied.
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        FontUtils.setDefaultFont(view.getContext(),textView);

        snackbar.show();

    }

    public static void showSnackBar(View view, String message){
        // Unlike the green variant, this helper takes only a CoordinatorLayout as the anchor. Both
        // checks run before anything is shown.
        if (!(view instanceof CoordinatorLayout)) {
            throw new IllegalArgumentException("Coordinator layout required");
        }
        if (message.isEmpty()) {
            throw new IllegalArgumentException("No valid message");
        }
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        View sbView = snackbar.getView();
        // Uses a gray-toned snackbar background color, read through ContextCompat.
        sbView.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.snackbar_bg));
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        FontUtils.setDefaultFont(view.getContext(),textView);

        snackbar.show();
    }
}
