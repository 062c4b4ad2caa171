/*
 * Two-part supplier with a kind and a flag that get() does not read.
 */
package wiring

import inject.ValueSupplier
import inject.valuesOf

class PairHolder(val kind: Int, val first: Any?, val second: Any?, val flag: Boolean) : ValueSupplier<List<Any?>> {
    override fun get(): List<Any?> = valuesOf(first, second)
}
