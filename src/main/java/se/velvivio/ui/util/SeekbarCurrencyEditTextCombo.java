/*
 * Pairs a seek bar with a currency edit text so both show one amount. Dragging sets the text to
 * progress times the step, and typing moves the bar to the value divided by the step. Each side
 * detaches the other's listener while writing to it, so updates do not bounce back. The outside
 * listener hears the amount when a drag ends and after each text change.
 */
package se.velvivio.ui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import se.velvivio.R;


public class SeekbarCurrencyEditTextCombo extends ConstraintLayout {
    private SeekBar seekBar;
    private CurrencyEditText amountEditText;

    private TextView categoryView;

    private int maxAmount;
    private int amountStep = 500;
    private OnValueChangedListener valueChangedListener;

    public SeekbarCurrencyEditTextCombo(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView must run first, since readAttributes writes to the category view and filters
        // the edit text that initView finds.
        initView(context);
        readAttributes(context, attrs);
    }
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SeekbarCurrencyEditTextCombo);
        if (arr != null) {
            if (arr.hasValue(3))
                categoryView.setText(arr.getString(3));

            if (arr.hasValue(1)) {
                // Without this attribute maxAmount stays 0, so the bar's max is 0.
                maxAmount = arr.getInt(1, 50000);
            }
            if (arr.hasValue(2)) {
                // The step must not be 0, because setSeekbarAmount divides by it.
                amountStep = arr.getInt(2, 500);
            }
            // Rejects an edit whose digits exceed the cap, checking the current text with the edited
            // range replaced by the new characters. With cap 99999, "9999"
            // plus "9" passes, one more is refused. Text that fails to parse is let through.
            if (arr.hasValue(0)) {
                final int maxValue = arr.getInt(0, 99999);
                if(amountEditText != null)
                amountEditText.setFilters(new InputFilter[] { new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        try {
                            String possibleFinalValue = dest.subSequence(0, dstart).toString()
                                    + source.subSequence(start, end).toString()
                                    + dest.subSequence(dend, dest.length()).toString();
                            possibleFinalValue = possibleFinalValue.replaceAll("[^0-9]", "");
                            int replacement = Integer.parseInt(possibleFinalValue);
                            if (replacement > maxValue)
                                return "";
                        } catch (NumberFormatException nfe) {
                        }
                        // Returning source keeps the edit as typed, while the empty string above
                        // drops the inserted characters.
                        return source;
                    }
                }});
            }

            arr.recycle();
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.seekbar_currency_edit_text_combo, this, true);
        setMinimumHeight(context.getResources().getDimensionPixelOffset(R.dimen.grid_11x));
        categoryView = findViewById(R.id.category_name);
        seekBar = findViewById(R.id.seek_bar);
        amountEditText = findViewById(R.id.amount_edit_text);
        if (seekBar != null) seekBar.setOnSeekBarChangeListener(seekBarListener);
        if (amountEditText != null) amountEditText.addTextChangedListener(textWatcher);
    }

    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        int lastProgress;
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            lastProgress = progress;
            // Progress counts steps, so progress 12 with step 500 shows 6000.
            setCurrencyEditTextAmount(progress * amountStep);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (amountEditText != null)
                amountEditText.clearFocus();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            lastProgress = seekBar.getProgress();
            // The listener is told only when the drag ends, not on each progress tick.
            if (valueChangedListener != null)
                valueChangedListener.onValueChanged(lastProgress * amountStep);
        }
    };

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (amountEditText != null) {
                // Runs on every edit, including the reformatting CurrencyEditText does on focus
                // changes, so the listener may get the same amount again.
                setSeekbarAmount(amountEditText.getValue());
                if (valueChangedListener != null)
                    valueChangedListener.onValueChanged(amountEditText.getValue());
            }
        }
    };

    private void setCurrencyEditTextAmount(double value) {
        if (amountEditText != null) {
            // Detaching the watcher keeps this write from moving the seek bar and notifying the
            // listener.
            amountEditText.removeTextChangedListener(textWatcher);
            amountEditText.setValue(value);
            amountEditText.addTextChangedListener(textWatcher);
        }
    }

    private void setSeekbarAmount(double value) {
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            // Max is in steps, e.g. 50000 / 500 = 100; progress also counts steps, so 6000 with
            // step 500 gives 12.
            seekBar.setMax(maxAmount / amountStep);
            // Amounts between steps truncate, so 6250 gives 12. Progress above the max is clamped
            // by the seek bar.
            seekBar.setProgress((int) (value / amountStep));
            seekBar.setOnSeekBarChangeListener(seekBarListener);
        }
    }

    public void setAmount(double amount) {
        setSeekbarAmount(amount);
        // Neither write reaches the value listener, since each happens with that side's listener
        // detached.
        setCurrencyEditTextAmount(amount);
    }

    public void setOnValueChangedListener(SeekbarCurrencyEditTextCombo.OnValueChangedListener listener) {
        valueChangedListener = listener;
    }

    public interface OnValueChangedListener {
        void onValueChanged(double value);
    }
}
