/*
 * Holds a default attribute value and a one-element array of attribute resource ids.
 */
package app.resource.ids;

public final class AttrIds {
    public static final int attrDefault = 0;
    public static final int[] attrIds = {2130969065};
}
