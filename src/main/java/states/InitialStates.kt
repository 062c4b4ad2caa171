/*
 * Shared level-0 TrackedState instance, created once with the object.
 */
package states

object InitialStates {
    val INITIAL = TrackedState()
}
