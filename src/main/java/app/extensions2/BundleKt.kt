package app.extensions2

import android.os.Bundle
import app.util.bundleOf
import app.util.collections.MapFactory
import app.util.pair.PairFactory

fun Map<String, Any?>.toBundle(): Bundle {

    return bundleOf(*MapFactory.toPairList(this).toTypedArray())
}

fun Map<String, Any?>.toStringMap(): Map<String, String?> {

    // Non-String values become null rather than being converted, and every key is kept.
    val pairs = map { (key, value) -> PairFactory.to(key, value as? String) }

    return MapFactory.pairsToMap(pairs)
}
