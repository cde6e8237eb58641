/*
 * Compound progress view: it inflates a layout holding a Loader and an image, reads the cpv_
 * attributes from XML, and pushes them into those two children. init runs in a fixed order,
 * inflating first so the children exist, then reading attributes, then applying them. The public
 * setters change one stored value and re-apply every value, ending with a loader reset.
 */
package com.galtatia.progressview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.galtatia.R;

public class IndeterminateCircularProgress extends RelativeLayout {

    private View view;
    private Context context;

    private Drawable imgRes;
    private int outerColor;
    private int animationDuration;
    private float arcThickness;
    private float innerPadding;
    private boolean rainbow;


    private boolean imageVisibility;

    private Loader loader;
    private ImageView img_logo;

    /**
     * Kept from the constructor so attribute reading can run after the view is inflated; they stay
     * null and 0 for code-built views, which then get every default.
     */
    private AttributeSet attributeSet;
    private int defStyleAttr;

    public IndeterminateCircularProgress(Context context) {
        super(context);

        this.context = context;
        init();
    }

    public IndeterminateCircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        attributeSet = attrs;
        init();
    }

    public IndeterminateCircularProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        attributeSet = attrs;
        defStyleAttr = defStyle;
        init();
    }

    private void getAttrsFromTypedArray() {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.IndeterminateCircularProgress, defStyleAttr, 0);

        // The fallback 3 is returned as a raw pixel count, not converted from dp like the other
        // default dimension.
        arcThickness = typedArray.getDimensionPixelSize(R.styleable.IndeterminateCircularProgress_cpv_thickness, 3);

        innerPadding = typedArray.getDimensionPixelSize(R.styleable.IndeterminateCircularProgress_cpv_inner_padding, this.getResources().getDimensionPixelSize(R.dimen.default_inner_padding));

        outerColor = typedArray.getColor(R.styleable.IndeterminateCircularProgress_cpv_outer_color, ContextCompat.getColor(getContext(), R.color.progress_outer_color));

        animationDuration = typedArray.getInteger(R.styleable.IndeterminateCircularProgress_cpv_anim_duration, 4000);

        imgRes = typedArray.getDrawable(R.styleable.IndeterminateCircularProgress_cpv_image);

        imageVisibility = typedArray.getBoolean(R.styleable.IndeterminateCircularProgress_cpv_image_visibility, true);

        rainbow =  typedArray.getBoolean(R.styleable.IndeterminateCircularProgress_cpv_rainbow, false);

        typedArray.recycle();
    }

    private void init() {
        view = this;

        initializeViews();
        getAttrsFromTypedArray();
        setAttrsFromTypedArray();
    }

    private void initializeViews() {
        // Passing this as root attaches the inflated children directly to this layout, which
        // findViewById then searches.
        inflate(context, R.layout.indeterminate_circular_progress , this);

        loader = (Loader) findViewById(R.id.dpv);
        img_logo = (ImageView) findViewById(R.id.image_logo);
    }

    private void setAttrsFromTypedArray() {

        if(imgRes!=null) img_logo.setImageDrawable(imgRes);
        // Only hides the image; nothing here makes it visible again, so a later setter keeps it
        // hidden.
        if(!imageVisibility) img_logo.setVisibility(GONE);

        loader.setmAnimDuration(animationDuration);

        loader.setmOuterCircleColor(outerColor);

        loader.setmInnerPadding(innerPadding);

        loader.setmThickness(arcThickness);

        loader.setRainbow(rainbow);

        // Called last, after every value has been pushed into the loader.
        loader.resetValues();
    }

    /*
        Setters. These call setAttrsFromTypedArray after setting values. This ensures, it updates loader in realtime
    */
    public void setImgRes(Drawable imgRes) {
        // Re-applies all stored values, so the loader is reconfigured and reset even though only
        // the image changed.
        this.imgRes = imgRes;
        setAttrsFromTypedArray();
    }

    public void setOuterColor(int outerColor) {
        this.outerColor = outerColor;
        setAttrsFromTypedArray();
    }
}
