/*
 * Gives AppUpdateViewModel a Play Core FakeAppUpdateManager and reads the state it publishes for
 * different availability and staleness settings. Each case builds its own fake manager and view
 * model, so no state carries over between cases.
 */
package app.quicktransfer

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** An update offered for 15 days becomes optional, for 50 days required; none leaves the app idle. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppUpdateRulesTest {

    /**
     * checkForUpdate delivers its result through the main looper, so the looper is idled before
     * updateStateLive is read; null means no state was posted.
     */
    private fun stateAfter(configure: FakeAppUpdateManager.() -> Unit): UpdateState? {
        val context: Context = RuntimeEnvironment.getApplication()
        val manager = FakeAppUpdateManager(context).apply(configure)
        val viewModel = AppUpdateViewModel { manager }
        viewModel.checkForUpdate(context)
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.updateStateLive.value
    }

    @Test
    fun stalenessRules() {
        assertEquals(UpdateState.Idle, stateAfter { setUpdateNotAvailable() })
        // 14 days is one below the optional threshold, so the state stays Idle.
        assertEquals(UpdateState.Idle, stateAfter { setUpdateAvailable(2); setClientVersionStalenessDays(14) })
        assertEquals(UpdateState.OptionalUpdate, stateAfter { setUpdateAvailable(2); setClientVersionStalenessDays(15) })
        assertEquals(UpdateState.RequiredUpdate, stateAfter { setUpdateAvailable(2); setClientVersionStalenessDays(50) })
    }
}
