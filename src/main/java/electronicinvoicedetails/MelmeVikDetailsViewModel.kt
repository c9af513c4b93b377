package electronicinvoicedetails

import androidx.lifecycle.ViewModel

/**
 * Registered in ServiceModule; no screen reads anything from it yet.
 */
class MelmeVikDetailsViewModel : ViewModel()
