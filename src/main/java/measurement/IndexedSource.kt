/*
 * Immutable holder of one Int index, fixed at construction.
 */
package measurement

class IndexedSource(val index: Int)
