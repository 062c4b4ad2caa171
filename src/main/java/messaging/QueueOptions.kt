/*
 * Memberless options passed when a task queue is created.
 */
package messaging

class QueueOptions
