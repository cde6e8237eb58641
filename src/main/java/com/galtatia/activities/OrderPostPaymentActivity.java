package com.galtatia.activities;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Pay-after-order screen of the Hilt graph. Nothing in the app opens it; the generated component
 * only injects it.
 */
@AndroidEntryPoint
public class OrderPostPaymentActivity extends Hilt_OrderPostPaymentActivity {
}
