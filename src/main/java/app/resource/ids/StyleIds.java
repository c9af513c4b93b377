/*
 * Holds a single style resource id as a compile-time integer constant.
 */
package app.resource.ids;

public final class StyleIds {
    public static final int styleId = 2131558853;
}
