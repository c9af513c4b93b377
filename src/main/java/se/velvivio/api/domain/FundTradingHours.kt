/*
 * Supplies fixed Swedish text on fund order timing and takes no constructor input. Each instance
 * builds its own mutable list and map.
 */
package se.velvivio.api.domain

class FundTradingHours {
    val generalInfo: ArrayList<String> = arrayListOf(
        "Dagen efter en fondorder, skickas denna till respektive fondbolag som utför ordern. Handelstiden hos fondbolaget avgör det slutgiltiga försäljningspriset.",
        "Vid helgdag skickas ordern nästkommande bankdag. Halvdagar har olika rutiner beroende på fondbolag som mottar försäljningsordern."
    )

    /**
     * HashMap keeps no insertion order, so iterating it may differ from this listing.
     */
    val tradingHours: HashMap<String, String> = hashMapOf(
        "Affärsdagar vid köp" to "1-2 dagar",
        "Affärsdagar vid sälj" to "1-2 dagar",
        "Bryttid" to "kl 00.00",
        "Syns på fondsparandet" to "2-5 dagar"
    )
}
