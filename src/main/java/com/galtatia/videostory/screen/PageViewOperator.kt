/*
 * Interface with two calls for moving to the next or the previous page view.
 */
package com.galtatia.videostory.screen

interface PageViewOperator {
  fun nextPageView()
  fun backPageView()
}
