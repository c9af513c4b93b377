/*
 * Chained setup for one invoice row: each setter returns the builder, so all values can be set in
 * one expression.
 */
package app.invoice.list;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public interface InvoiceItemBuilder {

    InvoiceItemBuilder setOnClickListener(Function0<Unit> listener);

    InvoiceItemBuilder setId(CharSequence invoiceId);

    InvoiceItemBuilder setAmount(CharSequence value);

    InvoiceItemBuilder setDate(CharSequence value);

    InvoiceItemBuilder setRecipientName(CharSequence value);

}
