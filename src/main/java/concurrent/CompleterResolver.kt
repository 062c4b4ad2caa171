/*
 * Contract that accepts a ResultCompleter and returns an object of the implementer's choosing.
 */
package concurrent

interface CompleterResolver {
    fun attachCompleter(completer: ResultCompleter): Any
}
