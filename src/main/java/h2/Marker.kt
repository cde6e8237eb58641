/*
 * Declares Marker, an empty generic interface with type parameter R.
 */
package h2

interface Marker<R>
