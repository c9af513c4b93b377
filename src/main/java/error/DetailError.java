/*
 * Unchecked error with a detail string; it extends RuntimeException directly, not BaseError.
 */
package error;

public class DetailError extends RuntimeException {

  private final String detail;

  public DetailError(String message, String detail) {
	  super(message);
      this.detail = detail;
  }

  public String getDetail() {
      return detail;
  }
}
