package com.galtatia.fragments.trackOrder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Tab strip of the post-payment pager layout (fragment_post_payment_pager_tabs); only inflated there.
 */
public class PostPaymentSlidingTabLayout extends HorizontalScrollView {

    public PostPaymentSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
