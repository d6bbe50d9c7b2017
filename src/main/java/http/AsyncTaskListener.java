/*
 * Receives the TaskResult of a finished request, whether it succeeded or failed.
 */
package http;

public interface AsyncTaskListener {
    void onComplete(TaskResult taskResult);
}
