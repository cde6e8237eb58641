// Stand-in for the expandable-layout library's listener (not served): told before a section opens
// or closes.
package com.github.aakira.expandablelayout;

public interface ExpandableLayoutListener {

    void onPreOpen();

    void onPreClose();
}
