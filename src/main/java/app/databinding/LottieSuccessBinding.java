/*
 * Concrete data binding for a success layout with a Lottie animation view. The public constructor
 * has mapBindings collect the root and eleven child views into an array. The private constructor
 * passes slots 1 to 11 to the LottieOverlayBinding superclass and keeps slot 0 as the root layout.
 * The layout has no binding expressions, so a rebind only clears dirtyFlags, and onFieldChange
 * never reports a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankTextView;

public class LottieSuccessBinding extends LottieOverlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each child id to its slot in the bindings array. Slot 0 is reserved for the root, so
     * the slots run from 1 to 11.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.title_text_view, 1);
        viewIdMap.put(R.id.lottie_animation_view, 2);
        viewIdMap.put(R.id.play_again_image_view, 3);
        viewIdMap.put(R.id.constraint_layout, 4);
        viewIdMap.put(R.id.one_dot, 5);
        viewIdMap.put(R.id.one_text, 6);
        viewIdMap.put(R.id.two_dot, 7);
        viewIdMap.put(R.id.two_text, 8);
        viewIdMap.put(R.id.three_dot, 9);
        viewIdMap.put(R.id.three_text, 10);
        viewIdMap.put(R.id.okButton, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public LottieSuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: eleven mapped views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the same lock that invalidateAll uses. With no expressions,
        // nothing else has to be written to the views.
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1 and the 1 set by
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting the flag before requestRebind makes hasPendingBindings report true until the
            // scheduled executeBindings clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    // dirtyFlags
    private  long dirtyFlags = -1L;
    private LottieSuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
            // The slot numbers follow viewIdMap; for example, bindings[11] is the okButton view
            // and bindings[1] is title_text_view. The leading 0 is the local field count, because
            // no observable fields are tracked.
            super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[4]
            , (LottieAnimationView) bindings[2]
            , (ICABankButton) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (ICABankTextView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapBindings has used it. setRootTag then stores this
        // binding on the root view so the library can find it again from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The dirtyFlags initializer runs after the superclass constructor returns, so this call
        // sets the flag to 1 and schedules the first rebind.
        invalidateAll();
    }
}
