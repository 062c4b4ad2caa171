/*
 * Carrier for four values of any type and an Int kind.
 */
package multi

class QuadHolder(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val kind: Int)
