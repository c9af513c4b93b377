/*
 * Drives CustomerInfoViewModel and ProductKdkViewModel over a logged-in repository from
 * TestBank.login, against one BankServer that the companion starts before the class and stops
 * after it. Each test keeps the latest view state in a local variable through observeForever and
 * records viewEffects with a test observer. Each test then checks both what the view model shows
 * and what the server's JSON state holds. That shows whether a submit or dismiss really wrote to
 * the bank, or was refused before sending.
 */
package app.customerinfo

import app.accountsettings.TestBank
import app.common.ResourceStringProvider
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.velvivio.R
import se.velvivio.api.domain.KDKPepRelationChoice
import se.velvivio.api.domain.KDKPepRoleChoice
import se.velvivio.ui.customerinfo.ProductGroupType
import se.velvivio.ui.customerinfo.CustomerInfoField
import stub.bank.BankServer

/** Personal info and KYC, product KYC questions, through their view models after a login. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileJobsTest {

    @Test
    fun personalInfoIsCheckedThenSaved() {
        val viewModel = CustomerInfoViewModel(TestBank.login(server), TestBank.schedulers, ResourceStringProvider(TestBank.context))
        var fields = emptyList<FieldItem>()
        // observeForever is needed because LiveData only delivers to active observers and the test
        // has no lifecycle owner. The lambda overwrites fields with each new state, so every
        // assertion below reads the latest list.
        viewModel.viewState.observeForever { fields = it.fields }
        // The test observer records every effect from here on, so the saved effect can be waited
        // for at the end without a race.
        val effects = viewModel.viewEffects.test()
        // load fills the fields from the customer the server holds, which is why the first
        // assertion can compare against the server's seeded address.
        viewModel.load()
        assertEquals("anna.lind@example.com", fields.first { it.field == CustomerInfoField.Email }.value)

        // A malformed address and the missing PEP answer are refused before anything is sent.
        viewModel.applyChange("anna.lind@", CustomerInfoField.Email)
        // Both fields carry an error after this one submit, so validation marks every failing
        // field rather than stopping at the first.
        viewModel.submit()
        assertEquals(R.string.email_address_invalid, fields.first { it.field == CustomerInfoField.Email }.errorResId)
        assertTrue(fields.first { it.field == CustomerInfoField.Pep }.errorResId != null)
        // Reading the server state directly shows that the refused submit sent nothing.
        assertEquals("anna.lind@example.com", server.bank().state().at("/customer/Email").asText())

        viewModel.applyChange("anna.lind@bank.example", CustomerInfoField.Email)
        viewModel.applyChange(KDKPepRoleChoice("1", "Statschef eller regeringschef"), CustomerInfoField.Pep)
        // A new role drops the relation, which then has to be chosen again.
        viewModel.applyChange(KDKPepRelationChoice("1", "Ja, jag själv"), CustomerInfoField.PepRole)
        // With a valid address and both PEP answers set, submit passes validation and writes to
        // the server.
        viewModel.submit()
        assertEquals("anna.lind@bank.example", server.bank().state().at("/customer/Email").asText())
        // The server stores the role choice's code, not its label.
        assertEquals("1", server.bank().state().at("/kdk/PoliticallyExposedRoleMDCode").asText())
        // The repository reloads the customer on its io thread before the saved effect comes.
        assertTrue(effects.awaitCount(4).values().last() is CustomerInfoEvent.ContentState)
    }

    @Test
    fun theSameIncomeEnteredAgainIsKept() {
        val viewModel = CustomerInfoViewModel(TestBank.login(server), TestBank.schedulers, ResourceStringProvider(TestBank.context))
        var fields = emptyList<FieldItem>()
        viewModel.viewState.observeForever { fields = it.fields }
        viewModel.load()
        // The income field must already have a value after load, or the !! fails the test.
        val income = fields.first { it.field == CustomerInfoField.Income }.value!!
        viewModel.applyChange(income, CustomerInfoField.Income)
        // Entering an unchanged value leaves the field's value as it was, neither cleared nor
        // rewritten.
        assertEquals(income, fields.first { it.field == CustomerInfoField.Income }.value)
    }

    @Test
    fun productQuestionsAreAnsweredAndSent() {
        // The same repository goes to the view model and is also queried directly, so both see the
        // same product group.
        val repository = KdkRepositoryProvider.create(TestBank.login(server))
        val viewModel = ProductKdkViewModel(repository, TestBank.schedulers, ResourceStringProvider(TestBank.context))
        var view: ViewState? = null
        viewModel.viewState.observeForever { view = it }
        val effects = viewModel.viewEffects.test()
        // single fails the test unless the server offers exactly one product group; blockingGet
        // waits for it.
        val group = repository.getItems().blockingGet().single()
        // A savings group: the settings list offers it as the savings product's questions.
        assertEquals(ProductGroupType.Saving, group.type)
        // Assigning screenEvents' value is how the test sends each screen event, and the view
        // model answers synchronously before the next line reads view.
        viewModel.screenEvents.value = ScreenEvent.ViewAttached(group)
        assertEquals("Pension", (view!!.items[1] as ListItem.SelectableItem).title)
        // Saving needs the conditions accepted.
        assertFalse(view!!.saveEnabled)

        // After this choice, the server's first question ends up with its second answer selected,
        // as the check after Dismissed shows.
        viewModel.screenEvents.value = ScreenEvent.OptionSelected(1, "2")
        viewModel.screenEvents.value = ScreenEvent.ConditionsAcceptedSelected(true)
        assertTrue(view!!.saveEnabled)
        // Dismissing is what sends the answers, so the server state is read right after it.
        viewModel.screenEvents.value = ScreenEvent.Dismissed
        val answers = server.bank().state().at("/productKdk/group/0/questions/0/answers")
        assertEquals(listOf(false, true), answers.map { it.path("selected").asBoolean() })
        assertTrue(effects.values().last() is ViewEffect.HideLoading)
    }

    @Test
    fun noProductGroupClosesTheScreen() {
        val viewModel = ProductKdkViewModel(KdkRepositoryProvider.create(TestBank.login(server)), TestBank.schedulers, ResourceStringProvider(TestBank.context))
        val effects = viewModel.viewEffects.test()
        // With no group, Idle is the only effect emitted.
        viewModel.screenEvents.value = ScreenEvent.ViewAttached(null)
        assertEquals(listOf(ViewEffect.Idle), effects.values())
    }

    companion object {
        /**
         * One server serves every test in the class, so changes a test makes to its state stay
         * visible to the tests that run after it.
         */
        private lateinit var server: BankServer

        @BeforeClass @JvmStatic
        fun start() {
            server = BankServer.start(0)
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }
}
