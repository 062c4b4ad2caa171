/*
 * Single-method contract for anything whose resources are released by close().
 */
package app.bridge

interface CloseableHandle {
    fun close()
}
