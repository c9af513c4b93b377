/*
 * Chainable builder contract setting an id label and an AppSettings icon.
 */
package app.ui.models;

import app.accountsettings.AppSettings;

public interface IconTitleBuilder {
    public IconTitleBuilder withId(CharSequence label);
    public IconTitleBuilder setIcon(AppSettings icon);
}
