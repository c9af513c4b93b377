// Stands in for the collector SDK's small in-app message dialog (not in the tree): a touch on the shade
// around the message dismisses it.
package inappmessage;

import android.os.Bundle;
import android.view.View;

public class SmallMessageFragment extends MessageFragment {
    static final String TAG = SmallMessageFragment.class.getSimpleName();

    @Override
    InAppMessageView createView(PushData pushData, String bmpPath) {
        return new SmallMessageView(requireContext(), pushData, bmpPath);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().getDecorView().setOnTouchListener(new ShadeTouchListener(this));
        }
    }
}
