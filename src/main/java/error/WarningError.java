/*
 * A BaseError subtype set apart only by its type; the message passes straight through.
 */
package error;

public class WarningError extends BaseError {
	public WarningError(String message) {
		super(message);
	}
}
