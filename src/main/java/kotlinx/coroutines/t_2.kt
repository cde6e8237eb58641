/*
 * Declares t_2, an interface that extends r1 and adds no members of its own.
 */
package kotlinx.coroutines

interface t_2 : r1
