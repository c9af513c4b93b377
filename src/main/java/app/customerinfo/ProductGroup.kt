package app.customerinfo

import se.velvivio.ui.customerinfo.ProductGroupType
import java.io.Serializable

/**
 * Java serialization fails unless ProductGroupType and every ProductQuestion are also Serializable.
 */
data class ProductGroup(
    val groupId: String,
    val type: ProductGroupType,
    val header: String,
    val questions: List<ProductQuestion>
) : Serializable
