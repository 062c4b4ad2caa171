/*
 * TrackedState whose level is chosen by the caller.
 */
package states

class LeveledState(level: Int) : TrackedState(level)
