/*
 * Holds an EpoxyRecyclerView and a toolbar as an abstract data binding type whose concrete
 * subclass supplies both views through this constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {
    public final EpoxyRecyclerView epoxyRecyclerView;

    public final Toolbar toolbar;

    protected RecyclerToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EpoxyRecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        // The field is named epoxyRecyclerView while the constructor parameter is recyclerView;
        // they hold the same view.
        this.epoxyRecyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
