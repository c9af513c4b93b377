/*
 * Binds the payment assignment screen's views to an assignment view model in both directions.
 * executeBindings reads up to nine LiveData values from the view model and pushes them into
 * labels, radio buttons and the two action buttons. Three inverse listeners copy text typed into
 * the editable labels back into the amount, memo and reference LiveData. The onChange handlers,
 * setAssignment and invalidateAll all feed one shared dirty-bit mask, and executeBindings consumes
 * it so each pass touches only views whose inputs changed. Until a view model is set, the labels
 * get null text and both buttons stay disabled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.joda.time.LocalDate;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.binding.EditableLabelBindings;
import app.common.AccountFormatter;
import se.velvivio.R;
import se.velvivio.api.domain.AccountNumber;
import se.velvivio.api.domain.Recipient;
import se.velvivio.api.domain.ReferenceType;

public class AssignmentFragmentBinding extends FragmentPaymentAssignmentBinding  {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to binding-array slots 11 to 19 for views with no bound expressions; slots 0
     * to 10 hold the root and the bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 11);
        sViewsWithIds.put(R.id.main_collapsing, 12);
        sViewsWithIds.put(R.id.scan_fragment, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.scrollView, 15);
        sViewsWithIds.put(R.id.focusableParent, 16);
        sViewsWithIds.put(R.id.guideline, 17);
        sViewsWithIds.put(R.id.arrow, 18);
        sViewsWithIds.put(R.id.referenceRadioGroup, 19);
    }
    /**
     * Root view from slot 0, kept so its tag can be cleared after mapping.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    /**
     * Inverse listener for nameLabel. Its setValue notifies the amount LiveData registered in slot
     * 7, which re-enters onFieldChange(7), sets bit 0x80 and schedules a rebind of nameLabel with
     * the value just typed.
     */
    private InverseBindingListener fieldOneAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited amount back to the view model.
            java.lang.String callbackArg_0 = EditableLabelBindings.textValueOf(nameLabel);
            // The view model is read at callback time, so text typed before setAssignment, or
            // while it is null, is dropped.
            se.velvivio.ui.assignment.AssignmentViewModel viewModel = mAssignment;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAmount = viewModel.getAmount();
                boolean viewModelAmountJavaLangObjectNull = (viewModelAmount) != (null);
                // Nothing is written when the view model returns no amount LiveData.
                if (viewModelAmountJavaLangObjectNull) {
                    viewModelAmount.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for firstEditableLabel and the memo LiveData, which is observed in slot 2.
     */
    private InverseBindingListener fieldTwoAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited memo back to the view model.
            java.lang.String callbackArg_0 = EditableLabelBindings.textValueOf(firstEditableLabel);
            se.velvivio.ui.assignment.AssignmentViewModel viewModel = mAssignment;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMemo = viewModel.getMemo();
                boolean viewModelMemoJavaLangObjectNull = (viewModelMemo) != (null);
                if (viewModelMemoJavaLangObjectNull) {
                    viewModelMemo.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for secondEditableLabel and the reference LiveData, which is observed in slot
     * 1.
     */
    private InverseBindingListener thirdAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited reference back to the view model.
            java.lang.String callbackArg_0 = EditableLabelBindings.textValueOf(secondEditableLabel);
            se.velvivio.ui.assignment.AssignmentViewModel viewModel = mAssignment;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelReference = viewModel.getReference();
                boolean viewModelReferenceJavaLangObjectNull = (viewModelReference) != (null);
                if (viewModelReferenceJavaLangObjectNull) {
                    viewModelReference.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and fills a 20-entry array, one entry per bound or
     * id-mapped view, which the private constructor then unpacks.
     */
    public AssignmentFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 9 as the local field count, one observer slot for each LiveData registered in
     * executeBindings (slots 0 to 8).
     */
    private AssignmentFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (se.velvivio.ui.view.ICAEditableLabelTextView) bindings[2]
            , (se.velvivio.ui.widget.ExpandableAppbarLayout) bindings[11]
            , (android.widget.ImageView) bindings[18]
            , (se.velvivio.ui.view.ICASelectableLabelTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (se.velvivio.ui.view.ICASelectableLabelTextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[12]
            , (se.velvivio.ui.view.ICAEditableLabelTextView) bindings[8]
            , (se.velvivio.ui.view.ICAEditableLabelTextView) bindings[5]
            , (android.widget.RadioGroup) bindings[19]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            , (se.velvivio.ui.util.ICABankButton) bindings[9]
            , (se.velvivio.ui.util.ICABankButton) bindings[10]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (se.velvivio.ui.view.ICASelectableLabelTextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[14]
            );
        // Clearing the tags on the bound views, and on the root below, removes the markers used
        // during mapping.
        this.nameLabel.setTag(null);
        this.firstSelectableLabel.setTag(null);
        this.secondSelectableLabel.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstEditableLabel.setTag(null);
        this.secondEditableLabel.setTag(null);
        this.optionYesButton.setTag(null);
        this.optionNoButton.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.thirdSelectableLabel.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs only after every view field is assigned, because it schedules the first pass that
        // writes to them. Its full-rebind bit is also what attaches the text listeners.
        invalidateAll();
    }

    /**
     * Sets only bit 0x400, not every bit. Every mask tested in executeBindings includes 0x400, so
     * this one bit re-reads all nine LiveData and also re-attaches the three text listeners, which
     * no other bit does.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including the initial all-ones value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the view model and sets bit 0x200. Every LiveData mask contains that bit, so the
     * next pass re-reads and re-registers all nine LiveData from the new model. The text listeners
     * are not re-attached, because 0x400 stays clear.
     */
    @Override
    public void setAssignment(@Nullable se.velvivio.ui.assignment.AssignmentViewModel ViewModel) {
        this.mAssignment = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Routes an observer callback to a handler by the slot under which executeBindings registered
     * that LiveData. Go by slot, not by handler name: slot 0 is the submit-enabled flag, 2 the
     * memo, 4 loading and 7 the amount. A true return makes the base class request a rebind, and
     * unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEnabledFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeReference((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeTitleText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeDate((androidx.lifecycle.LiveData<org.joda.time.LocalDate>) object, fieldId);
            case 4 :
                return onChangeSwitchValue((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeReferenceType((androidx.lifecycle.LiveData<se.velvivio.api.domain.ReferenceType>) object, fieldId);
            case 6 :
                return onChangeRecipient((androidx.lifecycle.LiveData<se.velvivio.api.domain.Recipient>) object, fieldId);
            case 7 :
                return onChangeStatusText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeAccountNumber((androidx.lifecycle.LiveData<se.velvivio.api.domain.AccountNumber>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds the submit-enabled LiveData. Only fieldId 0, the value-changed notice, sets bit
     * 0x1 and returns true so a rebind follows; any other fieldId is ignored.
     */
    private boolean onChangeEnabledFlag(androidx.lifecycle.LiveData<java.lang.Boolean> EnabledFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is the reference LiveData; bit 0x2 drives secondEditableLabel.
     */
    private boolean onChangeReference(androidx.lifecycle.MutableLiveData<java.lang.String> Reference, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is the memo LiveData; bit 0x4 drives firstEditableLabel.
     */
    private boolean onChangeTitleText(androidx.lifecycle.MutableLiveData<java.lang.String> TitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is the due date; bit 0x8 drives firstSelectableLabel.
     */
    private boolean onChangeDate(androidx.lifecycle.LiveData<org.joda.time.LocalDate> Date, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is the loading LiveData; bit 0x10 drives the secondary button's visibility.
     */
    private boolean onChangeSwitchValue(androidx.lifecycle.LiveData<java.lang.Boolean> SwitchValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is the reference type; bit 0x20 drives both radio buttons.
     */
    private boolean onChangeReferenceType(androidx.lifecycle.LiveData<se.velvivio.api.domain.ReferenceType> ReferenceType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is the recipient; bit 0x40 drives thirdSelectableLabel.
     */
    private boolean onChangeRecipient(androidx.lifecycle.LiveData<se.velvivio.api.domain.Recipient> Recipient, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is the amount LiveData; bit 0x80 drives nameLabel.
     */
    private boolean onChangeStatusText(androidx.lifecycle.MutableLiveData<java.lang.String> StatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 is the account number; bit 0x100 drives secondSelectableLabel.
     */
    private boolean onChangeAccountNumber(androidx.lifecycle.LiveData<se.velvivio.api.domain.AccountNumber> AccountNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies one batch of changes. Each block tests its own bit together with 0x600 (view model
     * replaced or full rebind), for example 0x601 for the enabled flag. Worked case: typing an
     * amount sets only 0x80, so only the 0x680 block runs and nameLabel alone is rebound;
     * setAssignment sets 0x200 and every block runs. The locals start as null or false, but the
     * view writes below are guarded by the same masks, so blocks that do not run leave their views
     * untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits
        // and is handled by a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every block below works from the same view model.
        se.velvivio.ui.assignment.AssignmentViewModel assignment = mAssignment;
        LiveData<Boolean> assignmentEnabledFlag = null;
        boolean assignmentEnabledFlagGetValue = false;
        LiveData<String> assignmentReference = null;
        String assignmentReferenceGetValue = null;
        LiveData<String> assignmentMemo = null;
        String assignmentMemoGetValue = null;
        LiveData<LocalDate> assignmentDueDate = null;
        LocalDate assignmentDueDateGetValue = null;
        String assignmentDueDateGetValueToString = null;
        LiveData<Boolean> assignmentLoading = null;
        boolean assignmentLoadingGetValue = false;
        int statusVisibilty = 0;
        LiveData<ReferenceType> assignmentReferenceType = null;
        ReferenceType assignmentReferenceTypeGetValue = null;
        boolean assignmentReferenceTypeEqualsReferenceTypeOcr = false;
        boolean assignmentReferenceTypeEqualsReferenceTypeMessage = false;
        LiveData<Recipient> assignmentRecipient = null;
        String formatRecipientAssignmentRecipient = null;
        MutableLiveData<String> assignmentAmount = null;
        String assignmentAmountGetValue = null;
        LiveData<AccountNumber> assignmentAccountNumber = null;
        String formatAccountAssignmentAccountNumber = null;

        // 0x7ff covers bits 0 to 10; when none of them is set, no LiveData is read.
        if ((dirtyFlags & 0x7ffL) != 0) {


            if ((dirtyFlags & 0x601L) != 0) {

                    if (assignment != null) {
                        // read assignment.enabledFlag
                        assignmentEnabledFlag = assignment.getSubmitEnabled();
                    }
                    // Registering under slot 0 routes later changes of this LiveData back through
                    // onFieldChange(0); with no view model the slot is given null. A missing
                    // LiveData or a null value unboxes to false, which disables both buttons.
                    updateLiveDataRegistration(0, assignmentEnabledFlag);


                    // read assignment.enabledFlag.value
                    assignmentEnabledFlagGetValue = ViewDataBinding.safeUnbox(assignmentEnabledFlag != null ? assignmentEnabledFlag.getValue() : null);
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (assignment != null) {
                        // read assignment.reference
                        assignmentReference = assignment.getReference();
                    }
                    // Slot 1 follows the current reference LiveData; its value, possibly null,
                    // goes to secondEditableLabel.
                    updateLiveDataRegistration(1, assignmentReference);


                    if (assignmentReference != null) {
                        // read assignment.reference.value
                        assignmentReferenceGetValue = assignmentReference.getValue();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (assignment != null) {
                        // read assignment.memo
                        assignmentMemo = assignment.getMemo();
                    }
                    updateLiveDataRegistration(2, assignmentMemo);


                    if (assignmentMemo != null) {
                        // read assignment.memo.value
                        assignmentMemoGetValue = assignmentMemo.getValue();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (assignment != null) {
                        // read assignment.dueDate
                        assignmentDueDate = assignment.getDueDate();
                    }
                    updateLiveDataRegistration(3, assignmentDueDate);


                    if (assignmentDueDate != null) {
                        // read assignment.dueDate.value
                        assignmentDueDateGetValue = assignmentDueDate.getValue();
                    }


                    // A null date leaves the string null, which clears firstSelectableLabel;
                    // otherwise the date's toString text is shown.
                    if (assignmentDueDateGetValue != null) {
                        // read assignment.dueDate.value.toString()
                        assignmentDueDateGetValueToString = assignmentDueDateGetValue.toString();
                    }
            }
            // A missing LiveData, null or false gives View.GONE and true gives View.VISIBLE. The
            // result is applied only to secondaryButton.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (assignment != null) {
                        // read assignment.loading
                        assignmentLoading = assignment.getLoading();
                    }
                    updateLiveDataRegistration(4, assignmentLoading);


                    // read assignment.loading.value
                    assignmentLoadingGetValue = ViewDataBinding.safeUnbox(assignmentLoading != null ? assignmentLoading.getValue() : null);
                // Bits 0x800 and 0x1000 are set only in the local copy and record which branch the
                // loading value takes.
                if((dirtyFlags & 0x610L) != 0) {
                    if(assignmentLoadingGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read assignment.loading.value ? View.VISIBLE : View.GONE
                    statusVisibilty = ((assignmentLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The radio buttons mirror the reference type: Message checks optionYesButton, Ocr
            // checks optionNoButton, and a null or other value unchecks both.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (assignment != null) {
                        // read assignment.referenceType
                        assignmentReferenceType = assignment.getReferenceType();
                    }
                    updateLiveDataRegistration(5, assignmentReferenceType);


                    if (assignmentReferenceType != null) {
                        // read assignment.referenceType.value
                        assignmentReferenceTypeGetValue = assignmentReferenceType.getValue();
                    }


                    // read assignment.referenceType.value == ReferenceType.Message
                    assignmentReferenceTypeEqualsReferenceTypeMessage = (assignmentReferenceTypeGetValue) == (ReferenceType.Message);
                    // read assignment.referenceType.value == ReferenceType.Ocr
                    assignmentReferenceTypeEqualsReferenceTypeOcr = (assignmentReferenceTypeGetValue) == (ReferenceType.Ocr);
            }
            // The recipient value, possibly null, goes through AccountFormatter.formatRecipient
            // before it reaches thirdSelectableLabel.
            if ((dirtyFlags & 0x640L) != 0) {

                    if (assignment != null) {
                        // read assignment.recipient
                        assignmentRecipient = assignment.getRecipient();
                    }
                    updateLiveDataRegistration(6, assignmentRecipient);


                    // read AccountFormatter.formatRecipient(assignment.recipient.value)
                    formatRecipientAssignmentRecipient = AccountFormatter.formatRecipient(assignmentRecipient != null ? assignmentRecipient.getValue() : null);
            }
            // Slot 7 follows the amount; its value goes to nameLabel, whose inverse listener
            // writes to the same LiveData.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (assignment != null) {
                        // read assignment.amount
                        assignmentAmount = assignment.getAmount();
                    }
                    updateLiveDataRegistration(7, assignmentAmount);


                    if (assignmentAmount != null) {
                        // read assignment.amount.value
                        assignmentAmountGetValue = assignmentAmount.getValue();
                    }
            }
            // The account number is formatted with AccountFormatter.formatAccount before it is
            // shown in secondSelectableLabel.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (assignment != null) {
                        // read assignment.accountNumber
                        assignmentAccountNumber = assignment.getAccountNumber();
                    }
                    updateLiveDataRegistration(8, assignmentAccountNumber);


                    // read AccountFormatter.formatAccount(assignment.accountNumber.value)
                    formatAccountAssignmentAccountNumber = AccountFormatter.formatAccount(assignmentAccountNumber != null ? assignmentAccountNumber.getValue() : null);
            }
        }
        // The view writes use the same masks as the reads above, so a view is written only in a
        // pass that computed its value.
        if ((dirtyFlags & 0x680L) != 0) {

            EditableLabelBindings.bindText(this.nameLabel, assignmentAmountGetValue);
        }
        // The listeners are attached only on a full rebind (0x400), which the constructor
        // triggers. Bit 0x200 alone does not re-attach them, and they need no update because they
        // read mAssignment at callback time.
        if ((dirtyFlags & 0x400L) != 0) {

            EditableLabelBindings.bindTextChangedListener(this.nameLabel, fieldOneAttrChanged);
            EditableLabelBindings.bindTextChangedListener(this.firstEditableLabel, fieldTwoAttrChanged);
            EditableLabelBindings.bindTextChangedListener(this.secondEditableLabel, thirdAttrChanged);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.firstSelectableLabel.setText(assignmentDueDateGetValueToString);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            this.secondSelectableLabel.setText(formatAccountAssignmentAccountNumber);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            EditableLabelBindings.bindText(this.firstEditableLabel, assignmentMemoGetValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            EditableLabelBindings.bindText(this.secondEditableLabel, assignmentReferenceGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.optionYesButton, assignmentReferenceTypeEqualsReferenceTypeMessage);
            CompoundButtonBindingAdapter.setChecked(this.optionNoButton, assignmentReferenceTypeEqualsReferenceTypeOcr);
        }
        // Both buttons share the one enabled flag.
        if ((dirtyFlags & 0x601L) != 0) {

            this.primaryButton.setEnabled(assignmentEnabledFlagGetValue);
            this.secondaryButton.setEnabled(assignmentEnabledFlagGetValue);
        }
        // Only the secondary button's visibility follows the loading value.
        if ((dirtyFlags & 0x610L) != 0) {

            this.secondaryButton.setVisibility(statusVisibilty);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.thirdSelectableLabel.setText(formatRecipientAssignmentRecipient);
        }
    }
    // bits 0-8: observed live data fields, 0x200: view model, 0x400: all bindings
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Accepts any variable id and value and stores nothing; the view model reaches this binding
     * only through setAssignment.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
