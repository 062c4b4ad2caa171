/*
 * InstanceSource that returns the same given value on every get().
 */
package inject

import provide.InstanceSource

class ValueFactory<T>(private val value: T) : InstanceSource<T> {
    override fun get(): T = value
}
