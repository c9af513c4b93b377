/*
 * Holds two constant arrays of integer attribute identifiers and named positions into them. The
 * first two index constants select entries of the two-element array, and the other seven select
 * entries of the seven-element array, so each index stays within its own array.
 */
package app.resources;

public final class AttributeResources {

    // Indices into ICAProgressBar
    public static final int firstIndex = 0;
    public static final int secondIndex = 1;
    // Indices into IcaShadowView
    public static final int thirdIndex = 0;
    /**
     * These restart at zero because they index the second array rather than continuing from the
     * first.
     */
    public static final int fourthIndex = 1;
    public static final int fifthIndex = 2;
    public static final int sixthIndex = 3;
    public static final int seventhIndex = 4;
    public static final int eighthIndex = 5;
    public static final int ninthIndex = 6;

    public static final int[] ICAProgressBar = new int[] {
        2130969074,
        2130969446
    };

    public static final int[] IcaShadowView = new int[] {
        16842931,
        2130969084,
        2130969085,
        2130969086,
        2130969131,
        2130969140,
        2130969141
    };
}
