/*
 * Sets the hosting activity's toolbar title to the membership label once the page is scrolled more
 * than 150 px down, and clears the title otherwise.
 */
package com.galtatia.categoryAndMenu

import androidx.core.widget.NestedScrollView

internal class CategoryScrollListener(private val categoryFragment: CategoryFragment): NestedScrollView.OnScrollChangeListener{
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val membership = categoryFragment.sOutlet?.membership
        // Runs on every scroll change, so the title is set again each time. With no membership,
        // the title is always cleared.
        if(scrollY > 150 && membership != null){
            val activity = categoryFragment.activity as CategoryNavigatorActivity
            activity.updateToolBarTitle(membership.label)
        }else{
            val activity = categoryFragment.activity as CategoryNavigatorActivity
            activity.updateToolBarTitle("")
        }
    }

}
