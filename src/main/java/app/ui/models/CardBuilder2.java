package app.ui.models;

/**
 * Setters return the builder so that calls can be chained.
 */
public interface CardBuilder2 {

     CardBuilder2 setLabel(CharSequence label);

     CardBuilder2 setMarginStart(int marginStart);
 
}
