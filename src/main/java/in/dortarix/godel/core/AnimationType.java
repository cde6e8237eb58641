/*
 * Declares two animation type constants, height and padding; no behaviour.
 */
package in.dortarix.godel.core;

public enum AnimationType {
  ANIMATION_TYPE_HEIGHT,
  ANIMATION_TYPE_PADDING
}
