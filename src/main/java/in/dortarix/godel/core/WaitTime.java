/*
 * Declares two wait constants; the enum carries no numeric durations.
 */
package in.dortarix.godel.core;

public enum WaitTime {
  WAITING_30_SECONDS,
  WAITING_5_SECONDS
}
