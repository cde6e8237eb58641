/*
 * Declares one method that injects dependencies into a given BottomNavAccountFragment.
 */
package com.galtatia.fragments;

public interface BottomNavAccountFragment_GeneratedInjector {
  void injectBottomNavAccountFragment(BottomNavAccountFragment bottomNavAccountFragment);
}
