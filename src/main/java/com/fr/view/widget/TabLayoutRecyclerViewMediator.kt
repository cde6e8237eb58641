/*
 * Keeps a TabLayout and a RecyclerView with a LinearLayoutManager in step, with one tab for each
 * header. Scrolling the list selects the tab of the header that the first visible item maps to.
 * Tapping a tab smooth-scrolls until the mapped item snaps to the top. Two flags stop the two
 * directions from triggering each other: tabProgrammaticallySelected marks tab selections made by
 * this code, and isProgrammaticallyScrolled mutes scroll-driven tab updates while a tab-driven
 * scroll runs. Nothing is wired up until attach() is called, and detach() removes every listener
 * that attach() added.
 */
package com.fr.view.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import kotlin.math.abs

/**
 * Either mapping may return null; null means no header or item applies, and the tab or the scroll
 * is then left unchanged.
 */
class TabLayoutRecyclerViewMediator(
    private val recyclerView: RecyclerView,
    var headerCount: Int,
    private val tabLayout: TabLayout,
    var mapHeaderPositionToItemPosition: (Int) -> Int?,
    var mapItemPositionToHeaderPosition: (Int) -> Int?,
    private val autoRefresh: Boolean = true,
    private val tabConfigurationStrategy: (tab: TabLayout.Tab, position: Int) -> Unit
) {

  private var onScrollListener: OnScrollListener? = null
  private var recyclerAdapterObserver: AdapterDataObserver? = null
  private var tabSelectedListener: OnTabSelectedListener? = null
  /**
   * Set when a tab tap starts a scroll; only the next idle scroll state clears it.
   */
  private var isProgrammaticallyScrolled: Boolean = false
  /**
   * Starts as true, so the first onTabSelected after attach is treated as code-made and only
   * clears the flag.
   */
  private var tabProgrammaticallySelected = true

  private val smoothScroller: RecyclerView.SmoothScroller =
    object : LinearSmoothScroller(recyclerView.context) {
      // SNAP_TO_START aligns the target item with the top of the list instead of scrolling it just
      // into view.
      override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
      }
    }

  private fun populateTabsLayout() {
    // Tabs are rebuilt from scratch on every call, so changing headerCount takes effect at the
    // next rebuild; a headerCount of zero or less leaves no tabs.
    tabLayout.removeAllTabs()
    for (i in 0 until headerCount) {
      val headerTab: TabLayout.Tab = tabLayout.newTab()
      tabConfigurationStrategy(headerTab, i)
      tabLayout.addTab(headerTab, false)
    }
  }

  /** Listener for the [RecyclerView] that updates the [TabLayout] */
  private inner class TabLayoutOnPageChangeCallback : OnScrollListener() {

    /**
     * When a tab-driven scroll settles, the flag is cleared and the tab is synced once, but only
     * if the visible header differs from the selected tab.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      if (newState == RecyclerView.SCROLL_STATE_IDLE) {
        isProgrammaticallyScrolled = false
        val itemFirstVisibleItemPosition =
          (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val headerPositionVisible = mapItemPositionToHeaderPosition(itemFirstVisibleItemPosition)
        if (headerPositionVisible != null && tabLayout.selectedTabPosition != headerPositionVisible) {
          selectTab(headerPositionVisible)
        }
      }
    }

    /**
     * This runs for every scroll frame of a user scroll, so a tab is selected repeatedly;
     * re-selecting the same tab reaches onTabReselected, which clears the flag.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      if (!isProgrammaticallyScrolled &&
        recyclerView.layoutManager is LinearLayoutManager) {
        val itemFirstVisibleItemPosition =
          (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val headerPositionVisible = mapItemPositionToHeaderPosition(itemFirstVisibleItemPosition)
        if (headerPositionVisible != null) {
          selectTab(headerPositionVisible)
        }

      }
    }

    /**
     * The flag must be set before selectTab, because TabLayout fires onTabSelected or
     * onTabReselected during the call and those listeners read and clear it.
     */
    private fun selectTab(position: Int) {
      tabProgrammaticallySelected = true
      tabLayout.setScrollPosition(position, 0f, true, true)
      tabLayout.selectTab(tabLayout.getTabAt(position), true)
    }
  }

  /** Attaches the mediator and populates the [TabLayout] with tabs */
  fun attach() {
    // The observer is registered only if an adapter is already set when attach runs; any adapter
    // change then rebuilds all tabs.
    if (autoRefresh && recyclerView.adapter != null) {
      recyclerAdapterObserver = object : AdapterDataObserver() {
            override fun onChanged() {
              populateTabsLayout()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
              populateTabsLayout()
            }

            override fun onItemRangeChanged(
                positionStart: Int, itemCount: Int, payload: Any?) {
              populateTabsLayout()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
              populateTabsLayout()
            }

            override fun onItemRangeMoved(
                fromPosition: Int, toPosition: Int, itemCount: Int) {
              populateTabsLayout()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
              populateTabsLayout()
            }
          }
      recyclerView.adapter!!.registerAdapterDataObserver(recyclerAdapterObserver!!)
    }
    onScrollListener = TabLayoutOnPageChangeCallback()
    recyclerView.addOnScrollListener(onScrollListener!!)
    tabSelectedListener = object : OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab?) {
        // Selections made through selectTab only reset the flag; only other selections, such as
        // user taps, scroll the list.
        if(!tabProgrammaticallySelected) {
          val position = tab?.let { mapHeaderPositionToItemPosition(it.position) }
          if (position != null) {
            val firstVisibleItemPosition =
                (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val itemCount = position - firstVisibleItemPosition
            smoothScroller.targetPosition = position
            isProgrammaticallyScrolled = true

            // Jump close to the target first so the smooth scroll only covers a few items
            if (abs(itemCount) > 5) {
              // For example, with item 2 first visible and a target of 20, itemCount is 18, so the
              // list jumps to 15 and then smooth-scrolls 5 items; from item 30 to a target of 0 it
              // jumps to 5.
              recyclerView.scrollToPosition(
                  firstVisibleItemPosition + itemCount + if (itemCount < 0) 5 else -5
              )
            }
            recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
          }
        } else {
          tabProgrammaticallySelected = false
        }
      }

      override fun onTabUnselected(tab: TabLayout.Tab?) {
        // No-op
      }

      // Re-selecting a tab never scrolls the list; it only consumes a pending
      // programmatic-selection flag.
      override fun onTabReselected(tab: TabLayout.Tab?) {
        tabProgrammaticallySelected = false
      }

    }
    tabLayout.addOnTabSelectedListener(tabSelectedListener!!)
    // Tabs are added unselected, so no tab is selected until the list scrolls or a tab is tapped.
    populateTabsLayout()
  }

  /** Detaches the mediator and removes its listeners */
  fun detach() {
    // Each listener is removed only if it was added, and the fields are then nulled, so a second
    // detach does nothing.
    onScrollListener?.let { recyclerView.removeOnScrollListener(it) }
    tabSelectedListener?.let { tabLayout.removeOnTabSelectedListener(it) }
    recyclerAdapterObserver?.let { recyclerView.adapter?.unregisterAdapterDataObserver(it) }

    onScrollListener = null
    tabSelectedListener = null
    recyclerAdapterObserver = null
  }
}
