/*
 * Lets a Hilt component inject dependencies into a LoginActivity instance.
 */
package com.galtatia.activities;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
