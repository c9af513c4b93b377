/*
 * Chainable setters for a label, a colour and a start margin.
 */
package app.ui.models;

public interface DividerViewModelBuilder {

     DividerViewModelBuilder setLabel(CharSequence label);

     DividerViewModelBuilder setColor(int color);

     DividerViewModelBuilder setMarginStart(int marginStart);
 
}
