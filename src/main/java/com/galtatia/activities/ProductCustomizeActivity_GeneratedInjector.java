/*
 * Lets a Hilt component inject dependencies into a ProductCustomizeActivity instance.
 */
package com.galtatia.activities;

public interface ProductCustomizeActivity_GeneratedInjector {
  void injectProductCustomizeActivity(ProductCustomizeActivity productCustomizeActivity);
}
