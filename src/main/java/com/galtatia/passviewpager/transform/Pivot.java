package com.galtatia.passviewpager.transform;

import android.view.View;

// The point of an item that scaling keeps in place.
public class Pivot {

    public enum X {
        LEFT, CENTER, RIGHT;

        void setOn(View view) {
            view.setPivotX(this == LEFT ? 0 : this == CENTER ? view.getWidth() / 2f : view.getWidth());
        }
    }

    public enum Y {
        TOP, CENTER, BOTTOM;

        void setOn(View view) {
            view.setPivotY(this == TOP ? 0 : this == CENTER ? view.getHeight() / 2f : view.getHeight());
        }
    }
}
