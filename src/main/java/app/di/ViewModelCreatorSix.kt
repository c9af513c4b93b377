package app.di

import accountdetail.NewsFeatureViewModel
import app.common.StringProvider

/**
 * Needs only the string provider; each invoke builds a fresh instance.
 */
object ViewModelCreatorSix : Function2<ib.a_2, fb.a_2, NewsFeatureViewModel> {
    override fun invoke(s: ib.a_2, v: fb.a_2): NewsFeatureViewModel =
        NewsFeatureViewModel(s.e<StringProvider>(StringProvider::class, null, null))
}
