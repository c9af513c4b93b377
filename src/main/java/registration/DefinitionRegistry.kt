/*
 * Collects Koin bean definitions in registration order after merging each one's options with
 * registry-wide flags.
 */
package registration

import app.di2.Scope
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Options

class DefinitionRegistry(
        private val isCreatedAtStart: Boolean,
        private val override: Boolean
) {

    val definitions = arrayListOf<BeanDefinition<*>>()
    val scopes = arrayListOf<Scope>()

    /**
     * Flags are OR-ed, so the registry can turn one on but never off: a registry flag of true with
     * an option of false gives true.
     */
    private fun BeanDefinition<*>.applyOptions(options: Options) {
        this.options.isCreatedAtStart = options.isCreatedAtStart || isCreatedAtStart
        this.options.override = options.override || override
    }

    fun <T> register(definition: BeanDefinition<T>, options: Options) {
        definition.applyOptions(options)
        definitions.add(definition)
    }

}
