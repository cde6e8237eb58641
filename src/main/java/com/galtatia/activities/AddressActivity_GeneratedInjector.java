/*
 * Lets a Hilt component inject dependencies into an AddressActivity instance.
 */
package com.galtatia.activities;

public interface AddressActivity_GeneratedInjector {
  void injectAddressActivity(AddressActivity addressActivity);
}
