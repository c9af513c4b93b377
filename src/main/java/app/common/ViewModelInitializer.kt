package app.common

import androidx.lifecycle.d0_2
import androidx.lifecycle.p_2

/**
 * Creates the [AccountsViewModel] for the given [owner].
 */
class ViewModelInitializer(
    private val owner: p_2,
    private val qualifier: gb.a_2?,
    private val parameters: (() -> Any)?
) : () -> d0_2 {
    /**
     * This always creates AccountsViewModel, whatever owner, qualifier or parameters are given.
     */
    override fun invoke(): d0_2 {
        return xa.b_2.b(owner, AccountsViewModel::class, qualifier, parameters)
    }
}
