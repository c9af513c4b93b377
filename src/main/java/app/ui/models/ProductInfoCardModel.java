/*
 * Holds a card's title, description, button text and selection callback, and writes them onto a
 * CongratulatoryCardView built in code at full width and wrapped height. Each setter returns the
 * model for chaining. bind copies all four values onto the view, and unbind drops the callback
 * when the view is released. equals and hashCode decide whether a changed model needs the view
 * bound again.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Epoxy model of a product card: title, description and one button (CongratulatoryCardView). */
public class ProductInfoCardModel extends EpoxyModel<CongratulatoryCardView> {
    private CharSequence title = "";
    private CharSequence description = "";
    private CharSequence cardButtonText = "";
    /**
     * Only whether this is null takes part in equals, so replacing one callback with another does
     * not, on its own, make two models differ.
     */
    private Function0<Unit> onCardSelected;

    public ProductInfoCardModel setId(CharSequence id) {
        super.id(id);
        return this;
    }

    public ProductInfoCardModel setTitle(CharSequence title) {
        // onMutation lets Epoxy check that the model is not changed after it has been added to a
        // controller, so it runs before the field is written.
        onMutation();
        this.title = title;
        return this;
    }

    public ProductInfoCardModel setDescription(CharSequence description) {
        onMutation();
        this.description = description;
        return this;
    }

    public ProductInfoCardModel setCardButtonText(CharSequence cardButtonText) {
        onMutation();
        this.cardButtonText = cardButtonText;
        return this;
    }

    public ProductInfoCardModel setOnCardSelected(Function0<Unit> onCardSelected) {
        onMutation();
        this.onCardSelected = onCardSelected;
        return this;
    }

    @Override
    public CongratulatoryCardView buildView(ViewGroup parent) {
        CongratulatoryCardView view = new CongratulatoryCardView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void bind(CongratulatoryCardView view) {
        super.bind(view);
        view.setTitle(title);
        view.setDescription(description);
        view.setCardButtonText(cardButtonText);
        view.setOnCardSelected(onCardSelected);
    }

    @Override
    public void unbind(CongratulatoryCardView view) {
        super.unbind(view);
        // Clearing the callback keeps a recycled view from invoking this model's callback until a
        // model binds it again.
        view.setOnCardSelected(null);
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ProductInfoCardModel) || !super.equals(o)) return false;
        ProductInfoCardModel that = (ProductInfoCardModel) o;
        // The texts are compared as plain strings, so two titles that differ only in styling spans
        // count as equal.
        return title.toString().equals(that.title.toString()) && description.toString().equals(that.description.toString())
            && cardButtonText.toString().equals(that.cardButtonText.toString()) && (onCardSelected == null) == (that.onCardSelected == null);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * (31 * super.hashCode() + title.toString().hashCode()) + description.toString().hashCode()) + cardButtonText.toString().hashCode();
    }
}
