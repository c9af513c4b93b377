/*
 * Outcome of a block that threw, compared and hashed by the wrapped throwable.
 */
package state

class Thrown (
  val throwable: Throwable
) : Outcome() {

  override fun equals(other: Any?) =
    (this === other) || (other is Thrown && throwable == other.throwable)

  override fun hashCode() = throwable.hashCode()

  override fun toString() =
    "Thrown(throwable=$throwable)"

}
