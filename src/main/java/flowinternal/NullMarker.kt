/*
 * Unique sentinel, equal only to itself, since it is a fresh Any.
 */
package flowinternal

object NullMarker {
    /** Stored by a StateCell in place of null. */
    val NULL = Any()
}
