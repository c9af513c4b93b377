/*
 * Picker field that shows a large hint while nothing is picked. Once setText gives non-empty text,
 * it shows a small hint above the picked text instead. The hint and an optional icon come from XML
 * attributes. updateViews decides which of the three text views are visible, checking each for
 * null first.
 */
package se.velvivio.ui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import se.velvivio.R;


public class TextViewPicker extends ConstraintLayout {
    private TextView hintView;
    private TextView hintSmallView;
    private TextView pickedTextView;
    private String hint;
    private String text;

    public TextViewPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.text_view_picker, this, true);
        setMinimumHeight(context.getResources().getDimensionPixelOffset(R.dimen.grid_11x));
        hintView = findViewById(R.id.picker_hint);
        hintSmallView = findViewById(R.id.picker_hint_small);
        pickedTextView = findViewById(R.id.picker_text);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.TextViewPicker);
        try {
            // Without a hint attribute, updateViews is not called here, so the views keep their
            // layout state until setText.
            if(arr.hasValue(0)) {
                hint = arr.getString(0);
                updateViews();
            }

            if(arr.hasValue(1)) {
                ImageView iconView = findViewById(R.id.picker_icon);
                if(iconView != null)
                    iconView.setImageResource(arr.getResourceId(1, 0));
            }
        } finally {
            // The finally block recycles the attributes even if reading them throws.
            arr.recycle();
        }
    }

    private void updateViews() {
        // Null and empty text both count as nothing picked.
        if(this.text == null || this.text.isEmpty()) {
            if(hintView != null) {
                hintView.setVisibility(View.VISIBLE);
                hintView.setText(hint);
            }

            if(hintSmallView != null)
                hintSmallView.setVisibility(View.GONE);

            if(pickedTextView != null)
                pickedTextView.setVisibility(View.GONE);
        } else {
            if(hintView != null)
                hintView.setVisibility(View.GONE);

            if(hintSmallView != null) {
                hintSmallView.setVisibility(View.VISIBLE);
                // The small hint is the same hint on one line, so "Pick", a newline and "account"
                // show as "Pickaccount". A null hint shows as empty.
                hintSmallView.setText(stripNewlines(hint));
            }

            if(pickedTextView != null) {
                pickedTextView.setVisibility(View.VISIBLE);
                pickedTextView.setText(text);
            }
        }
    }

    private String stripNewlines(String source) {
        return (source != null ? source.replace("\n", "") : "");
    }

    public void setText(String text) {
        this.text = text;
        updateViews();
    }
}
