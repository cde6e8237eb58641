package com.galtatia.fragments.payment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Tab strip of the payment pager layout (fragment_payment_pager_tabs); only inflated there.
 */
public class PaymentSlidingTabLayout extends HorizontalScrollView {

    public PaymentSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
