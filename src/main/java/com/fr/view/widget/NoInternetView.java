/*
 * Wraps an existing layout as a hidden "no internet" panel with a title and an underlined retry
 * label. Tapping anywhere on the layout calls the callback only when Util.checkConnection returns
 * true. setVisibility lets the owner show or hide the whole panel.
 */
package com.fr.view.widget;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatia.mealfulwraps.R;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Util;

public class NoInternetView {

    private LinearLayout rootLayout;
    private TextView text_title, taptoretryconnection;

    public NoInternetView(LinearLayout rootLayout, String title, INoInternetView noInternetView) {
        this.rootLayout = rootLayout;
        text_title = (TextView) rootLayout.findViewById(R.id.text_title);
        taptoretryconnection = (TextView) rootLayout.findViewById(com.galtatia.R.id.taptoretryconnection);
        // Both views get the same light font, taking the context from the root view and from the
        // layout.
        Context context = this.rootLayout.getRootView().getContext();
        FontUtils.setCustomFont(context, text_title, "Light");
        FontUtils.setCustomFont(rootLayout.getContext(), taptoretryconnection, "Light");
        // The underline flag is ORed into the existing paint flags, so other text flags are kept.
        taptoretryconnection.setPaintFlags(taptoretryconnection.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The panel starts hidden until the owner calls setVisibility(true).
        rootLayout.setVisibility(View.GONE);
        rootLayout.setOnClickListener(v -> {
            // While the connection check fails, the tap is ignored and the panel stays as it is.
            if (Util.checkConnection(rootLayout.getContext()))
                noInternetView.onRetryTapped();
        });
    }

    public void setVisibility(boolean visible) {
        if (visible) {
            rootLayout.setVisibility(View.VISIBLE);
        } else {
            rootLayout.setVisibility(View.GONE);
        }
    }

    public interface INoInternetView {

        void onRetryTapped();

    }

}
