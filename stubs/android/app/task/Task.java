// Stands in for the collector SDK's task base class (not in the tree): TaskExecutor runs only Tasks.
package app.task;

public abstract class Task implements Runnable {
}
