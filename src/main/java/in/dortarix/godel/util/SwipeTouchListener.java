/*
 * Turns touch events into four swipe callbacks. onTouch passes every event to a gesture detector.
 * Its listener sorts each fling by its dominant axis and calls the matching abstract method, and
 * that method's return value becomes the fling's result.
 */
package in.dortarix.godel.util;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import in.dortarix.godel.ui.DortarixBrowserFragment;

public abstract class SwipeTouchListener implements View.OnTouchListener {
    private final GestureDetectorCompat gestureDetector;

    public SwipeTouchListener(DortarixBrowserFragment fragment) {
        // The detector is built once, from what fragment.Y() returns at construction time.
        gestureDetector = new GestureDetectorCompat(fragment.Y(),
                new SwipeGestureListener());
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public abstract boolean onSwipeRight();

    public abstract boolean onSwipeLeft();

    public abstract boolean onSwipeUp();

    public abstract boolean onSwipeDown();

    private final class SwipeGestureListener extends
            GestureDetector.SimpleOnGestureListener {

        private final String tag = SwipeGestureListener.class.getCanonicalName();

        @Override
        public boolean onDown(final MotionEvent e) {
            return super.onDown(e);
        }

        @Override
        public boolean onFling(final MotionEvent e1, final MotionEvent e2,
                               final float velocityX, final float velocityY) {
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // Along the dominant axis, movement must be more than 100 pixels and speed more
                // than 100 pixels per second. For example, a fling that moves 150 right and 40
                // down at 300 px/s horizontally is horizontal with a positive diffX, so
                // onSwipeRight runs. A 90-pixel fling calls nothing and returns false. When both
                // axes move equally, the fling counts as vertical.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    final int SWIPE_THRESHOLD = 100;
                    final int SWIPE_VELOCITY_THRESHOLD = 100;
                    if (Math.abs(diffX) > SWIPE_THRESHOLD
                            && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            result = onSwipeRight();
                        } else {
                            result = onSwipeLeft();
                        }
                    }
                } else {
                    final int SWIPE_THRESHOLD = 100;
                    final int SWIPE_VELOCITY_THRESHOLD = 100;
                    if (Math.abs(diffY) > SWIPE_THRESHOLD
                            && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffY > 0) {
                            result = onSwipeDown();
                        } else {
                            result = onSwipeUp();
                        }
                    }
                }
            } catch (Exception e) {
                Logger.logException(tag, "exception while handling swipe event", e);
            }
            return result;
        }

    }
}
