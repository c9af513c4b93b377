/*
 * Overrides the Kotlin platform hook so addSuppressed delegates directly to
 * Throwable.addSuppressed.
 */
package app.error.handling

class SuppressedExceptionAdder : kotlin.internal.PlatformImplementations() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }

}
