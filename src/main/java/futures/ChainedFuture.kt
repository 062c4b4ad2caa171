/*
 * Mutable slot for one ResultCompleter, null until one is attached.
 */
package futures

import concurrent.ResultCompleter

class ChainedFuture {
    var completer: ResultCompleter? = null
}
