/*
 * Declares six payment flow stage constants, with no fields or methods.
 */
package in.dortarix.godel.core;

public enum PaymentState {
  WAITING_FRAGMENT,
  REACHED_ACS_STATE,
  REACHED_SEND_SMS_STATE,
  REACHED_OTP_STATE,
  RECEIVED_OTP,
  REACHED_MANUAL_OTP_STATE
}
