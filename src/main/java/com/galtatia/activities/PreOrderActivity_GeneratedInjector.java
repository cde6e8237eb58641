/*
 * Lets a Hilt component inject dependencies into a PreOrderActivity instance.
 */
package com.galtatia.activities;

public interface PreOrderActivity_GeneratedInjector {
  void injectPreOrderActivity(PreOrderActivity preOrderActivity);
}
