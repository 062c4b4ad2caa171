/*
 * of() wraps any supplier once; the first get() fills the value under the lock and later calls
 * read it without locking.
 */
package inject

/** Calls its supplier once, thread-safely, and then keeps the value. */
class Memoizer<T> private constructor(private var supplier: ValueSupplier<T>?) : ValueSupplier<T> {
    @Volatile
    private var value: Any? = UNSET

    override fun get(): T {
        if (value === UNSET) {
            synchronized(this) {
                if (value === UNSET) {
                    value = supplier!!.get()
                    // Dropping the supplier frees it after its single use.
                    supplier = null
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    companion object {
        /**
         * Sentinel instead of null, so a null result is cached too.
         */
        private val UNSET = Any()

        fun <T> of(supplier: ValueSupplier<T>): ValueSupplier<T> = supplier as? Memoizer<T> ?: Memoizer(supplier)
    }
}
