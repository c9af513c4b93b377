/*
 * A BaseError subtype set apart only by its type; the message passes straight through.
 */
package error;

public class FailureError extends BaseError {
	public FailureError(String message) {
		super(message);
	}
}
