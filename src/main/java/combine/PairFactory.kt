/*
 * Pairs two parts; get() lists them with suppliers resolved through valuesOf.
 */
package combine

import inject.ValueSupplier
import inject.valuesOf

class PairFactory(val kind: Int, val first: Any?, val second: Any?) : ValueSupplier<List<Any?>> {
    override fun get(): List<Any?> = valuesOf(first, second)
}
