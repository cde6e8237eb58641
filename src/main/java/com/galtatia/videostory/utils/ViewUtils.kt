package com.galtatia.videostory.utils

import android.view.View
import androidx.constraintlayout.widget.Group

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/**
 * Puts the view under the group's control (constraintlayout 1.1.3, which is in the build, has no
 * ConstraintHelper.addView); a view without an id gets one first.
 */
fun Group.addView(view: View) {
    if (view.id == View.NO_ID) view.id = View.generateViewId()
    if (view.id !in referencedIds) referencedIds = referencedIds + view.id
}

/** Takes the view out of the group's control. */
fun Group.removeView(view: View) {
    referencedIds = referencedIds.filter { it != view.id }.toIntArray()
}
