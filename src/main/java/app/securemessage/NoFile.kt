package app.securemessage

/**
 * The attachment is uploaded: render shows the file row with its remove button.
 */
object NoFile : SecureMessageState()
