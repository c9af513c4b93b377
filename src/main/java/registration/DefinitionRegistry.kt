package registration

import app.di2.Scope
import org.koin.core.definition.BeanDefinition as AccountType
import org.koin.core.definition.Options

class DefinitionRegistry(
        private val enabledByDefault: Boolean,
        private val visibleByDefault: Boolean
) {

    val definitions = arrayListOf<AccountType<*>>()
    val integrations = arrayListOf<Scope>()

    private fun AccountType<*>.applyOptions(options: Options) {
        this.options.isCreatedAtStart = options.isCreatedAtStart || enabledByDefault
        this.options.override = options.override || visibleByDefault
    }

    fun <T> register(definition: AccountType<T>, options: Options) {
        definition.applyOptions(options)
        definitions.add(definition)
    }

}
