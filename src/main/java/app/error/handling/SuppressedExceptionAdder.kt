package app.error.handling

class SuppressedExceptionAdder : kotlin.internal.PlatformImplementations() {

    /**
     * Passing the same throwable as both arguments throws IllegalArgumentException.
     */
    override fun a(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }

}
