/*
 * Lets a Hilt component inject dependencies into a PickLocationActivity instance.
 */
package com.galtatia.activities;

public interface PickLocationActivity_GeneratedInjector {
  void injectPickLocationActivity(PickLocationActivity pickLocationActivity);
}
