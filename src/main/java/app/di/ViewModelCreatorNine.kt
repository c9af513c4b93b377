package app.di

import app.apply.ui.MelmeVikApplyListViewModel
import app.common.StringProvider

object ViewModelCreatorNine : Function2<ib.a_2, fb.a_2, MelmeVikApplyListViewModel> {
    /**
     * Only the string provider is passed; each call yields a new list view model.
     */
    override fun invoke(s: ib.a_2, v: fb.a_2): MelmeVikApplyListViewModel =
        MelmeVikApplyListViewModel(s.e<StringProvider>(StringProvider::class, null, null))
}
