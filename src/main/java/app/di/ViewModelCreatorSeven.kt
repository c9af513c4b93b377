package app.di

import app.common.StringProvider
import app.flow.FlowAnalyticsTracker
import app.prefs.AppSettings
import consent.ConsentViewModel

object ViewModelCreatorSeven : Function2<ib.a_2, fb.a_2, ConsentViewModel> {
    /**
     * Arguments follow ConsentViewModel's positional order: settings, analytics tracker, then
     * string provider.
     */
    override fun invoke(s: ib.a_2, v: fb.a_2): ConsentViewModel =
        ConsentViewModel(s.e<AppSettings>(AppSettings::class, null, null), s.e<FlowAnalyticsTracker>(FlowAnalyticsTracker::class, null, null), s.e<StringProvider>(StringProvider::class, null, null))
}
