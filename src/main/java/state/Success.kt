/*
 * Outcome of a block that returned, compared and hashed by its result.
 */
package state

class Ok<out T> (
  val result: T
) : Outcome() {

  override fun equals(other: Any?) =
    (this === other) || (other is Ok<*> && result == other.result)

  override fun hashCode() = result?.hashCode() ?: 0

  override fun toString() =
    "Ok(result=$result)"

}
