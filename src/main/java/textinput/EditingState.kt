/*
 * Immutable snapshot of text with its composing range start and end.
 */
package textinput

class EditingState(val text: String, val composingStart: Int, val composingEnd: Int)
