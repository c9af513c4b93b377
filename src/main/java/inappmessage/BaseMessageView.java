package inappmessage;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

/**
 * Base view for in-app message views.
 *
 */
public class BaseMessageView extends RelativeLayout {

    public BaseMessageView(Context context) {
        super(context);
        // Clickable and focusable so the shade takes touches and key events instead of the content
        // underneath. The shade color is black at alpha 50 of 255, about 20 percent opacity.
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // add the grey shade
        setBackgroundColor(Color.argb(50, 0, 0, 0));
    }
}
