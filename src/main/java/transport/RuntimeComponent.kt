/*
 * Bag of providers set after construction; reading any before assignment throws
 * UninitializedPropertyAccessException, so every field must be filled first.
 */
package transport

import inject.ValueFactory
import inject.ValueSupplier
import wrappers.ObjectWrapper

class RuntimeComponent {
    lateinit var singletonProvider: ValueSupplier<*>
    lateinit var contextFactory: ValueFactory<*>
    lateinit var contextBoundProvider: ValueSupplier<*>
    lateinit var contextWrapper: ObjectWrapper
    lateinit var combinedProvider: ValueSupplier<*>
    lateinit var rootProvider: ValueSupplier<*>
}
