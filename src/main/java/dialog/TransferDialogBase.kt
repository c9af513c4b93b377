package dialog

import androidx.fragment.app.DialogFragment

/**
 * Base of the transfer dialogs opened over the login screen; QuickTransferSheet finds one by its
 * tag to avoid opening a second.
 */
abstract class TransferDialogBase : DialogFragment()
