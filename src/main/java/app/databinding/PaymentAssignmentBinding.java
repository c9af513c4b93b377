/*
 * Keeps the payment assignment screen in step with a TransferAssignmentViewModel in both
 * directions. Change callbacks from eleven observed LiveData values, and calls to setViewModel,
 * only set bits in mDirtyFlags and request a rebind. executeBindings later swaps the flags out
 * under the lock, re-reads and re-registers just the sources whose bits are set, derives texts and
 * visibilities, and writes only the affected views. On a full pass it also attaches four inverse
 * listeners; these copy user edits from three labels and the switch back into the view model's
 * MutableLiveData, and each such change returns through the same dirty-bit path.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import org.joda.time.LocalDate;

import app.binding.EditableLabelBindings;
import app.common.AccountFormatter;
import se.velvivio.api.domain.AccountNumber;
import se.velvivio.api.domain.Recipient;
import se.velvivio.ui.assignment.TransferAssignmentViewModel;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankSwitch;
import se.velvivio.ui.util.ICABankTextView;
import se.velvivio.ui.view.ICAEditableLabelTextView;
import se.velvivio.ui.view.ICASelectableLabelTextView;

/**
 * Binds a TransferAssignmentViewModel to the payment assignment layout. mDirtyFlags holds one bit per
 * observed LiveData (0x1 to 0x400, bit = 1 << local field id), 0x800 for a new view model and
 * 0x1000 for a full rebind. Bits from 0x2000 up are only set in the local copy during
 * executeBindings.
 */
public class PaymentAssignmentBinding extends TransferAssignmentBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression, mapped to slots 16 to 20 of the 21-entry
     * bindings array; mapBindings fills slots 0 to 15 from the layout's binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(se.velvivio.R.id.focusableParent, 16);
        sViewsWithIds.put(se.velvivio.R.id.guideline, 17);
        sViewsWithIds.put(se.velvivio.R.id.toAccountReadOnlyLayout, 18);
        sViewsWithIds.put(se.velvivio.R.id.show_invoice, 19);
        sViewsWithIds.put(se.velvivio.R.id.mark_payed, 20);
    }

    // two-way binding listeners, writing edited values back into the view model
    private InverseBindingListener
            titleHintListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Stores what was typed into nameLabel in the view model's amount LiveData; with no
            // view model or no LiveData the edit is dropped. executeBindings observes the same
            // getter as field 9, so the new value comes back as bit 0x200.
            String temp = EditableLabelBindings.textValueOf(nameLabel);
            // viewModel != null
            TransferAssignmentViewModel viewModelAssignment = viewModel;
            if (viewModelAssignment != null) {
                MutableLiveData<String> viewModelAssignmentAmount = viewModelAssignment.getAmount();
                if (viewModelAssignmentAmount != null) {
                    viewModelAssignmentAmount.setValue(temp);
                }
            }
        }
    };
    private InverseBindingListener
            noteListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies noteEditable's text into the memo LiveData, which executeBindings observes as
            // field 5 (bit 0x20).
            String temp = EditableLabelBindings.textValueOf(noteEditable);
            // viewModel != null
            TransferAssignmentViewModel viewModelAssignment = viewModel;
            if (viewModelAssignment != null) {
                MutableLiveData<String> viewModelAssignmentMemoLive = viewModelAssignment.getMemoLive();
                if (viewModelAssignmentMemoLive != null) {
                    viewModelAssignmentMemoLive.setValue(temp);
                }
            }
        }
    };
    private InverseBindingListener
            amountListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies referenceEditable's text into the reference LiveData, observed as field 2
            // (bit 0x4).
            String temp = EditableLabelBindings.textValueOf(referenceEditable);
            // viewModel != null
            TransferAssignmentViewModel viewModelAssignment = viewModel;
            if (viewModelAssignment != null) {
                MutableLiveData<String> viewModelAssignmentReferenceLive = viewModelAssignment.getReferenceLive();
                if (viewModelAssignmentReferenceLive != null) {
                    viewModelAssignmentReferenceLive.setValue(temp);
                }
            }
        }
    };
    private InverseBindingListener
            switchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the switch's checked state into the standing-order LiveData, observed as
            // field 4 (bit 0x10).
            boolean temp = toggleSwitch.isChecked();
            // viewModel != null
            TransferAssignmentViewModel viewModelAssignment = viewModel;
            if (viewModelAssignment != null) {
                MutableLiveData<Boolean> viewModelAssignmentStandingOrderLive = viewModelAssignment.getStandingOrderLive();
                if (viewModelAssignmentStandingOrderLive != null) {
                    viewModelAssignmentStandingOrderLive.setValue((temp));
                }
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings reports work before the first pass; the
     * constructor's invalidateAll then replaces this with 0x1000.
     */
    private long mDirtyFlags = -1L;

    public PaymentAssignmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the 16 views bound by expressions plus the 5 id-only views from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private PaymentAssignmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observed LiveData fields, ids 0 to 10, used by onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 11
                , (ICAEditableLabelTextView) bindings[5]
                , (ICASelectableLabelTextView) bindings[6]
                , (ConstraintLayout) bindings[16]
                , (ICASelectableLabelTextView) bindings[1]
                , (ICASelectableLabelTextView) bindings[9]
                , (Group) bindings[13]
                , (Guideline) bindings[17]
                , (Group) bindings[14]
                , (Group) bindings[15]
                , (ICABankButton) bindings[20]
                , (ICAEditableLabelTextView) bindings[7]
                , (ICAEditableLabelTextView) bindings[8]
                , (ICABankButton) bindings[12]
                , (NestedScrollView) bindings[0]
                , (ICABankButton) bindings[19]
                , (ICABankTextView) bindings[11]
                , (ICABankSwitch) bindings[10]
                , (ICASelectableLabelTextView) bindings[2]
                , (ICABankTextView) bindings[3]
                , (LinearLayout) bindings[18]
                , (ICABankTextView) bindings[4]
        );
        // Clears the binding tag on each bound view; setRootTag then links the root view to this
        // binding.
        this.nameLabel.setTag(null);
        this.amountLabel.setTag(null);
        this.dateLabel.setTag(null);
        this.transferLabel.setTag(null);
        this.detailsGroup.setTag(null);
        this.optionsGroup.setTag(null);
        this.footerGroup.setTag(null);
        this.noteEditable.setTag(null);
        this.referenceEditable.setTag(null);
        this.confirmButton.setTag(null);
        this.scrollView.setTag(null);
        this.titleText.setTag(null);
        this.toggleSwitch.setTag(null);
        this.typeLabel.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Schedules the first pass with the full-rebind bit, which also attaches the inverse
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 is part of every source mask in executeBindings, so the next pass re-reads
            // all sources and writes every view; plain assignment is enough because this bit
            // already covers all the others.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any change callback, setViewModel or invalidateAll until executeBindings
        // swaps the flags back to zero.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the field id under which executeBindings registered each LiveData: 0
        // assignable, 1 transfer flag, 2 reference, 3 recipient name, 4 standing order, 5 memo, 6
        // date, 7 recipient, 8 form valid, 9 amount, 10 account number. An unknown id returns
        // false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelAssignable((MediatorLiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelAllowed((LiveData<Boolean>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelSubtitle((MutableLiveData<String>) object, fieldId);
            }
            case 3: {
                return onChangeViewModelTitle((MediatorLiveData<String>) object, fieldId);
            }
            case 4: {
                return onChangeViewModelChecked((MutableLiveData<Boolean>) object, fieldId);
            }
            case 5: {
                return onChangeViewModelAmountText((MutableLiveData<String>) object, fieldId);
            }
            case 6: {
                return onChangeViewModelDate((LiveData<LocalDate>) object, fieldId);
            }
            case 7: {
                return onChangeViewModelRecipient((LiveData<Recipient>) object, fieldId);
            }
            case 8: {
                return onChangeViewModelSaveEnabled((MediatorLiveData<Boolean>) object, fieldId);
            }
            case 9: {
                return onChangeViewModelLabel((MutableLiveData<String>) object, fieldId);
            }
            case 10: {
                return onChangeViewModelAccountNumber((LiveData<AccountNumber>) object, fieldId);
            }
        }
        return false;
    }


    /**
     * Each handler sets bit 1 << localFieldId only for fieldId 0, the id a LiveData value change
     * reports, and returns true so the base class schedules a rebind; any other fieldId leaves the
     * flags alone. For example, a new assignable value sets 0x1, which matches only the 0x1803
     * masks and so refreshes the details group, the title and the switch visibility.
     */
    private boolean onChangeViewModelAssignable(MediatorLiveData<Boolean> ViewModelAssignable, int fieldId) {
        if (fieldId == 0) {
            // The lock keeps this read-modify-write from interleaving with executeBindings
            // swapping the flags to zero.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAllowed(LiveData<Boolean> ViewModelAllowed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(MutableLiveData<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(MediatorLiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChecked(MutableLiveData<Boolean> ViewModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmountText(MutableLiveData<String> ViewModelAmountText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDate(LiveData<LocalDate> ViewModelDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecipient(LiveData<Recipient> ViewModelRecipient, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaveEnabled(MediatorLiveData<Boolean> ViewModelSaveEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabel(MutableLiveData<String> ViewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAccountNumber(LiveData<AccountNumber> ViewModelAccountNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TransferAssignmentViewModel ViewModel) {
        // The field is written before the flag, so the pass that the flag triggers reads the new
        // model.
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x800 is in every source mask, so all eleven LiveData are re-read and re-registered
            // against the new model; a null model registers null for each id, which drops every
            // earlier observer.
            mDirtyFlags |= 0x800L;
        }
        // Notifies listeners on this binding under property id 1, then asks for the rebind that
        // applies the new model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Swapping the flags out under the lock means a change that arrives during this pass
            // sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The field is read once, so every step of this pass sees the same model even if
        // setViewModel runs meanwhile.
        TransferAssignmentViewModel viewModel = this.viewModel;
        String accountNumberText;
        String amountValue;
        String dateText;
        String recipientNameValue;
        String memoValue;
        String referenceValue;
        String amountHint;
        boolean transferFlag;
        boolean assignable;
        int transferVisibility;
        String recipientAccountText;
        int nonTransferVisibility;
        String recipientName;
        boolean formValid;
        String confirmText;
        boolean standingOrder;
        // When no bit below 0x2000 is set, nothing is read and every local keeps its default. Each
        // view write below is guarded by the same mask as the value it uses, so no default is ever
        // written to a view.
        if ((0x1fffL & dirtyFlags) != 0L) {
            // Assignable and the transfer flag are read together because the switch and details
            // visibility need both. A change to either one, a new model or a full rebind re-reads
            // both.
            long assignableDirty = dirtyFlags & 0x1803L;
            if (assignableDirty != 0L) {
                LiveData<Boolean> viewModelAssignable;
                LiveData<Boolean> viewModelTransferFlag;
                if (viewModel != null) {
                    viewModelAssignable = viewModel.getAssignable();
                    viewModelTransferFlag = viewModel.getTransferFlag();
                } else {
                    viewModelAssignable = null;
                    viewModelTransferFlag = null;
                }
                // Registration replaces the observer held for each id; passing null removes it, so
                // these views stop following a model that lacks the source.
                updateLiveDataRegistration(0, viewModelAssignable);
                updateLiveDataRegistration(1, viewModelTransferFlag);
                Boolean assignableValue = viewModelAssignable != null ? viewModelAssignable.getValue() : null;
                Boolean transferFlagValue = viewModelTransferFlag != null ? viewModelTransferFlag.getValue() : null;
                // safeUnbox turns a missing value into false, so an unset flag counts as neither
                // assignable nor a transfer.
                assignable = ViewDataBinding.safeUnbox(assignableValue);
                transferFlag = ViewDataBinding.safeUnbox(transferFlagValue);
                // Bits 0x2000 and up only record in this local copy which branch was taken.
                // 0x4000000, meaning assignable is true, is the one read back later, when
                // assignableOnly is derived.
                if (assignableDirty != 0L) {
                    if (assignable) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x1803L) != 0L) {
                    dirtyFlags |= transferFlag ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x1802L) != 0L) {
                    if (transferFlag) {
                        dirtyFlags |= 0x40000L | 0x100000L | 0x10000000L;
                    } else {
                        dirtyFlags |= 0x20000L | 0x80000L | 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x1802L) != 0L) {
                    // Transfer flag true makes dateLabel and footerGroup GONE and transferLabel
                    // and optionsGroup VISIBLE; false gives the reverse.
                    transferVisibility = transferFlag ? View.GONE : View.VISIBLE;
                    nonTransferVisibility = transferFlag ? View.VISIBLE : View.GONE;
                    // The hint comes from nameLabel's resources: actual_dept_icainvoice for a
                    // transfer, amount otherwise.
                    amountHint = nameLabel.getResources()
                            .getString(transferFlag ? se.velvivio.R.string.actual_dept_icainvoice : se.velvivio.R.string.amount);
                } else {
                    // Reached when only 0x1 is dirty; these outputs belong to the 0x1802 writes,
                    // which are skipped in that case.
                    amountHint = null;
                    transferVisibility = 0;
                    nonTransferVisibility = 0;
                }
            } else {
                assignable = false;
                transferFlag = false;
                amountHint = null;
                transferVisibility = 0;
                nonTransferVisibility = 0;
            }
            // Each block below re-reads one source only when its own bit, 0x800 or 0x1000 is set,
            // and re-registers it under the same field id. A value change in one LiveData
            // therefore touches just the views fed by it.
            if ((dirtyFlags & 0x1804L) != 0L) {
                LiveData<String> viewModelReferenceLive;
                if (viewModel != null) {
                    viewModelReferenceLive = viewModel.getReferenceLive();
                } else {
                    viewModelReferenceLive = null;
                }
                updateLiveDataRegistration(2, viewModelReferenceLive);
                if (viewModelReferenceLive != null) {
                    referenceValue = viewModelReferenceLive.getValue();
                } else {
                    referenceValue = null;
                }
            } else {
                referenceValue = null;
            }
            if ((dirtyFlags & 0x1808L) != 0L) {
                LiveData<String> viewModelRecipientNameLive;
                if (viewModel != null) {
                    viewModelRecipientNameLive = viewModel.getRecipientNameLive();
                } else {
                    viewModelRecipientNameLive = null;
                }
                updateLiveDataRegistration(3, viewModelRecipientNameLive);
                if (viewModelRecipientNameLive != null) {
                    recipientNameValue = viewModelRecipientNameLive.getValue();
                } else {
                    recipientNameValue = null;
                }
            } else {
                recipientNameValue = null;
            }
            if ((dirtyFlags & 0x1810L) != 0L) {
                LiveData<Boolean> viewModelStandingOrderLive;
                if (viewModel != null) {
                    viewModelStandingOrderLive = viewModel.getStandingOrderLive();
                } else {
                    viewModelStandingOrderLive = null;
                }
                updateLiveDataRegistration(4, viewModelStandingOrderLive);
                // An unset standing order unboxes to false, so the switch shows unchecked.
                standingOrder = ViewDataBinding.safeUnbox(
                        viewModelStandingOrderLive != null ? viewModelStandingOrderLive.getValue() : null);
            } else {
                standingOrder = false;
            }
            if ((dirtyFlags & 0x1820L) != 0L) {
                LiveData<String> viewModelMemoLive;
                if (viewModel != null) {
                    viewModelMemoLive = viewModel.getMemoLive();
                } else {
                    viewModelMemoLive = null;
                }
                updateLiveDataRegistration(5, viewModelMemoLive);
                if (viewModelMemoLive != null) {
                    memoValue = viewModelMemoLive.getValue();
                } else {
                    memoValue = null;
                }
            } else {
                memoValue = null;
            }
            if ((dirtyFlags & 0x1840L) != 0L) {
                LiveData<LocalDate> ViewModelDate;
                if (viewModel != null) {
                    ViewModelDate = viewModel.getDateLive();
                } else {
                    ViewModelDate = null;
                }
                updateLiveDataRegistration(6, ViewModelDate);
                LocalDate viewModelDateGetValue;
                if (ViewModelDate != null) {
                    viewModelDateGetValue = ViewModelDate.getValue();
                } else {
                    viewModelDateGetValue = null;
                }
                // Joda's LocalDate.toString gives the ISO-8601 year-month-day form; a missing date
                // gives null text.
                if (viewModelDateGetValue != null) {
                    dateText = viewModelDateGetValue.toString();
                } else {
                    dateText = null;
                }
            } else {
                dateText = null;
            }
            if ((dirtyFlags & 0x1880L) != 0L) {
                LiveData<Recipient> ViewModelRecipient;
                if (viewModel != null) {
                    ViewModelRecipient = viewModel.getRecipientLive();
                } else {
                    ViewModelRecipient = null;
                }
                updateLiveDataRegistration(7, ViewModelRecipient);
                Recipient viewModelRecipientGetValue;
                if (ViewModelRecipient != null) {
                    viewModelRecipientGetValue = ViewModelRecipient.getValue();
                } else {
                    viewModelRecipientGetValue = null;
                }
                String viewModelRecipientAccountNumber;
                if (viewModelRecipientGetValue != null) {
                    viewModelRecipientAccountNumber = viewModelRecipientGetValue.getAccountNumber();
                    recipientName = viewModelRecipientGetValue.getName();
                } else {
                    recipientName = null;
                    viewModelRecipientAccountNumber = null;
                }
                // With no recipient the account number is null, and Java concatenation then yields
                // the text Kontonummer null.
                recipientAccountText = "Kontonummer " + viewModelRecipientAccountNumber;
            } else {
                recipientName = null;
                recipientAccountText = null;
            }
            // An unset form-valid value unboxes to false, keeping confirmButton disabled until the
            // model reports true.
            if ((dirtyFlags & 0x1900L) != 0L) {
                LiveData<Boolean> viewModelFormValid;
                if (viewModel != null) {
                    viewModelFormValid = viewModel.getFormValid();
                } else {
                    viewModelFormValid = null;
                }
                updateLiveDataRegistration(8, viewModelFormValid);
                formValid = ViewDataBinding.safeUnbox(
                        viewModelFormValid != null ? viewModelFormValid.getValue() : null);
            } else {
                formValid = false;
            }
            if ((dirtyFlags & 0x1a00L) != 0L) {
                LiveData<String> viewModelAmount;
                if (viewModel != null) {
                    viewModelAmount = viewModel.getAmount();
                } else {
                    viewModelAmount = null;
                }
                updateLiveDataRegistration(9, viewModelAmount);
                if (viewModelAmount != null) {
                    amountValue = viewModelAmount.getValue();
                } else {
                    amountValue = null;
                }
            } else {
                amountValue = null;
            }
            long viewModelDirty = dirtyFlags & 0x1800L;
            if (viewModelDirty != 0L) {
                boolean acceptMode;
                if (viewModel != null) {
                    // Accept mode comes from a plain getter, not a LiveData, so it is re-read only
                    // on a new model or a full rebind. A later change inside the same model
                    // reaches the button text only after setViewModel or invalidateAll.
                    acceptMode = viewModel.isAcceptMode();
                } else {
                    acceptMode = false;
                }
                if (viewModelDirty != 0L) {
                    dirtyFlags |= acceptMode ? 0x1000000L : 0x800000L;
                }
                if (acceptMode) {
                    // The button reads accept in accept mode and save otherwise, both taken from
                    // confirmButton's resources.
                    confirmText = confirmButton.getResources().getString(se.velvivio.R.string.accept);
                } else {
                    confirmText = confirmButton.getResources().getString(se.velvivio.R.string.save);
                }
            } else {
                confirmText = null;
            }
            if ((dirtyFlags & 0x1c00L) != 0L) {
                LiveData<AccountNumber> viewModelAccountNumberLive;
                if (viewModel != null) {
                    viewModelAccountNumberLive = viewModel.getAccountNumberLive();
                } else {
                    viewModelAccountNumberLive = null;
                }
                updateLiveDataRegistration(10, viewModelAccountNumberLive);
                // The account number goes through AccountFormatter. The resulting text feeds both
                // dateLabel and transferLabel, and the transfer flag makes exactly one of them
                // visible.
                accountNumberText = AccountFormatter.formatAccount(
                        viewModelAccountNumberLive != null ? viewModelAccountNumberLive.getValue() : null);
            } else {
                accountNumberText = null;
            }
        } else {
            accountNumberText = null;
            dateText = null;
            amountValue = null;
            transferVisibility = 0;
            assignable = false;
            transferFlag = false;
            amountHint = null;
            referenceValue = null;
            standingOrder = false;
            memoValue = null;
            nonTransferVisibility = 0;
            confirmText = null;
            formValid = false;
            recipientAccountText = null;
            recipientName = null;
            recipientNameValue = null;
        }
        // the switch and its title are hidden for transfers and assignable payments
        long switchDirty = dirtyFlags & 0x1803L;
        int switchVisibility;
        if (switchDirty != 0L) {
            boolean transferOrAssignable;
            // Example: transfer flag false with assignable true gives transferOrAssignable true,
            // so the switch and its title are GONE; both false leaves them VISIBLE.
            if (transferFlag) {
                transferOrAssignable = true;
            } else {
                transferOrAssignable = assignable;
            }
            if (switchDirty != 0L) {
                dirtyFlags |= transferOrAssignable ? 0x10000L : 0x8000L;
            }
            switchVisibility = transferOrAssignable ? View.GONE : View.VISIBLE;
        } else {
            switchVisibility = 0;
        }
        // the details are hidden when the payment is assignable but not a transfer
        boolean assignableOnly;
        // Bit 0x4000000 was set above only when assignable was true, so only in that case does
        // this take !transferFlag.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            assignableOnly = !transferFlag;
        } else {
            assignableOnly = false;
        }
        long detailsDirty = dirtyFlags & 0x1803L;
        int detailsVisibility;
        if (detailsDirty != 0L) {
            // The net rule is assignableOnly = assignable && !transferFlag. Example: assignable
            // true without a transfer hides the details, while any transfer keeps them VISIBLE
            // whether or not it is assignable.
            if (!assignable) {
                assignableOnly = false;
            }
            if (detailsDirty != 0L) {
                dirtyFlags |= assignableOnly ? 0x400000L : 0x200000L;
            }
            detailsVisibility = assignableOnly ? View.GONE : View.VISIBLE;
        } else {
            detailsVisibility = 0;
        }
        // Runs under the same condition as the block that computed amountHint and both
        // visibilities.
        if ((dirtyFlags & 0x1802L) != 0L) {
            nameLabel.setHint(amountHint);
            dateLabel.setVisibility(transferVisibility);
            transferLabel.setVisibility(nonTransferVisibility);
            optionsGroup.setVisibility(nonTransferVisibility);
            footerGroup.setVisibility(transferVisibility);
        }
        // Pushes the amount into nameLabel; titleHintListener on that view writes edits back to
        // the same amount LiveData.
        if ((dirtyFlags & 0x1a00L) != 0L) {
            EditableLabelBindings.bindText(this.nameLabel, amountValue);
        }
        // first binding pass: attach the two-way binding listeners
        if ((0x1000L & dirtyFlags) != 0L) {
            // These are attached only on a 0x1000 pass; setViewModel alone does not re-attach
            // them. Each listener reads this.viewModel at the moment of an edit, so it still
            // follows a swapped model.
            EditableLabelBindings.bindTextChangedListener(this.nameLabel, titleHintListener);
            EditableLabelBindings.bindTextChangedListener(this.noteEditable, noteListener);
            EditableLabelBindings.bindTextChangedListener(this.referenceEditable, amountListener);
            // The checked-change listener slot gets null; only the inverse switchListener is
            // installed.
            CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, null, switchListener);
        }
        if ((dirtyFlags & 0x1840L) != 0L) {
            // The formatted date is shown in amountLabel.
            this.amountLabel.setText(dateText);
        }
        if ((0x1c00L & dirtyFlags) != 0L) {
            this.dateLabel.setText(accountNumberText);
            this.transferLabel.setText(accountNumberText);
        }
        if ((dirtyFlags & 0x1803L) != 0L) {
            // Details group, title and switch visibility all come from assignable and the transfer
            // flag.
            detailsGroup.setVisibility(detailsVisibility);
            titleText.setVisibility(switchVisibility);
            toggleSwitch.setVisibility(switchVisibility);
        }
        if ((dirtyFlags & 0x1820L) != 0L) {
            EditableLabelBindings.bindText(this.noteEditable, memoValue);
        }
        if ((dirtyFlags & 0x1804L) != 0L) {
            EditableLabelBindings.bindText(this.referenceEditable, referenceValue);
        }
        if ((0x1900L & dirtyFlags) != 0L) {
            this.confirmButton.setEnabled(formValid);
        }
        if ((0x1800L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.confirmButton, confirmText);
        }
        if ((dirtyFlags & 0x1810L) != 0L) {
            // The adapter calls setChecked only when the state differs, so reapplying the current
            // value does not fire switchListener.
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, standingOrder);
        }
        if ((dirtyFlags & 0x1808L) != 0L) {
            this.typeLabel.setText(recipientNameValue);
        }
        if ((dirtyFlags & 0x1880L) != 0L) {
            // Recipient name goes to subtitleText and the account text to footerText;
            // TextViewBindingAdapter.setText skips the write when the text is unchanged.
            TextViewBindingAdapter.setText(this.subtitleText, recipientName);
            TextViewBindingAdapter.setText(this.footerText, recipientAccountText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing anything; the view model is supplied through
        // setViewModel.
        return true;
    }
}
