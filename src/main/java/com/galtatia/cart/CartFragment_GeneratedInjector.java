/*
 * Declares one method that injects dependencies into a given CartFragment.
 */
package com.galtatia.cart;

public interface CartFragment_GeneratedInjector {
  void injectCartFragment(CartFragment cartFragment);
}
