package categories

/**
 * Supplies the category list as JSON; an empty text means no categories.
 */
interface CategorySource {
    fun fetch(): String
}
