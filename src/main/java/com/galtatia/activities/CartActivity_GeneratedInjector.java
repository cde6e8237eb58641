/*
 * Lets a Hilt component inject dependencies into a CartActivity instance.
 */
package com.galtatia.activities;

public interface CartActivity_GeneratedInjector {
  void injectCartActivity(CartActivity cartActivity);
}
