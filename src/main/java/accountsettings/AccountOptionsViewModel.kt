package accountsettings

import androidx.lifecycle.ViewModel
import app.prefs.AppSettings

/**
 * Registered in ServiceModule through AccountOptionsViewModelFactory; no screen reads anything from it yet.
 */
class AccountOptionsViewModel(private val appSettings: AppSettings) : ViewModel()
