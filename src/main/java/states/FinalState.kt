/*
 * TrackedState subclass at level 0, with nothing added.
 */
package states

class FinalState : TrackedState()
