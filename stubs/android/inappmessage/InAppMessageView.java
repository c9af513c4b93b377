// Stands in for the collector SDK's base of in-app message views (not in the tree).
package inappmessage;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class InAppMessageView extends RelativeLayout {

    public interface MessageActionListener {
        void onDismissed();

        void onAction(InAppMessageView view, String actionName, String uri);
    }

    protected MessageActionListener actionListener;

    public InAppMessageView(Context context, PushData pushData, String bmpPath) {
        super(context);
    }

    public void setInAppActionListener(MessageActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
