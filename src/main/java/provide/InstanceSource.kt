/*
 * ValueSupplier subtype adding no members of its own.
 */
package provide

import inject.ValueSupplier

interface InstanceSource<T> : ValueSupplier<T>
