package app.task;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

import app.collector.SasCollector;

import app.logging.Logger;

/**
 * Background task executor.  Dispatches various operations but ensures they are executed in
 * a synchronized FIFO manner.
 */
public class TaskExecutor extends ScheduledThreadPoolExecutor implements RejectedExecutionHandler {
  // CLASS PRIVATE ATTRIBUTES
  private final String TAG = TaskExecutor.class.getSimpleName();


  // OBJECT PRIVATE ATTRIBUTES
  private Queue<Runnable> deferredTasks;


  /**
   * Constructor.  Uses a core pool size of one.
   */
  public TaskExecutor() {
    // One core thread, so tasks run one at a time in submission order.
    super(1);
    deferredTasks = new ConcurrentLinkedQueue<>();
    setRejectedExecutionHandler(this);
  }

  /**
   * Execute the task, or defer it if the session is invalid
   * @param task the task to execute
   * @param defer whether the task waits for an established session
   */
  public void executeOrDefer(Runnable task, boolean defer) {

    // Determine if this task should be executed now
    if (defer && SasCollector.getInstance().getSession().getCurrentSessionId() == null) {
      Logger.warn(TAG, "Session not yet established, deferring execution of %s",
          task.getClass().getSimpleName());
      // Deferred tasks run only from afterExecute, so they wait until some other task finishes
      // while a session exists.
      deferredTasks.add(task);
    } else {
      execute(task);
    }
  }

  @Override
  protected void afterExecute(Runnable r, Throwable t) {
    // Execute any deferred tasks if the session is in a valid state
    if (deferredTasks.size() > 0 && SasCollector.getInstance().getSession().getCurrentSessionId() != null) {
      Logger.debug(TAG, "Session is established, executing %d deferred tasks", deferredTasks.size());
      Runnable task;
      while ((task = deferredTasks.poll()) != null) {
        // Passes through execute, so deferred tasks are filtered by the Task check like any other
        // submission.
        this.execute(task);
      }
    }
    super.afterExecute(r, t);
  }

  @Override
  public void execute(Runnable task) {
    // Only Task subclasses reach the pool; any other runnable is logged and dropped.
    if (!(task instanceof Task)) {
      Logger.error(TAG, "Unrecognized task class: " + task.getClass().getName());
      return;
    }

    Logger.debug(TAG, "Executing " + task.getClass().getName());
    super.execute(task);
  }

  @Override
  public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
    // Rejected tasks, for example after shutdown, are only logged and then discarded.
    Logger.error(TAG, "Execution rejection for " + r.getClass().getName());
  }

}
