/*
 * Builds the small in-app card: a 360 by 76 dp box at the bottom center, with the image on the
 * left, up to three lines of body text beside it and a close button at the top right. A tap
 * anywhere else on the card reports the message's first action, if there is one, to the inherited
 * actionListener. The close button reports a dismissal. Removing the card is left to that
 * listener, and taps do nothing while the listener is null.
 */
package inappmessage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.logging.Logger;
import app.util.ViewUtils;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;
import java.io.InputStream;

/**
 * View container for small in-app messages.
 *
 */
@Instrumented
public class SmallMessageView extends InAppMessageView {
    private static final String TAG = SmallMessageView.class.getSimpleName();

    /**
     * Class-qualified tag values that are set on the root, body, image and close button, so each
     * part can be found with findViewWithTag using these objects.
     */
    public static final Object rootTag = SmallMessageView.class.getName() + ".TAG_ROOT_LAYOUT";
    public static final Object bodyTag = SmallMessageView.class.getName() + ".TAG_BODY";
    public static final Object graphicTag = SmallMessageView.class.getName() + ".TAG_GRAPHIC";
    public static final Object closeTag = SmallMessageView.class.getName() + ".TAG_CLOSE_BTN";

    private RelativeLayout rootLayout;
    private RelativeLayout graphicLayout;
    private ImageView graphicView;
    private TextView bodyView;

    /**
     * Name and uri of the first action; both stay null when the message has no actions, and
     * notifyAction passes them on as they are.
     */
    private String actionName;
    private String uri;

    public SmallMessageView(Context context, PushData pushData, String bmpPath) {
        super(context, pushData, bmpPath);

        String backgroundColor = "#efefef";
        String textColor = "#4e4e4e";

        if (pushData.actions != null && pushData.actions.length > 0) {
            // a tap on the card reports the first action
            PushData.PushAction action = pushData.actions[0];
            actionName = action.name;
            uri = action.uri;
        }

        PushData.PushButton button = null;
        PushData.PushStyle style = null;

        // check style data
        try {
            button = pushData.content.secondaryButton;
            style = pushData.content.secondaryStyle;

        } catch (Exception e) {
            Logger.warn(TAG, "Error parsing push data: " + e.getMessage());
        }

        // setup the view
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(layoutParams);

        // setup the base view
        rootLayout = new RelativeLayout(getContext());
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewUtils.dpToPx(context, 360),
                ViewUtils.dpToPx(context, 76))
        );

       ShapeDrawable rootShape = new ShapeDrawable();
        rootShape.setShape(new RectShape());
        // parseColor accepts these #rrggbb constants; a malformed string would throw
        // IllegalArgumentException.
        rootShape.getPaint().setColor(Color.parseColor(backgroundColor));
        rootLayout.setBackground(rootShape);

        // Covers the whole card. Taps on the close button are handled by that button's own
        // listener instead.
        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyAction();
            }
        });

        // content (graphic and description in a horizontal configuration)
        // graphic -
        graphicView = new ImageView(getContext());
        // Generated id so the text container can be placed RIGHT_OF the image.
        graphicView.setId(RelativeLayout.generateViewId());
        graphicView.setTag(graphicTag);
        graphicView.setBackgroundColor(Color.parseColor(backgroundColor));

        // The image slot is 85 by 76 dp, the same height as the card, and FIT_CENTER keeps the
        // bitmap's aspect ratio inside it.
        layoutParams = new RelativeLayout.LayoutParams(ViewUtils.dpToPx(context, 85), ViewUtils.dpToPx(context, 76));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        graphicView.setLayoutParams(layoutParams);
        graphicView.setPadding(0, 0, 0, 0);
        graphicView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Bitmap scaledBitmap = ViewUtils.loadScaledBitmap(getContext(), bmpPath, 85, 76);
        // When no bitmap loads, the slot still takes up its space and shows only the background
        // color.
        if (scaledBitmap != null) {
            graphicView.setImageBitmap(scaledBitmap);
        }

        PushData.PushStyle graphicStyle = pushData.content.primaryStyle;

        // Holds the id of the image view that is added; the text container is placed to its right.
        int graphicViewId = 0;
        if (graphicLayout != null) {
            rootLayout.addView(graphicLayout);
            graphicViewId = graphicLayout.getId();
        } else {
            rootLayout.addView(graphicView);
            graphicViewId = graphicView.getId();
        }

        // container around texts
        RelativeLayout layout = new RelativeLayout(getContext());
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, graphicViewId);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // setMargins takes pixels, so these 20 px margins are not scaled by screen density.
        layoutParams.setMargins(20, 0, 20, 0);
        layout.setLayoutParams(layoutParams);

        // body
        bodyView = new TextView(getContext());
        bodyView.setId(LinearLayout.generateViewId());
        bodyView.setTag(bodyTag);
        // A null body is shown as empty text, not as the word null.
        bodyView.setText(pushData.content.body != null ? pushData.content.body : "");
        bodyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        bodyView.setTypeface(bodyView.getTypeface(), Typeface.NORMAL);
        bodyView.setTextColor(Color.parseColor(textColor));
        bodyView.setGravity(Gravity.START);
        // Long bodies are cut to three lines and end with an ellipsis.
        bodyView.setMaxLines(3);
        bodyView.setEllipsize(TextUtils.TruncateAt.END);

        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        bodyView.setLayoutParams(layoutParams);

        layout.addView(bodyView);
        rootLayout.addView(layout);

        // close button
        ImageButton closeButton = new ImageButton(getContext());
        closeButton.setTag(closeTag);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButton.setLayoutParams(layoutParams);
        closeButton.setBackgroundColor(Color.TRANSPARENT);
        // The icon is read from the classpath and not from Android resources; when it is missing,
        // loadDrawable returns null and the button has no image.
        closeButton.setImageDrawable(loadDrawable("com/ralnoro/mkt/mobile/sdk/res/ic_mm_close.png"));
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only reports the dismissal; removing the view is up to the listener.
                if (actionListener != null) {
                    actionListener.onDismissed();
                }
            }
        });

        rootLayout.addView(closeButton);

        // finish
        addView(rootLayout);
        setTag(rootTag);
    }

    /**
     * Sends the stored first action, or nulls when there is none, together with this view.
     */
    private void notifyAction() {
        if (actionListener != null) {
            actionListener.onAction(this, this.actionName, this.uri);
        }
    }

    /**
     * Opens the path through the class loader and returns null when no such resource exists. The
     * stream is closed in finally even if decoding throws; a failure while closing is only logged.
     */
    private Drawable loadDrawable(String path) {
        Drawable drawable = null;

        // read the image into a stream
        InputStream stream = SmallMessageView.class.getClassLoader().getResourceAsStream(path);

        if (stream != null) {
            try {
                Bitmap bmp = BitmapFactoryInstrumentation.decodeStream(stream);
                drawable = new BitmapDrawable(getResources(), bmp);
            } finally {
                try {
                    stream.close();
                } catch (IOException e) {
                    Logger.warn(TAG, "Error closing resource stream: " + e.getMessage());
                }
            }
        }

        return drawable;
    }
}
