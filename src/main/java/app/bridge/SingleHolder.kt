/*
 * Plain carrier pairing one value of any type with an Int kind.
 */
package app.bridge

class SingleHolder(val value: Any?, val kind: Int)
