/*
 * Adds UTM tracking parameters to a URI, with a fixed source and medium and an optional lowercased
 * campaign and content.
 */
@file:JvmName("UtmUriKt")
package app.extensions2

import android.net.Uri

fun Uri.appendUtm(campaign: String? = null, content: String? = null): Uri {

    // buildUpon keeps the existing query, so a key that is already present ends up appearing
    // twice.
    val builder = buildUpon()
        .appendQueryParameter("utm_source", "appen")
        .appendQueryParameter("utm_medium", "referral")

    if (campaign != null) {
        builder.appendQueryParameter("utm_campaign", campaign.lowercase())
    }

    if (content != null) {
        builder.appendQueryParameter("utm_content", content.lowercase())
    }

    return builder.build()
}
