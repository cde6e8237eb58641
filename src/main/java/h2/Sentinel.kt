/*
 * Declares Sentinel, a singleton object with no members.
 */
package h2

object Sentinel
