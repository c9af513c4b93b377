package dispute

sealed class NordeTia {
    /**
     * The event field holds the chosen DisputeReason, not another NordeTia.
     */
    data class Next(val event: DisputeReason) : NordeTia()
}
