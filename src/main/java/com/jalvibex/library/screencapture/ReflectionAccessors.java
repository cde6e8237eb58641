/*
 * Looks up private fields and methods of View, ViewOverlay, RippleDrawable and caller-supplied
 * classes through reflection, makes each accessible, and caches it in a static field, so later
 * calls return the same object. Every getter except getClipWrappedDrawableField throws when the
 * lookup fails and caches nothing, so the next call tries again. For getters that take an
 * argument, only the first successful call's class decides what is cached; later arguments are
 * ignored. The caches are plain static fields with no synchronization.
 */
package com.jalvibex.library.screencapture;

import android.graphics.Canvas;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewOverlay;

import com.jalvibex.library.util.Logger;
import com.jalvibex.library.util.Reflection;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Various reflection accessors to private members of framework classes
 * (views, overlays and drawables).
 */
class ReflectionAccessors {
    /**
     * Used only by getClipWrappedDrawableField to log its swallowed lookup failure.
     */
    private static final String logTag = "k";

    /**
     * Cached from the runtime class of the first view passed in, not from a fixed class.
     */
    private static Field dependencySortedChildrenField;
    private static Field privateFlagsField;
    private static Method dispatchDrawMethod;
    private static Method drawBackgroundMethod;
    private static Field rippleField;
    private static Field rippleBackgroundField;
    private static Field rippleActiveField;
    private static Field rippleBackgroundActiveField;
    private static Field exitingRipplesCountField;
    private static Method overlayIsEmptyMethod;
    private static Method overlayViewMethod;

    /**
     * Like dependencySortedChildrenField, resolved against the class of the first object passed to
     * getSurfaceField.
     */
    private static Field surfaceField;
    private static Method viewRootImplMethod;
    /**
     * Set after the first attempt whether or not it succeeded, so a failed lookup is not retried
     * through getClipWrappedDrawableField.
     */
    private static boolean clipDrawableInitialized;
    private static Field clipWrappedDrawableField;

    /**
     * getDeclaredField sees only fields declared by the exact runtime class, so the lookup
     * succeeds only when that class itself declares the field, not a superclass.
     */
    public static Field getDependencySortedChildrenField(View coordinatorLayout) throws NoSuchFieldException {
        if (dependencySortedChildrenField == null) {
            dependencySortedChildrenField = coordinatorLayout.getClass().getDeclaredField("mDependencySortedChildren");
            dependencySortedChildrenField.setAccessible(true);
        }

        return dependencySortedChildrenField;
    }

    static Field getPrivateFlagsField() throws NoSuchFieldException {
        if (privateFlagsField == null) {
            privateFlagsField = Reflection.findField(View.class, "mPrivateFlags");
            privateFlagsField.setAccessible(true);
        }

        return privateFlagsField;
    }

    /**
     * Reflective invoke dispatches virtually, so calling this View method on a subclass instance
     * runs that subclass's override.
     */
    static Method getDispatchDrawMethod() throws NoSuchMethodException {
        if (dispatchDrawMethod == null) {
            dispatchDrawMethod = Reflection.findMethod(View.class, "dispatchDraw", Canvas.class);
            dispatchDrawMethod.setAccessible(true);
        }

        return dispatchDrawMethod;
    }

    static Method getDrawBackgroundMethod() throws NoSuchMethodException {
        if (drawBackgroundMethod == null) {
            drawBackgroundMethod = Reflection.findMethod(View.class, "drawBackground", Canvas.class);
            drawBackgroundMethod.setAccessible(true);
        }

        return drawBackgroundMethod;
    }

    /**
     * Resolved on ViewOverlay itself, so it applies to any overlay instance.
     */
    static Method getOverlayIsEmptyMethod() throws NoSuchMethodException {
        if (overlayIsEmptyMethod == null) {
            overlayIsEmptyMethod = Reflection.findMethod(ViewOverlay.class, "isEmpty");
            overlayIsEmptyMethod.setAccessible(true);
        }

        return overlayIsEmptyMethod;
    }

    static Method getOverlayViewMethod() throws NoSuchMethodException {
        if (overlayViewMethod == null) {
            overlayViewMethod = Reflection.findMethod(ViewOverlay.class, "getOverlayView");
            overlayViewMethod.setAccessible(true);
        }

        return overlayViewMethod;
    }

    /**
     * The RippleDrawable getters below each cache one field independently; a failure in one does
     * not affect the others.
     */
    static Field getRippleField() throws NoSuchFieldException {
        if (rippleField == null) {
            rippleField = Reflection.findField(RippleDrawable.class, "mRipple");
            rippleField.setAccessible(true);
        }

        return rippleField;
    }

    static Field getRippleBackgroundField() throws NoSuchFieldException {
        if (rippleBackgroundField == null) {
            rippleBackgroundField = Reflection.findField(RippleDrawable.class, "mBackground");
            rippleBackgroundField.setAccessible(true);
        }

        return rippleBackgroundField;
    }

    static Field getRippleActiveField() throws NoSuchFieldException {
        if (rippleActiveField == null) {
            rippleActiveField = Reflection.findField(RippleDrawable.class, "mRippleActive");
            rippleActiveField.setAccessible(true);
        }

        return rippleActiveField;
    }

    static Field getRippleBackgroundActiveField() throws NoSuchFieldException {
        if (rippleBackgroundActiveField == null) {
            rippleBackgroundActiveField = Reflection.findField(RippleDrawable.class, "mBackgroundActive");
            rippleBackgroundActiveField.setAccessible(true);
        }

        return rippleBackgroundActiveField;
    }

    static Field getExitingRipplesCountField() throws NoSuchFieldException {
        if (exitingRipplesCountField == null) {
            exitingRipplesCountField = Reflection.findField(RippleDrawable.class, "mExitingRipplesCount");
            exitingRipplesCountField.setAccessible(true);
        }

        return exitingRipplesCountField;
    }

    /**
     * Takes an Object and resolves against its runtime class on the first call only.
     */
    public static Field getSurfaceField(Object surfaceView) throws NoSuchFieldException {
        if (surfaceField == null) {
            surfaceField = Reflection.findField(surfaceView.getClass(), "mSurface");
            surfaceField.setAccessible(true);
        }

        return surfaceField;
    }

    public static Method getViewRootImplMethod() throws NoSuchMethodException {
        if (viewRootImplMethod == null) {
            viewRootImplMethod = Reflection.findMethod(View.class, "getViewRootImpl");
            viewRootImplMethod.setAccessible(true);
        }

        return viewRootImplMethod;
    }

    /**
     * Never throws. After a failed first attempt it logs and returns null on this and every later
     * call, unless lookupClipWrappedDrawableField later fills the cache.
     */
    public static Field getClipWrappedDrawableField(Class<?> clipDrawableClass) {
        if (!clipDrawableInitialized) {
            try {
                // The return value is ignored; the result is read back from the static field
                // below.
                ReflectionAccessors.lookupClipWrappedDrawableField(clipDrawableClass);
            } catch (NoSuchFieldException e) {
                Logger.error(logTag, "Failed to initialize sClipDrawableWrappedDrawableField", e);
            }

            clipDrawableInitialized = true;
        }

        return clipWrappedDrawableField;
    }

    /**
     * Public and throwing. It does not set clipDrawableInitialized, so a successful direct call
     * also makes getClipWrappedDrawableField return the field.
     */
    public static Field lookupClipWrappedDrawableField(Class<?> clipDrawableClass) throws NoSuchFieldException {
        if (clipWrappedDrawableField == null) {
            clipWrappedDrawableField = Reflection.findFieldInPackage(clipDrawableClass.getPackage(), clipDrawableClass, "mDrawable");
            clipWrappedDrawableField.setAccessible(true);
        }

        return clipWrappedDrawableField;
    }
}
