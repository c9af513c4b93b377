/*
 * Binds two texts, a month label and a time-left label, onto a MonthTimeLeftView that it creates
 * in code at full width. Callers set both texts through chained setters before the model is added
 * to an EpoxyController. addTo records the model's state at that point, and the pre- and post-bind
 * hooks check that the state has not changed since. When a view is rebound, the two-argument bind
 * compares against the previously bound model and pushes only the text that differs.
 */
package app.mimerio;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class BonusWheelViewModel extends EpoxyModel<MonthTimeLeftView> implements GeneratedModel<MonthTimeLeftView> {
  private OnModelBoundListener<BonusWheelViewModel, MonthTimeLeftView> boundListener;

  private OnModelUnboundListener<BonusWheelViewModel, MonthTimeLeftView> detachedListener;

  private OnModelVisibilityStateChangedListener<BonusWheelViewModel, MonthTimeLeftView> visibilityChangedListener;

  private OnModelVisibilityChangedListener<BonusWheelViewModel, MonthTimeLeftView> visibilityStateListener;

  /**
   * Held in StringAttributeData so bind can resolve it against the view's Context. The field is
   * never reassigned, since the setters call setValue on it, so the null checks in bind and equals
   * always take the equals branch.
   */
  private StringAttributeData monthText = new StringAttributeData(null);

  private StringAttributeData timeLeftText = new StringAttributeData(null);

  @Override
  public void bind(MonthTimeLeftView object) {
    super.bind(object);
    // The full bind pushes both texts no matter what the view currently shows.
    object.setTimeLeftText(timeLeftText.toString(object.getContext()));
    object.setMonthText(monthText.toString(object.getContext()));
  }

  // Only re-applies the texts that differ from the previously bound model.
  @Override
  public void bind(MonthTimeLeftView object, EpoxyModel<?> previousModel) {
    // A previous model of another type says nothing about what the view holds, so every attribute
    // is bound from scratch.
    if (!(previousModel instanceof BonusWheelViewModel)) {
      bind(object);
      return;
    }
    BonusWheelViewModel that = (BonusWheelViewModel) previousModel;
    super.bind(object);
    // Example: the previous model had month "May" and time left "3 days", and this one has "May"
    // and "2 days". Only setTimeLeftText runs, and the month text on the view is left alone.
    if ((timeLeftText != null ? !timeLeftText.equals(that.timeLeftText) : that.timeLeftText != null)) {
      object.setTimeLeftText(timeLeftText.toString(object.getContext()));
    }
    if ((monthText != null ? !monthText.equals(that.monthText) : that.monthText != null)) {
      object.setMonthText(monthText.toString(object.getContext()));
    }
  }

  @Override
  public MonthTimeLeftView buildView(ViewGroup parent) {
    MonthTimeLeftView view = new MonthTimeLeftView(parent.getContext());
    // Width matches the parent and height wraps the content, so the row spans the full list width.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePostBind(final MonthTimeLeftView object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // The listener runs first. The check then compares the current hashCode with the value saved
    // in addTo, so a listener or bind that changes a text is reported as a change made during
    // bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MonthTimeLeftView viewToBind,
      final int relativePosition) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", relativePosition);
  }

  @Override
  public BonusWheelViewModel id(long id) {
    super.id(id);
    return this;
  }

  public BonusWheelViewModel setIdString(CharSequence charsequence) {
    super.id(charsequence);
    return this;
  }

  public BonusWheelViewModel setMonthText(CharSequence monthText) {
    // Called before the value changes so Epoxy can flag a setter that is used after the model was
    // added to a controller.
    onMutation();
    this.monthText.setValue(monthText);
    return this;
  }

  public BonusWheelViewModel setTimeLeftText(CharSequence timeLeftText) {
    onMutation();
    this.timeLeftText.setValue(timeLeftText);
    return this;
  }

  @Override
  public void unbind(MonthTimeLeftView object) {
    super.unbind(object);
    if (detachedListener != null) {
      detachedListener.onModelUnbound(this, object);
    }
  }

  @Override
  protected int getDefaultLayout() {
    // Views come only from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Saves the state that handlePreBind and handlePostBind later check against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BonusWheelViewModel)) {
      return false;
    }
    // The base comparison covers model state such as the id before this class's own attributes are
    // compared.
    if (!super.equals(o)) {
      return false;
    }
    BonusWheelViewModel that = (BonusWheelViewModel) o;
    // Listeners count only by presence, not by identity, so two models holding different listener
    // instances can still be equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((detachedListener == null) != (that.detachedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((monthText != null ? !monthText.equals(that.monthText) : that.monthText != null)) {
      return false;
    }
    if ((timeLeftText != null ? !timeLeftText.equals(that.timeLeftText) : that.timeLeftText != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Uses the same presence rule as equals, so equal models hash alike. With no listener set and
    // a base hash h, these four steps give h*923521 (31^4), wrapping on int overflow, before the
    // texts are mixed in.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (detachedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (monthText != null ? monthText.hashCode() : 0);
    result = 31 * result + (timeLeftText != null ? timeLeftText.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BonusWheelViewModel_{"
        + "monthText_StringAttributeData=" + monthText
        + ", timeLeftText_StringAttributeData=" + timeLeftText
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Fills every column of a grid row. With 3 spans it returns 3.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Returns 0 rather than a layout id, because getDefaultLayout throws.
    return 0;
  }
}
