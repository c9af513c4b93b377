/*
 * Wraps the IcaInvoices array in a MutableList that callers can change afterwards.
 */
package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty

import se.velvivio.api.domain.ICAInvoice

class ICAInvoiceResponse(@param:JsonProperty("IcaInvoices")
                         val icaInvoices: MutableList<ICAInvoice>)
