/*
 * Lazy value contract, plus a helper that resolves mixed parts into plain values.
 */
package inject

interface ValueSupplier<T> {
    fun get(): T
}

/** What the parts give: a ValueSupplier part gives its get(), any other part is itself. */
fun valuesOf(vararg parts: Any?): List<Any?> = parts.map { if (it is ValueSupplier<*>) it.get() else it }
