/*
 * Abstract data-binding base for an edit screen layout. It exposes typed references to labels,
 * buttons, a check box, a link view and a constraint Group, and carries one presenter variable of
 * type MelmeVikViewModel. inflate creates the binding with no parent and without attaching,
 * through ViewDataBinding.inflateInternal. The presenter is read via getPresenter from mPresenter,
 * while setPresenter is abstract and left to a concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.melmevik.MelmeVikViewModel;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankCheckBox;
import se.velvivio.ui.util.ICABankTextView;
import se.velvivio.ui.view.ICAEditableLabelTextView;
import se.velvivio.ui.view.ICAExternalLinkView;
import se.velvivio.ui.view.ICASelectableLabelTextView;

public abstract class MelmeVikEditBinding extends ViewDataBinding {

    @NonNull
    public final ICAEditableLabelTextView editableLabel;

    @NonNull
    public final ICABankButton primaryButton;

    @NonNull
    public final ICASelectableLabelTextView selectableLabel;

    @NonNull
    public final ICASelectableLabelTextView secondSelectableLabel;

    /**
     * Holds the Group passed as cancelGroup. A ConstraintLayout Group applies visibility to all
     * the views it references at once.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final ICABankTextView descriptionText;

    @NonNull
    public final ICABankTextView infoText;

    @NonNull
    public final ICABankButton callButton;

    @NonNull
    public final ICABankButton cancelButton;

    @NonNull
    public final ICABankCheckBox checkBox;

    @NonNull
    public final ICAExternalLinkView externalLinkView;

    /**
     * Backing field for the presenter variable. Nothing here assigns it, so it stays null until
     * set elsewhere and getPresenter can return null.
     */
    protected MelmeVikViewModel mPresenter;

    public MelmeVikViewModel getPresenter() {
        return mPresenter;
    }

    /**
     * Parameters map one-to-one onto the public fields, except cancelGroup, which is stored as
     * group.
     */
    protected MelmeVikEditBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ICAEditableLabelTextView editableLabel, ICABankButton primaryButton,
        ICASelectableLabelTextView selectableLabel, ICASelectableLabelTextView secondSelectableLabel,
        Group cancelGroup, ICABankTextView descriptionText, ICABankTextView infoText,
        ICABankButton callButton, ICABankButton cancelButton, ICABankCheckBox checkBox,
        ICAExternalLinkView externalLinkView
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.editableLabel = editableLabel;
        this.primaryButton = primaryButton;
        this.selectableLabel = selectableLabel;
        this.secondSelectableLabel = secondSelectableLabel;
        this.group = cancelGroup;
        this.descriptionText = descriptionText;
        this.infoText = infoText;
        this.callButton = callButton;
        this.cancelButton = cancelButton;
        this.checkBox = checkBox;
        this.externalLinkView = externalLinkView;
    }

    @NonNull
    @Deprecated
    public static MelmeVikEditBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given and attach is false, so the returned root gets no layout parameters
        // from a parent and must be added by the caller.
        return (MelmeVikEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_electronic_invoice_edit, null, false, component);
    }

    @NonNull
    public static MelmeVikEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public abstract void setPresenter(@Nullable MelmeVikViewModel presenter);

}
