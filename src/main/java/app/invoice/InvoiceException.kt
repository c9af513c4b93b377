/*
 * A RuntimeException subclass that carries only a caller-supplied message.
 */
package app.invoice

class InvoiceException(message: String) : RuntimeException(message)
