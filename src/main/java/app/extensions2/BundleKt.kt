/*
 * Converts string-keyed maps into a Bundle, or into a map of only String values.
 */
package app.extensions2

import android.os.Bundle
import androidx.core.os.bundleOf

fun Map<String, Any?>.toBundle(): Bundle {

    return bundleOf(*toList().toTypedArray())
}

fun Map<String, Any?>.toStringMap(): Map<String, String?> {

    // A value that is not a String becomes null, but its key is kept.
    val pairs = map { (key, value) -> key to (value as? String) }

    return pairs.toMap()
}
