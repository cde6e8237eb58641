/*
 * Declares two save action constants, store and forget, with no behaviour.
 */
package in.dortarix.godel.core;

public enum SaveAction {
  STORE,
  FORGET
}
