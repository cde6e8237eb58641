/*
 * Hilt component contract for injecting MapAddressActivity; Hilt_MapAddressActivity.inject calls
 * it.
 */
package com.galtatia.activities;

public interface MapAddressActivity_GeneratedInjector {
  void injectMapAddressActivity(MapAddressActivity mapAddressActivity);
}
