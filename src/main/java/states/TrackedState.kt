/*
 * Open base state with an Int level, defaulting to 0.
 */
package states

open class TrackedState(val level: Int = 0)
