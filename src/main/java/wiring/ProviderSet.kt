/*
 * Late-set provider slots; each must be assigned before reading, or Kotlin throws.
 */
package wiring

import inject.ValueSupplier

class ProviderSet {
    lateinit var sharedProvider: ValueSupplier<*>
    lateinit var boundProvider: ValueSupplier<*>
    lateinit var tripleHolder: ValueSupplier<*>
    lateinit var combinedProvider: ValueSupplier<*>
    lateinit var auxiliaryProvider: ValueSupplier<*>
}
