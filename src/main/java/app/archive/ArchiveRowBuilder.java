package app.archive;

import v8.d0_2;

/**
 * Each method returns the builder, so calls can be chained on one row.
 */
public interface ArchiveRowBuilder {
    ArchiveRowBuilder id(Number... numberArr);

    ArchiveRowBuilder setAmount(CharSequence charSequence);

    ArchiveRowBuilder setClickListener(f9.a_2<d0_2> function0);

    ArchiveRowBuilder setDate(CharSequence charSequence);

    ArchiveRowBuilder setRecipientName(CharSequence charSequence);
}
