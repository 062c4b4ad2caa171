/*
 * Bundles three parts and a kind; get() resolves each part through valuesOf, unwrapping suppliers.
 */
package app.bridge

import inject.ValueSupplier
import inject.valuesOf

class TripleHolder(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : ValueSupplier<List<Any?>> {
    override fun get(): List<Any?> = valuesOf(first, second, third)
}
