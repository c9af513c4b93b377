/*
 * Collects bean definitions under a qualifier and, when notified of an instance, resolves each
 * definition's instance with a context built from it.
 */
package app.scope

import app.definition.BeanDefinition
import app.qualifier.Qualifier
import injection.ResolutionContext

/**
 * As a data class, equality and hashCode use only qualifier, so the definitions set is ignored.
 */
data class ScopeDefinition(val qualifier: Qualifier) {

    //  ---------------------------- Values ---------------------------------------

    val definitions = HashSet<BeanDefinition<*>>()

    //  ---------------------------- Methods --------------------------------------

    fun notifyInstance(instance: Instance) {
        definitions.forEach { definition ->
            definition.instance?.resolve(ResolutionContext(koin = instance))
        }
    }
}
