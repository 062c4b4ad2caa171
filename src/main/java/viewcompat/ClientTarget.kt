/*
 * Immutable triple of type, id and kind integers.
 */
package viewcompat

class ClientTarget(val type: Int, val id: Int, val kind: Int)
