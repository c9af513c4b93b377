package app.invoice.list

import com.airbnb.epoxy.ModelCollector

// The Kotlin builder Epoxy's processor writes beside InvoiceItemModel.
inline fun ModelCollector.invoiceItem(modelInitializer: InvoiceItemModel.() -> Unit) =
    add(InvoiceItemModel().apply(modelInitializer))
