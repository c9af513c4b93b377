/*
 * Questions share id, title and options; only the subtype says whether one option (Single) or
 * several (Multi) may be selected.
 */
package app.customerinfo

import java.io.Serializable

sealed class ProductQuestion : Serializable {
    abstract val id: Int
    abstract val title: String
    abstract val options: List<Option>

    data class Multi(override val id: Int, override val title: String, override val options: List<Option>) :
            ProductQuestion()

    data class Single(override val id: Int, override val title: String, override val options: List<Option>) :
            ProductQuestion()
}
