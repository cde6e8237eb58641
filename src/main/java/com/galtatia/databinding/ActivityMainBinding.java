/*
 * Binds the activity_main layout, a ConstraintLayout root holding a BezierCurve view, a bottom
 * navigation bar and two fragment containers. bind looks these up in field order and throws naming
 * the first missing id. inflate creates the tree and routes it through bind.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.fr.view.widget.BezierCurve;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galtatia.R;

public final class ActivityMainBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as com.fr.view.widget.BezierCurve; bind casts whatever view carries R.id.bezier_curve to
   * that class.
   */
  public final BezierCurve bezierCurve;

  public final BottomNavigationView bottomNavigation;

  /**
   * Both FragmentContainerView fields must exist in the layout, and bind fails before construction
   * if either id is absent.
   */
  public final FragmentContainerView frameContent;

  public final FragmentContainerView frameVideoStory;

  /**
   * Same object as the root: bind fills it by casting rootView, with no id lookup.
   */
  public final ConstraintLayout mainActivityConstraintLayout;

  private ActivityMainBinding(ConstraintLayout rootView, BezierCurve bezierCurve,
      BottomNavigationView bottomNavigation, FragmentContainerView frameContent,
      FragmentContainerView frameVideoStory,
      ConstraintLayout mainActivityConstraintLayout) {
    this.rootView = rootView;
    this.bezierCurve = bezierCurve;
    this.bottomNavigation = bottomNavigation;
    this.frameContent = frameContent;
    this.frameVideoStory = frameVideoStory;
    this.mainActivityConstraintLayout = mainActivityConstraintLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bezier_curve;
      BezierCurve bezierCurve = (BezierCurve) rootView.findViewById(id);
      if (bezierCurve == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = (BottomNavigationView) rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.frame_content;
      FragmentContainerView frameContent = (FragmentContainerView) rootView.findViewById(id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.frame_video_story;
      FragmentContainerView frameVideoStory = (FragmentContainerView) rootView.findViewById(id);
      if (frameVideoStory == null) {
        break missingId;
      }

      // The cast happens after all four lookups, so a root that is not a ConstraintLayout fails
      // here with ClassCastException rather than with the missing-view message.
      ConstraintLayout mainActivityConstraintLayout = (ConstraintLayout) rootView;

      return new ActivityMainBinding((ConstraintLayout) rootView, bezierCurve, bottomNavigation,
          frameContent, frameVideoStory, mainActivityConstraintLayout);
    }
    // id still holds the lookup that failed, for example R.id.frame_video_story if only that
    // container is missing, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
