/*
 * Level-0 TrackedState subclass, distinguished only by its type.
 */
package states

class ReplaceableState : TrackedState()
