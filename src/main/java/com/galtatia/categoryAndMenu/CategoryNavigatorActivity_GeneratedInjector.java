/*
 * Declares one method that injects dependencies into a given CategoryNavigatorActivity.
 */
package com.galtatia.categoryAndMenu;

public interface CategoryNavigatorActivity_GeneratedInjector {
  void injectCategoryNavigatorActivity(CategoryNavigatorActivity categoryNavigatorActivity);
}
