/*
 * Memberless type; ChainedFuture keeps one as its completer.
 */
package concurrent

class ResultCompleter
