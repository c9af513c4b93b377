/*
 * Mutable fields of the message form, rendered as a SecureMessageState; the defaults describe an
 * empty, invalid form with no attachment.
 */
package app.securemessage

class SecureMessageFormState(
    var valid:Boolean = false,
    var subject:String = "",
    var message:String = "",
    var  errand: String= "",
    var  date:String = "",
    var  showMyCardsLink: Boolean = false,
    var read: Boolean =false,
    var replyable: Boolean = false,
    var  replyTo: String?=null,
    var  attachmentName:String?=null,
    var  fileUploadAllowed: Boolean = false,
    var  filePath:String?=null,
    var  fileReference:String?=null
): SecureMessageState()
