/*
 * Builds finite fields of characteristic two from a primitive polynomial, precomputing power and
 * log tables so multiplication, inverse and log become table lookups. Addition and subtraction are
 * both XOR. The field also supplies zero, one and monomial polynomials of its own. FIELD_64 and
 * FIELD_256 are the only instances kept in fields.
 */
package i5;

public final class GaloisField {

  /**
   * 2^6 + 2 + 1 polynomial x^6.
   */
  public static final GaloisField FIELD_64;

  /**
   * 2^8 + 2^4 + 2^3 + 2^2 + 1 polynomial x^8.
   */
  public static final GaloisField FIELD_256;

  static {
    new GaloisField(0x1069, 4096, 1);
    new GaloisField(0x409, 1024, 1);
    FIELD_64 = new GaloisField(0x43, 64, 1);
    new GaloisField(0x13, 16, 1);
    FIELD_256 = new GaloisField(0x11D, 256, 0);
    new GaloisField(0x12D, 256, 1);
  }

  private final int size;
  private final int generatorBase;

  /**
   * Powers of the generator, indexed by exponent.
   */
  private final int[] expTable;

  /**
   * Exponent of each non-zero field element.
   */

  private final int[] logTable;
  private final GaloisPolynomial zero;
  private final GaloisPolynomial one;
  private final int primitivePolynomial;

  public GaloisField(int primitivePolynomial, int size, int generatorBase) {
    this.primitivePolynomial = primitivePolynomial;
    this.size = size;
    this.generatorBase = generatorBase;
    this.expTable = new int[size];
    this.logTable = new int[size];
    int x = 1;
    for (int i = 0; i < size; i++) {
      expTable[i] = x;
      x = x * 2;

      if (x >= size) {
        // Reduces on overflow: in GF(16) with 0x13, x = 8 doubles to 16, and (16 ^ 0x13) & 15
        // gives 3.
        x = (x ^ primitivePolynomial) & (size - 1);
      }
    }
    // Stopping at size - 2 keeps logTable[1] at 0; logTable[0] is never set, and log and inverse
    // reject 0.
    for (int i = 0; i < size - 1; i++) {
      logTable[expTable[i]] = i;
    }

    this.zero = new GaloisPolynomial(this, new int[]{0});
    this.one = new GaloisPolynomial(this, new int[]{1});
  }

  static int addOrSubtract(int a, int b) {
    return a ^ b;
  }

  GaloisPolynomial buildMonomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    if (coefficient == 0) {
      return zero;
    }
    // The coefficient goes at index 0 of an array of degree + 1 entries; the rest stay zero.
    int[] coefficients = new int[degree + 1];
    coefficients[0] = coefficient;
    return new GaloisPolynomial(this, coefficients);
  }

  int exp(int a) {
    return expTable[a];
  }

  public int getGeneratorBase() {
    return generatorBase;
  }

  GaloisPolynomial getOne() {
    return one;
  }

  public int getSize() {
    return size;
  }

  GaloisPolynomial getZero() {
    return zero;
  }

  int inverse(int a) {
    if (a == 0) {
      throw new ArithmeticException();
    }
    // Since log(a) + (size - 1 - log(a)) = size - 1, which is 0 modulo the group order, the
    // product with a is 1; in GF(16), a = 2 (log 1) gives expTable[14].
    return expTable[size - logTable[a] - 1];
  }

  int log(int a) {
    if (a == 0) {
      throw new IllegalArgumentException();
    }
    return logTable[a];
  }

  int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    // Exponents add modulo size - 1, the order of the non-zero elements, so the index stays below
    // size - 1.
    return expTable[(logTable[a] + logTable[b]) % (size - 1)];
  }

  @Override public String toString() {
    return "GF(0x" + Integer.toHexString(primitivePolynomial) + ',' + size + ')';
  }
}
