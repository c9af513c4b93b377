// Stands in for the collector SDK's large in-app message view (not in the tree): the image, the title and
// the body; a tap dismisses it.
package inappmessage;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ViewUtils;

public class LargeMessageView extends InAppMessageView {

    public LargeMessageView(Context context, PushData pushData, String bmpPath) {
        super(context, pushData, bmpPath);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(context);
        image.setImageBitmap(ViewUtils.loadScaledBitmap(context, bmpPath, 320, 240));
        layout.addView(image);
        for (String text : new String[] {pushData.content.title, pushData.content.body}) {
            TextView view = new TextView(context);
            view.setText(text);
            layout.addView(view);
        }
        addView(layout);
        setOnClickListener(v -> {
            if (actionListener != null) actionListener.onDismissed();
        });
    }
}
