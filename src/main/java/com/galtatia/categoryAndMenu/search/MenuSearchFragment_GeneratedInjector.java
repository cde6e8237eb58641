/*
 * Declares one method that injects dependencies into a given MenuSearchFragment.
 */
package com.galtatia.categoryAndMenu.search;

public interface MenuSearchFragment_GeneratedInjector {
  void injectMenuSearchFragment(MenuSearchFragment menuSearchFragment);
}
