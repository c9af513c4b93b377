/*
 * Unchecked base error; the no-argument form uses a fixed default message.
 */
package error;

public class BaseError extends RuntimeException {

	public BaseError(String message) {
		super(message);
	}

	public BaseError() {
		super("Något har blivit fel");
	}
}
