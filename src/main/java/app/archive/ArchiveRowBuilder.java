/*
 * Declares chainable setters for a row's id, amount, date, recipient name and click callback, each
 * returning the builder; ArchiveRowViewModel implements it.
 */
package app.archive;

import kotlin.Unit;

public interface ArchiveRowBuilder {
    ArchiveRowBuilder id(Number... numberArr);

    ArchiveRowBuilder setAmount(CharSequence charSequence);

    ArchiveRowBuilder setClickListener(kotlin.jvm.functions.Function0<Unit> function0);

    ArchiveRowBuilder setDate(CharSequence charSequence);

    ArchiveRowBuilder setRecipientName(CharSequence charSequence);
}
