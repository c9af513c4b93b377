/*
 * Binds the invoice list layout to a view model and shows the progress bar only while that model's
 * progress LiveData holds a state whose status is IN_PROGRESS. setViewModel and progress changes
 * set dirty bits and request a rebind. executeBindings takes and clears the bits, re-reads the
 * progress LiveData, and registers it as local field 0 so that later emissions return through
 * onFieldChange. Bit 0x1 means progress changed, 0x2 means the view model was replaced, and 0x4
 * means a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.base.BaseRequestViewModel;
import app.flow.NetworkState;
import app.flow.NetworkStatus;
import app.invoice.list.InvoiceListViewModel;
import se.velvivio.R;

public class ListContainerBinding extends FragmentIcaInvoiceListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1, which holds the progress bar cast below, does not come from this table.
        // mapBindings fills it from the layout itself.
        sViewsWithIds.put(R.id.empty_view, 2);
        sViewsWithIds.put(R.id.list_container, 3);
        sViewsWithIds.put(R.id.infoView, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ListContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the progress LiveData, observed at slot 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (se.velvivio.ui.view.ICAInformationView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (com.airbnb.epoxy.EpoxyRecyclerView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The progress bar carries a binding, so its mapping tag is cleared like the root's.
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation falls inside the 0x7 mask, so the progress bar is bound even
                // without a view model. In that case the state is null and the bar is set to GONE.
                mDirtyFlags = 0x4L;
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
        switch (localFieldId) {
            // Slot 0 is the progress LiveData registered in executeBindings.
            case 0 :
                return onChangeState((LiveData<NetworkState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(LiveData<NetworkState> state, int fieldId) {
        // field id 0: the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks only the progress bit. executeBindings then re-reads the current
                    // value.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(InvoiceListViewModel ViewModel) {
        // Replaces the view model. The old progress LiveData stays observed until the next
        // executeBindings re-registers slot 0.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Marks the view model bit so the next pass reads progress from the new model.
            mDirtyFlags |= 0x2L;
        }
        // property id of the bound view model
        notifyPropertyChanged(1);
        // Schedules executeBindings instead of binding immediately.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change arriving mid-bind sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        BaseRequestViewModel viewModel = this.viewModel;
        LiveData<NetworkState> state = null;
        NetworkState state1 = null;
        boolean state1Inprogress = false;
        int state1InprogressViewVISIBLEViewGONE = 0;

        // 0x7 covers progress, view model and full invalidation, so any of the three re-reads the
        // state.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read viewModel != null ? viewModel.getProgress() : null
                    state = ((viewModel != null) ? viewModel.getProgress() : null);
                    // Observes the new LiveData at slot 0. Passing null when there is no view
                    // model drops the old observation.
                    updateLiveDataRegistration(0, state);

                    if (state != null) {
                        // read viewModel.getProgress().getValue()
                        state1 = state.getValue();
                    }

                    // read viewModel.getProgress().getValue().getNetworkStatus() == NetworkStatus.IN_PROGRESS
                    state1Inprogress = (((state1 != null) ? state1.getNetworkStatus() : null) == (NetworkStatus.IN_PROGRESS));
                if((dirtyFlags & 0x7L) != 0) {
                    if(state1Inprogress) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    // read viewModel.getProgress().getValue().getNetworkStatus() == NetworkStatus.IN_PROGRESS ? View.VISIBLE : View.GONE
                    state1InprogressViewVISIBLEViewGONE = ((state1Inprogress) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The same 0x7 mask as the read step, so visibility is only written when it was
            // recomputed.
            this.progressBar.setVisibility(state1InprogressViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progress
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.getProgress().getValue().getNetworkStatus() != NetworkStatus.IN_PROGRESS
        flag 4 (0x10L): viewModel.getProgress().getValue().getNetworkStatus() == NetworkStatus.IN_PROGRESS
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every id as handled without storing it. The view model enters only through
        // setViewModel.
        return true;
    }
}
