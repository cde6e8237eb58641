/*
 * Declares three OTP retry choices; the enum holds no logic.
 */
package in.dortarix.godel.core;

public enum OtpRetryOption {
  ENTER_MANUALLY,
  WAIT_MORE,
  REGENERATE_OTP
}
