/*
 * Two-way binds the login type screen to the LogInTypeViewModel held in loginType. Six LiveData
 * values drive the views: the title goes to the challenge code view, the log-in type sets the
 * phone label's visibility, and three text inputs and a remember switch are shown in the views and
 * written back by four inverse listeners. Each LiveData is observed as local field 0 to 5, and a
 * change sets one of bits 0x1 to 0x20. setLoginType sets 0x40 and invalidateAll sets 0x80.
 * executeBindings reads and applies only the values whose bit, the view model bit or the full bit
 * is set, and attaches the listeners only on a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.EditableLabelBindings;
import se.velvivio.R;
import se.velvivio.api.domain.LogInType;
import se.velvivio.ui.login.logintype.LogInTypeViewModel;

public class LoginFormBinding extends ActivityLoginTypeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 6 to 14 are found by id. Slots 1 to 5, which hold the three label views, the
        // challenge code view and the switch, come from the layout's bound views instead.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.login_layout, 7);
        sViewsWithIds.put(R.id.top_container, 8);
        sViewsWithIds.put(R.id.login_type, 9);
        sViewsWithIds.put(R.id.save_customer_id_container, 10);
        sViewsWithIds.put(R.id.saveCustomerIdTextView, 11);
        sViewsWithIds.put(R.id.bank_id_information_view, 12);
        sViewsWithIds.put(R.id.space, 13);
        sViewsWithIds.put(R.id.login, 14);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private InverseBindingListener bankIdTextListener = new InverseBindingListener() {
        // Runs when the phone label's text changes and copies the text into the view model's
        // getChallengeCodeInput LiveData. Reading loginType at call time means a replaced view
        // model is picked up without re-attaching the listener.
        @Override
        public void onChange() {
            // Writes the view's text back to viewModel.getNumberText()
            java.lang.String callbackArg_0 = EditableLabelBindings.textValueOf(phoneLabelTextView);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LogInTypeViewModel viewModel = loginType;
            // viewModel.getNumberText() != null
            boolean viewModelNumberTextJavaLangObjectNull = false;
            // viewModel.getNumberText()
            MutableLiveData<java.lang.String> viewModelNumberText = null;
            // viewModel.getNumberText().setValue(callbackArg_0)
            java.lang.String viewModelNumberTextCallbackArg_0 = callbackArg_0;

            // With no view model, the edit is dropped and nothing is written.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // This is the same LiveData that executeBindings observes as field 4. Writing it
                // sets bit 0x10, and the next pass binds the text back into the phone label.
                viewModelNumberText = viewModel.getChallengeCodeInput();

                viewModelNumberTextJavaLangObjectNull = (viewModelNumberText) != (null);
                if (viewModelNumberTextJavaLangObjectNull) {

                    // LiveData.setValue must be called on the main thread, so this write inherits
                    // that rule.
                    viewModelNumberText.setValue(((java.lang.String) (viewModelNumberTextCallbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener customerIdTextListener = new InverseBindingListener() {
        // Copies the email label's text into getPersonalNumberInput, which is observed as field 5.
        // The write sets bit 0x20, and the text is then bound back into the email label.
        @Override
        public void onChange() {
            // Writes the view's text back to viewModel.getCustomerIdText()
            java.lang.String callbackArg_0 = EditableLabelBindings.textValueOf(emailLabelTextView);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LogInTypeViewModel viewModel = loginType;
            // viewModel.getCustomerIdText() != null
            boolean viewModelCustomerIdTextJavaLangObjectNull = false;
            // viewModel.getCustomerIdText()
            MutableLiveData<java.lang.String> viewModelCustomerIdText = null;
            // viewModel.getCustomerIdText().setValue(callbackArg_0)
            java.lang.String viewModelCustomerIdTextCallbackArg_0 = callbackArg_0;

            // Skips the write when no view model is set.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCustomerIdText = viewModel.getPersonalNumberInput();

                // A null LiveData is also skipped, so nothing is written.
                viewModelCustomerIdTextJavaLangObjectNull = (viewModelCustomerIdText) != (null);
                if (viewModelCustomerIdTextJavaLangObjectNull) {

                    viewModelCustomerIdText.setValue(((java.lang.String) (viewModelCustomerIdTextCallbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener cardTextListener = new InverseBindingListener() {
        // Copies the name label's text into getResponseCodeInput, which is observed as field 0.
        // The write sets bit 0x1, and the text is then bound back into the name label.
        @Override
        public void onChange() {
            // Writes the view's text back to viewModel.getCardText()
            java.lang.String callbackArg_0 = EditableLabelBindings.textValueOf(nameLabelTextView);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LogInTypeViewModel viewModel = loginType;
            // viewModel.getCardText() != null
            boolean viewModelCardTextJavaLangObjectNull = false;
            // viewModel.getCardText()
            MutableLiveData<java.lang.String> viewModelCardText = null;
            // viewModel.getCardText().setValue(callbackArg_0)
            java.lang.String viewModelCardTextCallbackArg_0 = callbackArg_0;

            // Skips the write when no view model is set, just as the other listeners do.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCardText = viewModel.getResponseCodeInput();

                viewModelCardTextJavaLangObjectNull = (viewModelCardText) != (null);
                if (viewModelCardTextJavaLangObjectNull) {

                    viewModelCardText.setValue(((java.lang.String) (viewModelCardTextCallbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener saveCustomerIdListener = new InverseBindingListener() {
        // Copies the switch's checked state into getRememberCustomerId, which is observed as field
        // 1. The write sets bit 0x2, and the state is then bound back with setChecked.
        @Override
        public void onChange() {
            // Writes the switch state back to viewModel.getRememberMe()
            boolean callbackArg_0 = enableSwitch.isChecked();
            // viewModel.getRememberMe()
            MutableLiveData<java.lang.Boolean> viewModelRememberMe = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LogInTypeViewModel viewModel = loginType;
            // viewModel.getRememberMe() != null
            boolean viewModelRememberMeJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelRememberMe = viewModel.getRememberCustomerId();

                viewModelRememberMeJavaLangObjectNull = (viewModelRememberMe) != (null);
                if (viewModelRememberMeJavaLangObjectNull) {

                    // Boxes the primitive to Boolean.TRUE or Boolean.FALSE for the Boolean
                    // LiveData.
                    viewModelRememberMe.setValue(((java.lang.Boolean) ((callbackArg_0) ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE)));
                }
            }
        }
    };

    public LoginFormBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots: the root at 0, the bound views at 1 to 5 and the id-mapped views at 6 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LoginFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 local fields: one per observed LiveData, numbered as in onFieldChange.
        super(bindingComponent, root, 6
            , (se.velvivio.ui.view.ICAInformationView) bindings[12]
            , (se.velvivio.ui.view.ICAChallengeCodeView) bindings[3]
            , (se.velvivio.ui.util.ICABankButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (se.velvivio.ui.view.ICASelectableLabelTextView) bindings[9]
            , (se.velvivio.ui.view.ICAEditableLabelTextView) bindings[2]
            , (se.velvivio.ui.view.ICAEditableLabelTextView) bindings[1]
            , (se.velvivio.ui.view.ICAEditableLabelTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (se.velvivio.ui.util.ICABankSwitch) bindings[5]
            , (se.velvivio.ui.util.ICABankTextView) bindings[11]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        // Clears the mapping tags on every view that carries a binding expression, and on the
        // root.
        this.challengeCodeView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneLabelTextView.setTag(null);
        this.emailLabelTextView.setTag(null);
        this.nameLabelTextView.setTag(null);
        this.enableSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every read and apply mask below includes 0x80. Setting only this bit therefore
                // re-reads all six values and also attaches the four listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 response code, 1 remember, 2
        // log-in type, 3 title, 4 challenge code, 5 personal number.
        switch (localFieldId) {
            case 0 :
                return onChangeCardText((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeRememberMe((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeLogInType((LiveData<LogInType>) object, fieldId);
            case 3 :
                return onChangeTitle((LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeNumberText((MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeCustomerIdText((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(LiveData<java.lang.String> Title, int fieldId) {
        // field id 0: the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLogInType(LiveData<LogInType> logInType, int fieldId) {
        // Bit 0x4 re-runs the visibility read and apply for the phone label.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNumberText(MutableLiveData<java.lang.String> NumberText, int fieldId) {
        // Bit 0x10 re-binds the phone label's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomerIdText(MutableLiveData<java.lang.String> CustomerIdText, int fieldId) {
        // Bit 0x20 re-binds the email label's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardText(MutableLiveData<java.lang.String> CardText, int fieldId) {
        // Bit 0x1 re-binds the name label's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRememberMe(MutableLiveData<java.lang.Boolean> RememberMe, int fieldId) {
        // Bit 0x2 re-binds the switch's checked state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLoginType(LogInTypeViewModel LoginType) {
        // The listeners read this field when they fire, so they follow a new view model without
        // being re-attached.
        this.loginType = LoginType;
        synchronized(this) {
            // 0x40 is in every read mask, so all six LiveData values are re-read and re-registered
            // from the new model. It is not in the 0x80 listener check.
            mDirtyFlags |= 0x40L;
        }
        // property id of the bound view model
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so changes arriving during binding
            // trigger a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        LogInTypeViewModel viewModel = loginType;
        java.lang.String viewModelCardTextGetValue = null;
        java.lang.String viewModelTitleGetValue = null;
        java.lang.String viewModelNumberTextGetValue = null;
        java.lang.String viewModelCustomerIdTextGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelRememberMeGetValue = false;
        int logInTypeCardTelmeNoViewVISIBLEViewGONE = 0;
        MutableLiveData<java.lang.String> viewModelCardText = null;
        MutableLiveData<java.lang.Boolean> viewModelRememberMe = null;
        java.lang.Boolean viewModelRememberMeGetValue = null;
        LiveData<LogInType> logInType = null;
        LogInType logInTypeGetValue = null;
        boolean logInTypeCardTelmeNo = false;
        LiveData<java.lang.String> viewModelTitle = null;
        MutableLiveData<java.lang.String> viewModelNumberText = null;
        MutableLiveData<java.lang.String> viewModelCustomerIdText = null;

        // 0xff covers bits 0 to 7. Bits 0x100 and 0x200 are never held in mDirtyFlags.
        if ((dirtyFlags & 0xffL) != 0) {

            // Each read mask is the value's own bit plus 0x40 and 0x80, and the matching apply
            // step uses the same mask. For example, if only 0x2 is set, only the switch is read
            // and written, and views whose locals stayed null are left untouched.
            if ((dirtyFlags & 0xc1L) != 0) {
                    // read viewModel != null ? viewModel.getCardText() : null
                    viewModelCardText = ((viewModel != null) ? viewModel.getResponseCodeInput() : null);
                    // Registering null when there is no view model drops the previous observation
                    // of slot 0.
                    updateLiveDataRegistration(0, viewModelCardText);

                    if (viewModelCardText != null) {
                        // read viewModel.getCardText().getValue()
                        viewModelCardTextGetValue = viewModelCardText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    // read viewModel != null ? viewModel.getRememberMe() : null
                    viewModelRememberMe = ((viewModel != null) ? viewModel.getRememberCustomerId() : null);
                    updateLiveDataRegistration(1, viewModelRememberMe);

                    if (viewModelRememberMe != null) {
                        // read viewModel.getRememberMe().getValue()
                        viewModelRememberMeGetValue = viewModelRememberMe.getValue();
                    }

                    // read safeUnbox(viewModel.getRememberMe().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelRememberMeGetValue = ViewDataBinding.safeUnbox(viewModelRememberMeGetValue);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    // read viewModel != null ? viewModel.getLogInType() : null
                    logInType = ((viewModel != null) ? viewModel.getLogInTypeLiveData() : null);
                    updateLiveDataRegistration(2, logInType);

                    if (logInType != null) {
                        // read viewModel.getLogInType().getValue()
                        logInTypeGetValue = logInType.getValue();
                    }

                    // read viewModel.getLogInType().getValue() == LogInType.CARD_SECURITY_DEVICE
                    logInTypeCardTelmeNo = (logInTypeGetValue) == (LogInType.CARD_SECURITY_DEVICE);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(logInTypeCardTelmeNo) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read viewModel.getLogInType().getValue() == LogInType.CARD_SECURITY_DEVICE ? View.VISIBLE : View.GONE
                    logInTypeCardTelmeNoViewVISIBLEViewGONE = ((logInTypeCardTelmeNo) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    // read viewModel != null ? viewModel.getTitle() : null
                    viewModelTitle = ((viewModel != null) ? viewModel.getTitle() : null);
                    // Observing the title means a later title change sets 0x8 and updates the
                    // challenge code view.
                    updateLiveDataRegistration(3, viewModelTitle);

                    if (viewModelTitle != null) {
                        // read viewModel.getTitle().getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    // read viewModel != null ? viewModel.getNumberText() : null
                    viewModelNumberText = ((viewModel != null) ? viewModel.getChallengeCodeInput() : null);
                    updateLiveDataRegistration(4, viewModelNumberText);

                    if (viewModelNumberText != null) {
                        // read viewModel.getNumberText().getValue()
                        viewModelNumberTextGetValue = viewModelNumberText.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    // read viewModel != null ? viewModel.getCustomerIdText() : null
                    viewModelCustomerIdText = ((viewModel != null) ? viewModel.getPersonalNumberInput() : null);
                    updateLiveDataRegistration(5, viewModelCustomerIdText);

                    if (viewModelCustomerIdText != null) {
                        // read viewModel.getCustomerIdText().getValue()
                        viewModelCustomerIdTextGetValue = viewModelCustomerIdText.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // A null title is passed through unchanged.
            this.challengeCodeView.setText(viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // Runs under the same 0xc4 mask as the visibility read, so the computed value is
            // always fresh here.
            this.phoneLabelTextView.setVisibility(logInTypeCardTelmeNoViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // Under 0xd0, which includes the 0x10 set by bankIdTextListener's own write.
            EditableLabelBindings.bindText(this.phoneLabelTextView, viewModelNumberTextGetValue);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Attached only under 0x80, that is, at construction and on invalidateAll. Each
            // listener writes the view's value back into its LiveData.
            EditableLabelBindings.bindTextChangedListener(this.phoneLabelTextView, bankIdTextListener);
            EditableLabelBindings.bindTextChangedListener(this.emailLabelTextView, customerIdTextListener);
            EditableLabelBindings.bindTextChangedListener(this.nameLabelTextView, cardTextListener);
            // The null listener means no separate check-change callback is set. Only the inverse
            // listener is attached.
            CompoundButtonBindingAdapter.setListeners(this.enableSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, saveCustomerIdListener);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            EditableLabelBindings.bindText(this.emailLabelTextView, viewModelCustomerIdTextGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Binds getResponseCodeInput's value into the name label under the 0xc1 mask.
            EditableLabelBindings.bindText(this.nameLabelTextView, viewModelCardTextGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Under 0xc2. The unboxed value is false when the LiveData or its value is null.
            CompoundButtonBindingAdapter.setChecked(this.enableSwitch, androidxDatabindingViewDataBindingSafeUnboxViewModelRememberMeGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cardText
        flag 1 (0x2L): viewModel.rememberMe
        flag 2 (0x4L): viewModel.logInType
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): viewModel.numberText
        flag 5 (0x20L): viewModel.customerIdText
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): logInType.getValue() != CARD_SECURITY_DEVICE
        flag 9 (0x200L): logInType.getValue() == CARD_SECURITY_DEVICE
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every id as handled without storing it. The view model enters only through
        // setLoginType.
        return true;
    }
}
