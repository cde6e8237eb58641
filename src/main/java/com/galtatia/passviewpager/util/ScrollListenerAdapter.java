/*
 * Wraps a DiscreteScrollView.ScrollListener so it can be registered as a
 * ScrollStateChangeListener. Only onScroll is forwarded to the wrapped listener, and the start and
 * end events are dropped.
 */
package com.galtatia.passviewpager.util;

import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.passviewpager.DiscreteScrollView;

public class ScrollListenerAdapter<T extends RecyclerView.ViewHolder> implements DiscreteScrollView.ScrollStateChangeListener<T> {

  private DiscreteScrollView.ScrollListener<T> adaptee;

  public ScrollListenerAdapter(DiscreteScrollView.ScrollListener<T> adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public boolean equals(Object aObj) {
    // Two adapters are equal when their wrapped listeners are equal, so a fresh wrapper around the
    // same listener matches an earlier wrapper.
    if (aObj instanceof ScrollListenerAdapter) {
      return adaptee.equals(((ScrollListenerAdapter) aObj).adaptee);
    }
    return super.equals(aObj);
  }

  /**
   * Scroll start and end are deliberately empty, because the wrapped listener type only receives
   * continuous scroll updates.
   */
  @Override
  public void onScrollStart(T currentItemHolder, int adapterPosition) {

  }

  @Override
  public void onScrollEnd(T currentItemHolder, int adapterPosition) {

  }

  @Override
  public void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrentHolder) {
    adaptee.onScroll(scrollPosition, currentPosition, newPosition, currentHolder, newCurrentHolder);
  }
}
