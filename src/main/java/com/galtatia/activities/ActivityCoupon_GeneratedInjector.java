/*
 * Lets a Hilt component inject dependencies into an ActivityCoupon instance.
 */
package com.galtatia.activities;

public interface ActivityCoupon_GeneratedInjector {
  void injectActivityCoupon(ActivityCoupon activityCoupon);
}
