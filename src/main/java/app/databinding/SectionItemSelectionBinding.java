/*
 * Abstract data-binding base for a selectable item layout that shows a title, a description and a
 * check box. Its inflate methods hand the layout id, the optional parent and the attach flag to
 * ViewDataBinding.inflateInternal. The plain inflate uses DataBindingUtil's default component, and
 * the created binding is cast to this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankCheckBox;
import se.velvivio.ui.util.ICABankTextView;

public abstract class SectionItemSelectionBinding extends ViewDataBinding {

    @NonNull
    public final ICABankTextView titleText;

    @NonNull
    public final ICABankTextView descriptionText;

    @NonNull
    public final ICABankCheckBox selectionCheckBox;

    /**
     * The constructor takes the root's views in layout order, and the public fields are assigned
     * only after super has run.
     */
    protected SectionItemSelectionBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View eventHorizontalSpacer, Guideline guideline, ICABankTextView titleText,
        ICABankTextView descriptionText, ICABankCheckBox selectionCheckBox
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.selectionCheckBox = selectionCheckBox;
    }

    @NonNull
    @Deprecated
    public static SectionItemSelectionBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // When attachToRoot is true, root must be non-null so the inflated view can be added to
        // it.
        return (SectionItemSelectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.section_item_selection_view, root, attachToRoot, component);
    }

    @NonNull
    public static SectionItemSelectionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil and is null until one is set.
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
