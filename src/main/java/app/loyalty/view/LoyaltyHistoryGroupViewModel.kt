/*
 * Display data for one LoyaltyHistoryGroupView. A null header collapses the header text, and null
 * sum texts collapse the footer only when both are null. Each points pair is label then value.
 */
package app.loyalty.view

data class LoyaltyHistoryGroupViewModel(val header: String?,
                                        val title: String,
                                        val sumAmount: String,
                                        val sumPointsText: String?,
                                        val sumPoints: String?,
                                        val points: List<Pair<String, String>>)
