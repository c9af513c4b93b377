/*
 * Holds a single layout resource id as a compile-time constant.
 */
package app.res;

public final class LayoutIds {

    public final static int layoutId = 2131362466;
}
