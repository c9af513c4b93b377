/*
 * Edit text for whole currency amounts in the Swedish locale. While focused it holds only digits
 * for typing; when focus leaves, it reformats the parsed value as currency with no fraction
 * digits. getValue and setValue use the same digit stripping and formatter, and a click only
 * requests focus so the focus handler does the switching.
 */
package se.velvivio.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.flow.Logger;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Extension of EditText which treats input as currency amounts.
 */
public class CurrencyEditText extends AppCompatEditText {

    private final NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(new Locale("sv", "SE"));

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        currencyFormat.setMaximumFractionDigits(0);
        setOnFocusChangeListener((v, hasFocus) -> handleFocusChange(v, hasFocus));
        setOnClickListener(v -> handleClick(v));
    }

    private void handleFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Removes the currency symbol and grouping added on blur, so the user edits bare
            // digits, and the cursor is then put at the end.
            String string = stripNonDigits(getText().toString());
            setTextInternal(string);
            setSelection(getText().length());
        } else
            setTextInternal(currencyFormat.format(getValue()));
    }

    private void handleClick(View v) {
        requestFocus();
    }

    private String stripNonDigits(String string) {
        return string.replaceAll("[^0-9]", "");
    }

    private void setTextInternal(String string) {
        setText(string);
    }

    public double getValue() {
        try {
            String string = stripNonDigits(getText().toString());
            // Empty text, as after deleting every digit, throws here and the amount becomes 0.
            return Double.parseDouble(string);
        } catch (NumberFormatException e) {
            Logger.logException("CurrencyEditText", "parseDouble", e);
            return 0;
        }
    }

    public void setValue(double value) {
        setTextInternal(currencyFormat.format(value));
    }
}
