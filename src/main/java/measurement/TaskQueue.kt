package measurement

import java.util.concurrent.Executor

/** The Executor that the handlers set with this queue run on. */
class TaskQueue(val executor: Executor)
