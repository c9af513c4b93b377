/*
 * Declares chained setters for a value list: its numbers, span count, visibility and click
 * listener.
 */
package app.ui.models;

import android.view.View;

public interface ValueListBuilder {

    ValueListBuilder setValues(Number... values);

    ValueListBuilder setSpanCount(int count);

    ValueListBuilder setVisible(boolean visible);

    ValueListBuilder setClickListener(View.OnClickListener listener);
}
