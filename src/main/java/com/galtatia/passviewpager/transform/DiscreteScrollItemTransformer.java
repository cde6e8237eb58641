package com.galtatia.passviewpager.transform;

import android.view.View;

// Changes an item of a DiscreteScrollView by its position: 0 centred, -1 / 1 one item aside.
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
