package analytics.soda

/**
 * Whether the user has consented to tracking; the Soda tracker sends nothing while it is false.
 */
class TrackingSettings {
    @Volatile
    var isTracking: Boolean = false
}
