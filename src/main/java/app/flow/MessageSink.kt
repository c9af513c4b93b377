package app.flow

interface MessageSink {
    /**
     * @param title   Title to send (optional)
     * @param message Message to send
     */
    fun send(title: CharSequence?, message: CharSequence)
}
