/*
 * Exposes one integer identifier for a theme style as a constant.
 */
package app.resources;

public final class StyleResources {
    public static final int themeStyle = 2131952536;
}
