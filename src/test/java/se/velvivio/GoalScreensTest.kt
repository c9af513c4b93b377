/*
 * Drives the savings-goal screens through Robolectric: the steps of creating a goal up to its
 * receipt, the account picker after the accounts request has failed, and editing, pausing,
 * resuming and ending goals opened from the savings tab. Goals made outside the screens are
 * created through the BankRepository that Koin provides, and openGoal builds a TabActivity on the
 * home destination, selects the savings item and opens the named goal. Results are read back from
 * the server's savingsGoals array through goals and goal.
 */
package se.velvivio

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import app.accountsettings.TestBank
import app.analytics.ProvidersRunner
import com.fasterxml.jackson.databind.JsonNode
import com.google.android.material.bottomnavigation.BottomNavigationView
import launch.LaunchIntentFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import app.service.BankRepository
import se.velvivio.api.domain.request.CreateSavingsGoalRequest
import se.velvivio.api.domain.request.PauseSavingsGoalRequest
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import se.velvivio.ui.launch.LaunchDestination
import se.velvivio.ui.savings.goals.SavingsGoalActivity
import se.velvivio.ui.savings.goals.SavingsGoalReceiptActivity

/** Creating a savings goal up to its receipt and pausing one reached from the savings tab. */
@RunWith(ProvidersRunner::class)
@Config(qualifiers = "h1600dp")
class GoalScreensTest : ScreenTest() {
    /**
     * Waits until a view with id exists and is shown, then returns it typed as T.
     */
    private fun <T : View> Activity.shown(id: Int) = await { findViewById<T>(id)?.takeIf { it.isShown } }

    /**
     * Clicks the first item of the dialog given by dialog().
     */
    private fun chooseFirst() = shadowOf(dialog()).clickOnItem(0)

    /**
     * Reads the savingsGoals array into a list anew on each call.
     */
    private fun goals() = server.bank().state().get("savingsGoals").toList()

    @Test fun createGoalShowsReceipt() {
        TestBank.restartLoggedIn(server)
        val goal = Robolectric.buildActivity(SavingsGoalActivity::class.java, Intent(context, SavingsGoalActivity::class.java)).setup().get()
        // The name step's field; Next moves on to the category list.
        goal.shown<EditText>(R.id.savings_goal_name).setText("Ny bil")
        goal.click("Next")
        // Waits until the list is shown with at least one row; an adapter not yet set counts as 0
        // rows.
        val list = await { goal.findViewById<ListView>(R.id.listView)?.takeIf { it.isShown && (it.adapter?.count ?: 0) > 0 } }
        // Clicks the first category, passing the view the adapter builds for row 0.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        // Both amounts are set inside the await, so a field not shown yet is tried again on the
        // next pass, until the presenter reports that both a target and a recurring amount are
        // set.
        await {
            listOf(R.id.seekbar_target_amount to "20000", R.id.seekbar_montly_amount to "2000").forEach { (id, value) ->
                goal.findViewById<ViewGroup>(id)?.takeIf { it.isShown }?.let { it.first(EditText::class.java)!!.setText(value) }
            }
            goal.presenter.takeIf { it.hasTargetAndRecurring() }
        }
        goal.click("Next")
        // The purpose and origin pickers each open a dialog, and the first choice is taken in
        // both.
        goal.shown<View>(R.id.account_purpose_text_view_picker).performClick()
        chooseFirst()
        goal.shown<View>(R.id.account_origin_text_view_picker).performClick()
        chooseFirst()
        goal.click("Next")
        // Both terms boxes are checked directly rather than clicked.
        goal.shown<CheckBox>(R.id.accept_terms_check_box).isChecked = true
        goal.shown<CheckBox>(R.id.accept_terms_check_box2).isChecked = true
        goal.click("Complete")
        val next = await { shadowOf(goal).nextStartedActivity }
        assertEquals(SavingsGoalReceiptActivity::class.java.name, next.component!!.className)
        val receipt = Robolectric.buildActivity(SavingsGoalReceiptActivity::class.java, next).setup().get()
        await { receipt.window.decorView.find("Ny bil") }
        // The stored goal with this name must have a target of 20000.
        assertEquals(20000.0, goals().first { it.get("Name").asText() == "Ny bil" }.get("TargetAmount").asDouble(), 0.0)
    }

    @Test fun fromAccountPickerAfterAccountsFailed() {
        TestBank.restartLoggedIn(server)
        val defaults = bank.remove("defaults") // the accounts answer then fails
        // The finally puts defaults back into bank even if the test fails, so the following tests
        // get it again.
        try {
            // The bundle is passed as saved state with current_step 3, so the activity comes up on
            // the account step without going through the earlier ones.
            val goal = Robolectric.buildActivity(SavingsGoalActivity::class.java, Intent(context, SavingsGoalActivity::class.java))
                .setup(Bundle().apply { putInt("current_step", 3) }).get() // the account step
            // Waits until loading the accounts from the repository's store ends in an exception;
            // runCatching turns that failure into the non-null value await needs.
            await { runCatching { GlobalContext.get().koin.get<BankRepository>().accountStore.accountsOnce().blockingGet() }.exceptionOrNull() }
            goal.shown<View>(R.id.account_purpose_text_view_picker).performClick()
            idle()
            // Pressing the picker while the accounts are missing must show no alert dialog.
            assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
        } finally { bank.set<JsonNode>("defaults", defaults) }
    }

    @Test fun pauseGoalFromTheSavingsTab() {
        TestBank.restartLoggedIn(server)
        val bank = GlobalContext.get().koin.get<BankRepository>() // the seeded goal is reached, so an open one is made first
        bank.createSavingsGoal(CreateSavingsGoalRequest().apply {
            setName("Bilen"); setTargetAmount(90000.0); setRecurringAmount(1000.0); setFromAccountId("1001")
            setCategory(bank.getSavingsGoalCategoriesCache().load().blockingFirst().savingsGoalCategories[0])
        }).blockingGet()
        // Starts the tab at the home destination; !! fails the test if the factory gives no
        // intent.
        val tab = Robolectric.buildActivity(TabActivity::class.java, LaunchIntentFactory.createIntent(context, LaunchDestination.Home)!!).setup().get()
        tab.findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId = R.id.bottomBarItemSavings
        tab.click("Bilen")
        val pause = tab.shown<View>(R.id.savings_goal_pause_switch)
        await { tab.findViewById<TextView>(R.id.savings_goal_name)?.takeIf { it.text.toString() == "Bilen" } } // the edit view got its goal
        touch(pause)
        // Waits for an alert dialog that is showing and confirms it with its positive button.
        await { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until the server marks the goal Bilen as paused.
        await { goals().first { it.get("Name").asText() == "Bilen" }.takeIf { it.get("Paused").asBoolean() } }
    }

    /** Makes goal [name] (paused if [paused]) and opens its edit view from the savings tab. */
    private fun openGoal(name: String, paused: Boolean): TabActivity {
        TestBank.restartLoggedIn(server)
        val bank = GlobalContext.get().koin.get<BankRepository>()
        val goal = bank.createSavingsGoal(CreateSavingsGoalRequest().apply {
            setName(name); setTargetAmount(90000.0); setRecurringAmount(1000.0); setFromAccountId("1001")
            setCategory(bank.getSavingsGoalCategoriesCache().load().blockingFirst().savingsGoalCategories[0])
        }).blockingGet()
        // When paused is true, the new goal is paused through the repository before the tab is
        // built.
        if (paused) bank.pauseSavingsGoal(PauseSavingsGoalRequest(goal)).blockingGet()
        val tab = Robolectric.buildActivity(TabActivity::class.java, LaunchIntentFactory.createIntent(context, LaunchDestination.Home)!!).setup().get()
        tab.findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId = R.id.bottomBarItemSavings
        tab.click(name)
        tab.shown<View>(R.id.savings_goal_pause_switch)
        // Waiting for the name in the edit view makes sure the view holds this goal and not
        // another one.
        await { tab.findViewById<TextView>(R.id.savings_goal_name)?.takeIf { it.text.toString() == name } }
        return tab
    }

    /**
     * Gives null when no goal has that name.
     */
    private fun goal(name: String) = goals().firstOrNull { it.get("Name").asText() == name }

    @Test fun editGoalAmount() {
        val tab = openGoal("Båten", false)
        tab.shown<ViewGroup>(R.id.seekbar_target_amount).first(EditText::class.java)!!.setText("30000")
        touch(tab.shown<View>(R.id.savings_goal_save_button))
        // !! fails at once if the goal is gone; otherwise this waits until its target reads 30000.
        await { goal("Båten")!!.takeIf { it.get("TargetAmount").asDouble() == 30000.0 } }
    }

    @Test fun reachedTargetShowsNoCompletionDate() {
        val tab = openGoal("Tältet", false)
        tab.shown<ViewGroup>(R.id.seekbar_target_amount).first(EditText::class.java)!!.setText("0")
        // A target of 0 counts as reached, so the completion date field must show exactly this
        // text.
        await { tab.findViewById<TextView>(R.id.savings_goal_estimated_completion_date)?.takeIf { it.text.toString() == "I mål ---- -- --" } }
    }

    @Test fun resumePausedGoal() {
        val tab = openGoal("Huset", true)
        // For a paused goal the switch shows checked, and touching it should resume the goal.
        touch(await { tab.findViewById<CompoundButton>(R.id.savings_goal_pause_switch)?.takeIf { it.isChecked } })
        await { goal("Huset")!!.takeIf { !it.get("Paused").asBoolean() } }
    }

    @Test fun endGoal() {
        val tab = openGoal("Cykeln", false)
        touch(tab.shown<View>(R.id.savings_goal_finish_button))
        await { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A missing goal maps to Unit and a present one to null, and await waits through null, so
        // this waits until the goal is gone.
        await { goal("Cykeln").let { if (it == null) Unit else null } }
    }
}
