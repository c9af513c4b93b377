package app.customerinfo

import se.velvivio.ui.customerinfo.AccountType2
import java.io.Serializable

/**
 * Java serialization fails unless AccountType2 and every Question2 are also Serializable.
 */
data class ProductGroup(
    val groupId: String,
    val type: AccountType2,
    val header: String,
    val questions: List<Question2>
) : Serializable
