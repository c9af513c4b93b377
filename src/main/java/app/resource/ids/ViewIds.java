/*
 * Holds four view resource ids as compile-time integer constants, named one through four.
 */
package app.resource.ids;

public final class ViewIds {
    public static final int viewIdFour = 2131363209;
    public static final int viewIdOne = 2131362252;
    public static final int viewIdThree = 2131362255;
    public static final int viewIdTwo = 2131362253;
}
