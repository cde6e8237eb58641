/*
 * A ScrollView that gives up a gesture once its summed horizontal travel exceeds its summed
 * vertical travel, so horizontally scrolling children keep the touch. In every other case it
 * defers to ScrollView's own interception.
 */
package com.fr.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView{
	
	/**
	 * Totals are reset on each ACTION_DOWN and add up absolute per-move steps. For example, moves
	 * of (+5,+2) then (-5,+2) give x=10 and y=4, so the gesture is not intercepted.
	 */
	private float xDistance, yDistance, lastX, lastY;

	public VerticalScrollView(Context context, AttributeSet attr) {
		super(context, attr);
		
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev){
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xDistance = yDistance = 0f;
			lastX = ev.getX();
			lastY = ev.getY();
			break;

		case MotionEvent.ACTION_MOVE:
			final float curX = ev.getX();
			final float curY = ev.getY();
			xDistance += Math.abs(curX - lastX);
			yDistance += Math.abs(curY - lastY);
			lastX = curX;
			lastY = curY;
			// mostly horizontal movement: let the children handle it
			if (xDistance > yDistance)
				return false;
		}
		return super.onInterceptTouchEvent(ev);
		
	}


}
