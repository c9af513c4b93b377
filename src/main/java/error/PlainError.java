/*
 * A BaseError subtype set apart only by its type; the message passes straight through.
 */
package error;

public class PlainError extends BaseError {
	public PlainError(String message) {
		super(message);
	}
}
