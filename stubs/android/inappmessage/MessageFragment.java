// Stands in for the collector SDK's in-app message dialog (not in the tree): shows the message view
// built from the "push_data" and "bmp_parcel" arguments.
package inappmessage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.collector.SasCollector;

public abstract class MessageFragment extends DialogFragment implements InAppMessageView.MessageActionListener {
    private InAppMessageView.MessageActionListener listener;

    abstract InAppMessageView createView(PushData pushData, String bmpPath);

    public void setInAppActionListener(InAppMessageView.MessageActionListener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager manager) {
        show(manager, "sas.mobile.message.tag");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PushData pushData = SasCollector.getInstance().getGsonHelper().fromString(requireArguments().getString("push_data"), PushData.class);
        InAppMessageView view = createView(pushData, requireArguments().getString("bmp_parcel"));
        view.setInAppActionListener(this);
        return view;
    }

    /** Dismissing tells the listener, as InAppWrapperView.dismiss does. */
    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) listener.onDismissed();
    }

    @Override
    public void onDismissed() {
        dismiss();
    }

    @Override
    public void onAction(InAppMessageView view, String actionName, String uri) {
        super.dismiss();
        if (listener != null) listener.onAction(view, actionName, uri);
    }
}
