/*
 * Lets a Hilt component inject dependencies into a SplashActivity instance.
 */
package com.galtatia.activities;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
