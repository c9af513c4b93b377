package registration

import app.di2.Scope
import di.AccountType
import di.Options

class DefinitionRegistry(
        private val enabledByDefault: Boolean,
        private val visibleByDefault: Boolean
) {

    val definitions = arrayListOf<AccountType<*>>()
    val integrations = arrayListOf<Scope>()

    private fun AccountType<*>.applyOptions(options: Options) {
        this.settings.isEnabled = options.enabled || enabledByDefault
        this.settings.isVisible = options.visible || visibleByDefault
    }

    fun <T> register(definition: AccountType<T>, options: Options) {
        definition.applyOptions(options)
        definitions.add(definition)
    }

}
