/*
 * Sealed result of a run block, either Ok or Thrown.
 */
package state

sealed class Outcome
