/*
 * Callback contract for reporting a task's start, its progress against a total, and its end.
 */
package app.service

interface ProgressListener {
    fun onStart()
    fun onProgress(progress: Long, total: Long)
    fun onEnd()
}
