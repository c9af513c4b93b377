package app.invoice.list;

import f9.a_2;

import v8.d0_2;

/**
 * Fluent setters for an invoice list row; each returns the builder for chaining.
 */
public interface InvoiceItemBuilder {

    InvoiceItemBuilder setOnClickListener(a_2<d0_2> listener);

    InvoiceItemBuilder setId(CharSequence invoiceId);

    InvoiceItemBuilder setAmount(CharSequence value);

    InvoiceItemBuilder setDate(CharSequence value);

    InvoiceItemBuilder setRecipientName(CharSequence value);

}
