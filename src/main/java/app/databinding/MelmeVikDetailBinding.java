/*
 * Keeps the invoice detail screen in step with a MelmeVikViewModel presenter through ten LiveData
 * sources. Values flow one way into labels, two groups, a check box and a call button, and two
 * inverse listeners write user edits back. A LiveData change reaches onFieldChange, which sets one
 * dirty bit and requests a rebind; setPresenter and invalidateAll set bits of their own.
 * executeBindings snapshots and clears the flags under the lock, re-reads and re-registers only
 * the sources whose masks match, and derives branch bits. It then updates only the views whose
 * masks are dirty. The call button text depends on both the invoice and the recipient
 * confirmation.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.joda.time.LocalDate;

import app.binding.EditableLabelBindings;
import app.common.AccountFormatter;
import se.velvivio.R;
import se.velvivio.api.domain.Account;
import se.velvivio.api.domain.MelmeVik;

/**
 * Binds an MelmeVikViewModel presenter to the invoice detail views. Each LiveData the
 * presenter exposes is observed under a local field id from 0 to 9, and a change sets one dirty
 * bit. executeBindings then refreshes only the views whose bits are set.
 */
public class MelmeVikDetailBinding extends MelmeVikEditBinding {

    /**
     * There are no included layouts, so mapBindings resolves only the tagged views and the three
     * ids below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 10 to 12 are found by id; slots 0 to 9 come from the layout's binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(se.velvivio.R.id.terms_link, 10);
        sViewsWithIds.put(se.velvivio.R.id.show_invoice, 11);
        sViewsWithIds.put(se.velvivio.R.id.delete, 12);
    }
    /**
     * Root view, held in slot 0 of the bindings array.
     */
    private final ScrollView scrollView;
    /**
     * Second group, held in slot 9. Its visibility follows whether an invoice is present.
     */
    private final androidx.constraintlayout.widget.Group detailsGroup;
    /**
     * Bits 0x1 to 0x200 are the ten LiveData sources in local field order, 0x400 is a new
     * presenter and 0x800 a full invalidation. Higher bits are only ever set on the local copy
     * inside executeBindings. The field starts at -1, so a binding is pending until invalidateAll
     * replaces it with 0x800.
     */
    private long mDirtyFlags = -1L;

    public MelmeVikDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 slots: the root, nine other tagged views and the three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MelmeVikDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of LiveData local fields observed. The casts follow the parameter order
        // of the MelmeVikEditBinding constructor.
        super(bindingComponent, root, 10
                , (se.velvivio.ui.view.ICAEditableLabelTextView) bindings[3]
                , (se.velvivio.ui.util.ICABankButton) bindings[12]
                , (se.velvivio.ui.view.ICASelectableLabelTextView) bindings[4]
                , (se.velvivio.ui.view.ICASelectableLabelTextView) bindings[5]
                , (androidx.constraintlayout.widget.Group) bindings[8]
                , (se.velvivio.ui.util.ICABankTextView) bindings[1]
                , (se.velvivio.ui.util.ICABankTextView) bindings[2]
                , (se.velvivio.ui.util.ICABankButton) bindings[7]
                , (se.velvivio.ui.util.ICABankButton) bindings[11]
                , (se.velvivio.ui.util.ICABankCheckBox) bindings[6]
                , (se.velvivio.ui.view.ICAExternalLinkView) bindings[10]
        );
        // Clears the binding tags on the ten tagged views, root included, after mapBindings has
        // read them. The views found by id are not touched.
        this.editableLabel.setTag(null);
        this.selectableLabel.setTag(null);
        this.secondSelectableLabel.setTag(null);
        this.group.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.detailsGroup = (androidx.constraintlayout.widget.Group) bindings[9];
        this.detailsGroup.setTag(null);
        this.descriptionText.setTag(null);
        this.infoText.setTag(null);
        this.callButton.setTag(null);
        this.checkBox.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the full-invalidation bit so the first executeBindings runs every section.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 is in every source mask, so every section is recomputed. The two inverse
            // listeners are attached only under this bit.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateLiveDataRegistration, and
        // each cast matches the type registered in that slot.
        switch (localFieldId) {
            case 0: {
                return onAmountChangeableChanged((LiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return onRecipientConfirmedChanged((LiveData<Boolean>) object, fieldId);
            }
            case 2: {
                return onRecipientConfirmationCheckedChanged((MutableLiveData<Boolean>) object, fieldId);
            }
            case 3: {
                return onCanSaveChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            }
            case 4: {
                return onDueDateChanged((LiveData<LocalDate>) object, fieldId);
            }
            case 5: {
                return onRecipientAccountNumberChanged((LiveData<String>) object, fieldId);
            }
            case 6: {
                return onInvoiceChanged((LiveData<MelmeVik>) object, fieldId);
            }
            case 7: {
                return onRecipientNameChanged((LiveData<String>) object, fieldId);
            }
            case 8: {
                return onRecipientNameChangedFlag((MutableLiveData<String>) object, fieldId);
            }
            case 9: {
                return onAccountChanged((LiveData<Account>) object, fieldId);
            }
        }
        // Unknown slots are ignored and report no change.
        return false;
    }
    private boolean onAmountChangeableChanged(LiveData<Boolean> AmountChangeable, int fieldId) {
        // A LiveData observer reports field id 0 for a value change. For any other id the flags
        // stay unchanged and false is returned.
        if (fieldId == 0) {
            synchronized (this) {
                // OR-ing under the lock lets several changes collect before the rebind runs. A
                // repeated change to the same source just sets the same bit again.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onRecipientConfirmedChanged(LiveData<Boolean> RecipientConfirmed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onRecipientConfirmationCheckedChanged(MutableLiveData<Boolean> RecipientConfirmationChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onCanSaveChanged(androidx.lifecycle.LiveData<Boolean> CanSave, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onDueDateChanged(LiveData<LocalDate> DueDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onRecipientAccountNumberChanged(LiveData<String> RecipientAccountNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onInvoiceChanged(LiveData<MelmeVik> Invoice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onRecipientNameChanged(LiveData<String> Name, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 8, which executeBindings registers for presenter.amountField. Its bit, 0x100,
     * drives the editable label's text.
     */
    private boolean onRecipientNameChangedFlag(MutableLiveData<String> RecipientNameChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onAccountChanged(LiveData<Account> Account, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(se.velvivio.ui.melmevik.MelmeVikViewModel Presenter) {
        // The presenter field is inherited. The inverse listeners read it when they fire, not when
        // they are attached.
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x400 is in every source mask, so a new presenter causes all ten LiveData sources to
            // be re-read and re-registered.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(1);
        // Schedules executeBindings instead of running it immediately.
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        // Takes the flags and clears them in one locked step. A change that arrives during binding
        // therefore sets a fresh bit and triggers another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts as null, false or 0. A section that does not run leaves its defaults,
        // and they are not applied because the matching view update uses the same mask.
        androidx.lifecycle.LiveData<java.lang.Boolean> presenterValue = null;
        java.lang.Boolean presenterValue1 = null;
        boolean presenterValueUnboxed = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> presenterRecipientConfirmed = null;
        java.lang.Boolean presenterRecipientConfirmedValue = null;
        boolean presenterRecipientConfirmedValueUnboxed = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> presenterRecipientConfirmationChecked = null;
        java.lang.Boolean presenterRecipientConfirmationCheckedValue = null;
        boolean presenterRecipientConfirmationCheckedValueUnboxed = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> presenterCanSave = null;
        java.lang.Boolean presenterCanSaveValue = null;
        boolean presenterCanSaveValueUnboxed = false;
        androidx.lifecycle.LiveData<org.joda.time.LocalDate> presenterDueDate = null;
        org.joda.time.LocalDate presenterDueDateValue = null;
        java.lang.String presenterDueDateValueToString = null;
        androidx.lifecycle.LiveData<java.lang.String> presenterRecipientAccountNumber = null;
        java.lang.String presenterRecipientAccountNumberValue = null;
        androidx.lifecycle.LiveData<se.velvivio.api.domain.MelmeVik> presenterInvoice = null;
        se.velvivio.api.domain.MelmeVik presenterInvoiceValue = null;
        boolean presenterInvoiceGetValueJavaLangObjectNull = false;
        boolean presenterInvoiceGetValueJavaLangObjectNullUnboxed = false;
        androidx.lifecycle.LiveData<java.lang.String> presenterRecipientName = null;
        java.lang.String presenterRecipientNameValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> presenterAmountField = null;
        java.lang.String presenterFieldText = null;
        androidx.lifecycle.LiveData<se.velvivio.api.domain.Account> presenterAccount = null;
        se.velvivio.api.domain.Account presenterAccountValue = null;
        java.lang.String accountFormatterPresenterAccountValueToString = null;
        java.lang.String callButtonResourcesGetStringPresenterRecipientConfirmedValueUnboxedRStringAcceptCallButtonResourcesGetStringRStringSign = null;
        int groupVISIBLEGONE = 0;
        int detailsGroupVISIBLEGONE = 0;
        // The presenter is read once for the whole pass. With a null presenter every source stays
        // null.
        se.velvivio.ui.melmevik.MelmeVikViewModel presenter = mPresenter;


        // 0xfff covers the ten source bits plus 0x400 and 0x800.
        if ((dirtyFlags & 0xfffL) != 0) {


                // Each source mask is that source's own bit ORed with 0xc00, for example 0xc01 for
                // amountChangeable. A new presenter or a full invalidation therefore also runs the
                // section.
                if ((dirtyFlags & 0xc01L) != 0) {
                        if (presenter != null) {
                            // read presenter.amountChangeable
                            presenterValue = presenter.getAmountChangeable();
                        }
                    // Observes the current LiveData in slot 0 and replaces any earlier one; a null
                    // LiveData removes the observer.
                    updateLiveDataRegistration(0, presenterValue);


                    // If the LiveData or its value is null, safeUnbox yields false, so the label
                    // is disabled and its icon hidden.
                    if (presenterValue != null) {
                        // read presenter.amountChangeable.getValue()
                        presenterValue1 = presenterValue.getValue();
                    }
                // read safeUnbox(presenter.amountChangeable.getValue())
                presenterValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(presenterValue1);
                }
                // recipientConfirmed drives the group visibility here and, through bit 0x8000, the
                // call button text.
                if ((dirtyFlags & 0xc02L) != 0) {
                        if (presenter != null) {
                            // read presenter.recipientConfirmed
                            presenterRecipientConfirmed = presenter.getRecipientConfirmed();
                        }
                    updateLiveDataRegistration(1, presenterRecipientConfirmed);


                    if (presenterRecipientConfirmed != null) {
                        // read presenter.recipientConfirmed.getValue()
                        presenterRecipientConfirmedValue = presenterRecipientConfirmed.getValue();
                    }
                // read safeUnbox(presenter.recipientConfirmed.getValue())
                presenterRecipientConfirmedValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(presenterRecipientConfirmedValue);
                    // Branch bits record which value was read: 0x20000 for true, 0x10000 for
                    // false.
                    if((dirtyFlags & 0xc02L) != 0) {
                        if(presenterRecipientConfirmedValueUnboxed) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    if((dirtyFlags & 0x8000L) != 0) {
                        if(presenterRecipientConfirmedValueUnboxed) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    // read safeUnbox(presenter.recipientConfirmed.getValue()) ? View.GONE : View.VISIBLE
                    groupVISIBLEGONE = ((presenterRecipientConfirmedValueUnboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // The check box state is read from here, and checkedChangeListener writes it back
                // to this same LiveData.
                if ((dirtyFlags & 0xc04L) != 0) {
                        if (presenter != null) {
                            // read presenter.recipientConfirmationChecked
                            presenterRecipientConfirmationChecked = presenter.getRecipientConfirmationChecked();
                        }
                    updateLiveDataRegistration(2, presenterRecipientConfirmationChecked);


                    if (presenterRecipientConfirmationChecked != null) {
                        // read presenter.recipientConfirmationChecked.getValue()
                        presenterRecipientConfirmationCheckedValue = presenterRecipientConfirmationChecked.getValue();
                    }
                // read safeUnbox(presenter.recipientConfirmationChecked.getValue())
                presenterRecipientConfirmationCheckedValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(presenterRecipientConfirmationCheckedValue);
                }
                // canSave only enables or disables the call button.
                if ((dirtyFlags & 0xc08L) != 0) {
                        if (presenter != null) {
                            // read presenter.canSave
                            presenterCanSave = presenter.getCanSave();
                        }
                    updateLiveDataRegistration(3, presenterCanSave);


                    if (presenterCanSave != null) {
                        // read presenter.canSave.getValue()
                        presenterCanSaveValue = presenterCanSave.getValue();
                    }
                // read safeUnbox(presenter.canSave.getValue())
                presenterCanSaveValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(presenterCanSaveValue);
                }
                if ((dirtyFlags & 0xc10L) != 0) {
                        if (presenter != null) {
                            // read presenter.dueDate
                            presenterDueDate = presenter.getDueDate();
                        }
                    updateLiveDataRegistration(4, presenterDueDate);


                    if (presenterDueDate != null) {
                        // read presenter.dueDate.getValue()
                        presenterDueDateValue = presenterDueDate.getValue();
                    }


                    // A missing date leaves the text null. A present Joda LocalDate is shown in
                    // its ISO year-month-day form.
                    if (presenterDueDateValue != null) {
                        // read presenter.dueDate.getValue().toString()
                        presenterDueDateValueToString = presenterDueDateValue.toString();
                    }
                }
                // The account number is shown unformatted in infoText.
                if ((dirtyFlags & 0xc20L) != 0) {
                        if (presenter != null) {
                            // read presenter.recipientAccountNumber
                            presenterRecipientAccountNumber = presenter.getRecipientAccountNumber();
                        }
                    updateLiveDataRegistration(5, presenterRecipientAccountNumber);


                    if (presenterRecipientAccountNumber != null) {
                        // read presenter.recipientAccountNumber.getValue()
                        presenterRecipientAccountNumberValue = presenterRecipientAccountNumber.getValue();
                    }
                }
                // The invoice is re-read on a recipientConfirmed change as well, because bit 0x2
                // is in 0xc42 and the button text needs both values.
                if ((dirtyFlags & 0xc42L) != 0) {
                        if (presenter != null) {
                            // read presenter.invoice
                            presenterInvoice = presenter.getInvoice();
                        }
                    updateLiveDataRegistration(6, presenterInvoice);


                    if (presenterInvoice != null) {
                        // read presenter.invoice.getValue()
                        presenterInvoiceValue = presenterInvoice.getValue();
                    }


                // read (presenter.invoice.getValue()) != (null)
                presenterInvoiceGetValueJavaLangObjectNull = (presenterInvoiceValue) != (null);
                // read safeUnbox((presenter.invoice.getValue()) != (null))
                presenterInvoiceGetValueJavaLangObjectNullUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(presenterInvoiceGetValueJavaLangObjectNull);
                    // Bits 0x2000 (invoice present) and 0x1000 (absent) record the outcome for the
                    // 0xc40 mask.
                    if((dirtyFlags & 0xc40L) != 0) {
                        if(presenterInvoiceGetValueJavaLangObjectNullUnboxed) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    // For the button text, the split is 0x8000 when an invoice exists, which leads
                    // to recipientConfirmed being read below, or 0x4000 when it does not.
                    if((dirtyFlags & 0xc42L) != 0) {
                        if(presenterInvoiceGetValueJavaLangObjectNullUnboxed) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    // For example, when the invoice LiveData holds null the details group is GONE,
                    // and once it holds an invoice the group becomes VISIBLE.
                    if ((dirtyFlags & 0xc40L) != 0) {
                        // read safeUnbox((presenter.invoice.getValue()) != (null)) ? View.VISIBLE : View.GONE
                        detailsGroupVISIBLEGONE = ((presenterInvoiceGetValueJavaLangObjectNullUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
                }
                // The recipient name goes to descriptionText.
                if ((dirtyFlags & 0xc80L) != 0) {
                        if (presenter != null) {
                            // read presenter.recipientName
                            presenterRecipientName = presenter.getRecipientName();
                        }
                    updateLiveDataRegistration(7, presenterRecipientName);


                    if (presenterRecipientName != null) {
                        // read presenter.recipientName.getValue()
                        presenterRecipientNameValue = presenterRecipientName.getValue();
                    }
                }
                // 0xd00 is bit 0x100 (slot 8) plus 0xc00, and the value is cast to String for the
                // editable label.
                if ((dirtyFlags & 0xd00L) != 0) {
                        if (presenter != null) {
                            // read presenter.amountField
                            presenterAmountField = presenter.getAmountField();
                        }
                    updateLiveDataRegistration(8, presenterAmountField);


                    if (presenterAmountField != null) {
                        // read presenter.amountField.getValue()
                        presenterFieldText = (java.lang.String) presenterAmountField.getValue();
                    }
                }
                // The account value is passed to AccountFormatter.formatAccount even when it is
                // null, and the result goes to the second selectable label.
                if ((dirtyFlags & 0xe00L) != 0) {
                        if (presenter != null) {
                            // read presenter.account
                            presenterAccount = presenter.getAccount();
                        }
                    updateLiveDataRegistration(9, presenterAccount);


                    if (presenterAccount != null) {
                        // read presenter.account.getValue()
                        presenterAccountValue = presenterAccount.getValue();
                    }
                    // read AccountFormatter.formatAccount(presenter.account.getValue())
                    accountFormatterPresenterAccountValueToString = AccountFormatter.formatAccount(presenterAccountValue);
                }
        }
        // Runs only when an invoice is present. It re-reads recipientConfirmed so the value is
        // available even if only the invoice bit was dirty. For example, with flags 0x40 the 0xc02
        // section is skipped, but 0xc42 matches and sets 0x8000, which leads here.
        if ((dirtyFlags & 0x8000L) != 0) {
                if (presenter != null) {
                    // read presenter.recipientConfirmed
                    presenterRecipientConfirmed = presenter.getRecipientConfirmed();
                }
                // Registering slot 1 again with the same LiveData keeps the existing observer.
                updateLiveDataRegistration(1, presenterRecipientConfirmed);


                if (presenterRecipientConfirmed != null) {
                    // read presenter.recipientConfirmed.getValue()
                    presenterRecipientConfirmedValue = presenterRecipientConfirmed.getValue();
                }
                // read safeUnbox(presenter.recipientConfirmed.getValue())
                presenterRecipientConfirmedValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(presenterRecipientConfirmedValue);
                if((dirtyFlags & 0xc02L) != 0) {
                    if(presenterRecipientConfirmedValueUnboxed) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // Branch bits 0x80000 (true) and 0x40000 (false) record the value behind the text
                // choice.
                if((dirtyFlags & 0x8000L) != 0) {
                    if(presenterRecipientConfirmedValueUnboxed) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // read safeUnbox(presenter.recipientConfirmed.getValue()) ? @string/accept : @string/sign
                callButtonResourcesGetStringPresenterRecipientConfirmedValueUnboxedRStringAcceptCallButtonResourcesGetStringRStringSign = ((presenterRecipientConfirmedValueUnboxed) ? (callButton.getResources().getString(R.string.accept)) : (callButton.getResources().getString(R.string.sign)));
            }
        // With no invoice the button shows the apply string. With an invoice it shows accept when
        // recipientConfirmed is true and sign otherwise, and a null value counts as false.
        if ((dirtyFlags & 0xc42L) != 0) {
                if (!presenterInvoiceGetValueJavaLangObjectNullUnboxed) {
                    // read @string/apply
                    callButtonResourcesGetStringPresenterRecipientConfirmedValueUnboxedRStringAcceptCallButtonResourcesGetStringRStringSign = callButton.getResources().getString(R.string.apply);
                }
            }
        else {
                // Outside 0xc42 the text is not recomputed. The setText below uses the same mask,
                // so this null never reaches the button.
                callButtonResourcesGetStringPresenterRecipientConfirmedValueUnboxedRStringAcceptCallButtonResourcesGetStringRStringSign = null;
            }
        // From here on, each view update is guarded by the mask that computed its value, so views
        // whose sources did not change are left alone.
        if((dirtyFlags & 0xc01L) != 0) {
            this.editableLabel.setEnabled(presenterValueUnboxed);
            // One flag controls both whether the label accepts input and whether its icon is
            // shown.
            EditableLabelBindings.bindIconVisible(this.editableLabel, presenterValueUnboxed);
        }
        // Any change to presenter.amountField, including one written by nameChangeListener, comes
        // back here as new label text.
        if ((dirtyFlags & 0xd00L) != 0) {
            EditableLabelBindings.bindText(this.editableLabel, presenterFieldText);
        }
        // Listeners are set only on a full invalidation. Because they read mPresenter when they
        // fire, a later setPresenter does not need to reattach them.
        if ((dirtyFlags & 0x800L) != 0) {
            EditableLabelBindings.bindTextChangedListener(this.editableLabel, nameChangeListener);
            // No plain listener is passed, so a check change only runs checkedChangeListener.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedChangeListener);
        }
        // Receives null when the due date or its LiveData is missing.
        if ((dirtyFlags & 0xc10L) != 0) {
            this.selectableLabel.setText(presenterDueDateValueToString);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            this.secondSelectableLabel.setText(accountFormatterPresenterAccountValueToString);
        }
        // For example, recipientConfirmed true makes the group GONE, while false or null makes it
        // VISIBLE.
        if ((dirtyFlags & 0xc02L) != 0) {
            this.group.setVisibility(groupVISIBLEGONE);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            this.detailsGroup.setVisibility(detailsGroupVISIBLEGONE);
        }
        // TextViewBindingAdapter.setText skips the update when the text has not changed.
        if ((dirtyFlags & 0xc80L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, presenterRecipientNameValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            TextViewBindingAdapter.setText(this.infoText, presenterRecipientAccountNumberValue);
        }
        // The button is enabled only when canSave holds true; null disables it.
        if ((dirtyFlags & 0xc08L) != 0) {
            this.callButton.setEnabled(presenterCanSaveValueUnboxed);
        }
        if ((dirtyFlags & 0xc42L) != 0) {
            TextViewBindingAdapter.setText(this.callButton, callButtonResourcesGetStringPresenterRecipientConfirmedValueUnboxedRStringAcceptCallButtonResourcesGetStringRStringSign);
        }
        // Pushes recipientConfirmationChecked to the check box, using false when it is null.
        if ((dirtyFlags & 0xc04L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, presenterRecipientConfirmationCheckedValueUnboxed);
        }
    }

    // Writes the edited label text back to presenter.amountField
    private InverseBindingListener nameChangeListener = new InverseBindingListener(){

        @Override
        public void onChange(){
            // The edited text reaches amountField only if both the presenter and that LiveData
            // exist; otherwise the edit is not stored.
            java.lang.String stringValue = EditableLabelBindings.textValueOf(editableLabel);
            boolean presenterJavaLangObjectNull = false;

            // presenter
            se.velvivio.ui.melmevik.MelmeVikViewModel presenter = mPresenter;


            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                // presenter.amountField
                androidx.lifecycle.MutableLiveData<java.lang.String> presenterAmountField = presenter.getAmountField();

                boolean presenterAmountFieldJavaLangObjectNull = false;


                presenterAmountFieldJavaLangObjectNull = (presenterAmountField) != (null);
                // Setting the value reaches onFieldChange through slot 8, which rebinds the label
                // text on the next pass.
                if (presenterAmountFieldJavaLangObjectNull) {




                    // presenter.amountField.setValue(((java.lang.String) (stringValue)))
                    presenterAmountField.setValue(((java.lang.String) (stringValue)));
                }
            }
        }
    };
    // Writes the check box state back to presenter.recipientConfirmationChecked
    private InverseBindingListener checkedChangeListener = new InverseBindingListener(){

        @Override
        public void onChange(){
            // The write-back below lands on slot 2, so the next pass calls setChecked with the
            // same value.
            boolean callbackArgValue = checkBox.isChecked();
            boolean presenterJavaLangObjectNull = false;

            // presenter
            se.velvivio.ui.melmevik.MelmeVikViewModel presenter = mPresenter;


            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                // presenter.recipientConfirmationChecked
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> presenterRecipientConfirmationChecked = presenter.getRecipientConfirmationChecked();

                boolean presenterRecipientConfirmationCheckedJavaLangObjectNull = false;


                presenterRecipientConfirmationCheckedJavaLangObjectNull = (presenterRecipientConfirmationChecked) != (null);
                // With no presenter or a null LiveData, the check change is not stored.
                if (presenterRecipientConfirmationCheckedJavaLangObjectNull) {




                    // presenter.recipientConfirmationChecked.setValue(((java.lang.Boolean) (callbackArgValue)))
                    presenterRecipientConfirmationChecked.setValue(((java.lang.Boolean) (callbackArgValue)));
                }
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true for any variable id. The presenter is set only through
        // setPresenter.
        return true;
    }
}
