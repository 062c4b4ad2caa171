/*
 * Enum singleton supplier; every get() builds a fresh single-thread Executor.
 */
package transport

import inject.ValueSupplier
import java.util.concurrent.Executor
import java.util.concurrent.Executors

enum class SharedSource : ValueSupplier<Executor> {
    INSTANCE;

    override fun get(): Executor = Executors.newSingleThreadExecutor()
}
