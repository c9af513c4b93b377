package i5;

/**
 * A polynomial over a GaloisField, coefficients from the highest degree down; GaloisField builds
 * its zero, one and monomials as these.
 */
final class GaloisPolynomial {

  private final GaloisField field;
  private final int[] coefficients;

  GaloisPolynomial(GaloisField field, int[] coefficients) {
    this.field = field;
    this.coefficients = coefficients;
  }
}
