// Stand-in for the dilating-dots progress bar library (not served): a plain indeterminate
// ProgressBar shown and hidden at once.
package com.zl.reik.dilatingdotsprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class DilatingDotsProgressBar extends ProgressBar {

    public DilatingDotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void showNow() {
        setVisibility(VISIBLE);
    }

    public void hideNow() {
        setVisibility(GONE);
    }
}
