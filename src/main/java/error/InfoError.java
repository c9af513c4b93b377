/*
 * A BaseError subtype set apart only by its type; the message passes straight through.
 */
package error;

public class InfoError extends BaseError {
	public InfoError(String message) {
		super(message);
	}
}
