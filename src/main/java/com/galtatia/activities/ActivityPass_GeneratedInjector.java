/*
 * Lets a Hilt component inject dependencies into an ActivityPass instance.
 */
package com.galtatia.activities;

public interface ActivityPass_GeneratedInjector {
  void injectActivityPass(ActivityPass activityPass);
}
