package app.error.handling

class SuppressedExceptionAdder : a9.a_2() {

    /**
     * Passing the same throwable as both arguments throws IllegalArgumentException.
     */
    override fun a(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }

}
