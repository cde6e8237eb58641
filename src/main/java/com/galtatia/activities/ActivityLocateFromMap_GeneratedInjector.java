/*
 * Hilt component contract for injecting ActivityLocateFromMap; Hilt_ActivityLocateFromMap.inject
 * calls it.
 */
package com.galtatia.activities;

public interface ActivityLocateFromMap_GeneratedInjector {
  void injectActivityLocateFromMap(ActivityLocateFromMap activityLocateFromMap);
}
