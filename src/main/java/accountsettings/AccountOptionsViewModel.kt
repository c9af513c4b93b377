package accountsettings

import androidx.lifecycle.ViewModel

/**
 * Registered in ServiceModule; no screen reads anything from it yet.
 */
class AccountOptionsViewModel : ViewModel()
