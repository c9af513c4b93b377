/*
 * Two-state outcome of an operation: success or failure.
 */
package app.flow

enum class OperationResult { SUCCESS, FAIL }
