/*
 * Binds the fragment_story_display layout to typed fields. inflate builds the view tree and calls
 * bind, which looks up eleven child views by ID and passes them, with the root, to the private
 * constructor. The root must be a CardView, and it is exposed twice: through getRoot and through
 * videoStoryCard. IDs are read from both com.galtatia.R and com.galtatia.mealfulwraps.R. Any
 * missing view ends in a NullPointerException that names it.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.galtatia.mealfulwraps.R;

public final class FragmentStoryDisplayBinding implements ViewBinding {
  /**
   * Root of the inflated tree. getRoot returns it, and it is the same object as videoStoryCard.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView closeStory;

  @NonNull
  public final ImageView fullscreenStory;

  @NonNull
  public final Group groupStoryControls;

  @NonNull
  public final View next;

  @NonNull
  public final ImageView playPauseStory;

  @NonNull
  public final View previous;

  @NonNull
  public final DefaultTimeBar storiesProgressView;

  @NonNull
  public final TextView storiesTimer;

  @NonNull
  public final PlayerView storyDisplayVideo;

  @NonNull
  public final ProgressBar storyDisplayVideoProgress;

  @NonNull
  public final CardView videoStoryCard;

  @NonNull
  public final ImageView volumeOnOffStory;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up argument
   * against null.
   */
  private FragmentStoryDisplayBinding(@NonNull CardView rootView, @NonNull ImageView closeStory,
      @NonNull ImageView fullscreenStory, @NonNull Group groupStoryControls, @NonNull View next,
      @NonNull ImageView playPauseStory, @NonNull View previous,
      @NonNull DefaultTimeBar storiesProgressView, @NonNull TextView storiesTimer,
      @NonNull PlayerView storyDisplayVideo, @NonNull ProgressBar storyDisplayVideoProgress,
      @NonNull CardView videoStoryCard, @NonNull ImageView volumeOnOffStory) {
    this.rootView = rootView;
    this.closeStory = closeStory;
    this.fullscreenStory = fullscreenStory;
    this.groupStoryControls = groupStoryControls;
    this.next = next;
    this.playPauseStory = playPauseStory;
    this.previous = previous;
    this.storiesProgressView = storiesProgressView;
    this.storiesTimer = storiesTimer;
    this.storyDisplayVideo = storyDisplayVideo;
    this.storyDisplayVideoProgress = storyDisplayVideoProgress;
    this.videoStoryCard = videoStoryCard;
    this.volumeOnOffStory = volumeOnOffStory;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the root's layout_* attributes and does not attach the
   * view, so the caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static FragmentStoryDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies only layout params during inflation, because attachToRoot is false.
   * Attaching happens afterwards through addView, so when attachToParent is true, parent must be
   * non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentStoryDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.galtatia.R.layout.fragment_story_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentStoryDisplayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each break leaves the block with id holding the ID that failed, which skips the return. For
    // example, if close_story is found but fullscreen_story is not, id is R.id.fullscreen_story
    // and the message ends with that ID's full resource name.
    missingId: {
      id = R.id.close_story;
      ImageView closeStory = rootView.findViewById(id);
      if (closeStory == null) {
        break missingId;
      }

      id = R.id.fullscreen_story;
      ImageView fullscreenStory = rootView.findViewById(id);
      if (fullscreenStory == null) {
        break missingId;
      }

      // This ID comes from com.galtatia.R, while close_story and others use the imported
      // com.galtatia.mealfulwraps.R. Each must still match an ID in the inflated layout.
      id = com.galtatia.R.id.group_story_controls;
      Group groupStoryControls = rootView.findViewById(id);
      if (groupStoryControls == null) {
        break missingId;
      }

      id = com.galtatia.R.id.next;
      View next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.play_pause_story;
      ImageView playPauseStory = rootView.findViewById(id);
      if (playPauseStory == null) {
        break missingId;
      }

      id = com.galtatia.R.id.previous;
      View previous = rootView.findViewById(id);
      if (previous == null) {
        break missingId;
      }

      id = com.galtatia.R.id.storiesProgressView;
      DefaultTimeBar storiesProgressView = rootView.findViewById(id);
      if (storiesProgressView == null) {
        break missingId;
      }

      id = com.galtatia.R.id.storiesTimer;
      TextView storiesTimer = rootView.findViewById(id);
      if (storiesTimer == null) {
        break missingId;
      }

      id = R.id.storyDisplayVideo;
      PlayerView storyDisplayVideo = rootView.findViewById(id);
      if (storyDisplayVideo == null) {
        break missingId;
      }

      id = R.id.storyDisplayVideoProgress;
      ProgressBar storyDisplayVideoProgress = rootView.findViewById(id);
      if (storyDisplayVideoProgress == null) {
        break missingId;
      }

      // The root itself serves as videoStoryCard instead of a lookup. This cast throws
      // ClassCastException if the root is not a CardView, and it does so before
      // volume_on_off_story is checked.
      CardView videoStoryCard = (CardView) rootView;

      id = com.galtatia.R.id.volume_on_off_story;
      ImageView volumeOnOffStory = rootView.findViewById(id);
      if (volumeOnOffStory == null) {
        break missingId;
      }

      return new FragmentStoryDisplayBinding((CardView) rootView, closeStory, fullscreenStory,
          groupStoryControls, next, playPauseStory, previous, storiesProgressView, storiesTimer,
          storyDisplayVideo, storyDisplayVideoProgress, videoStoryCard, volumeOnOffStory);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
