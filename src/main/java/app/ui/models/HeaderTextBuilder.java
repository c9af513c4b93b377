/*
 * Declares a chainable builder whose title and subtitle setters each return the builder.
 */
package app.ui.models;

public interface HeaderTextBuilder {
    HeaderTextBuilder setTitle(CharSequence title);
    HeaderTextBuilder setSubTitle(CharSequence subTitle);
}
