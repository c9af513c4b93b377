/*
 * Groups bean definitions under one qualifier and builds a Koin ScopeDefinition from them.
 */
package app.di2

import org.koin.core.definition.BeanDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.ScopeDefinition

class Scope() {
    /**
     * Scope qualifier
     */
    var qualifier: Qualifier? = null

    var bindings: HashSet<BeanDefinition<*>> = HashSet()

    /**
     * Set qualifier first: if it is null, the !! throws before any bindings are copied.
     */
    fun createRegistry(): ScopeDefinition {
        return ScopeDefinition(qualifier!!).apply {
            definitions.addAll(bindings)
        }
    }

    override fun toString(): String = "Scope['$qualifier']"

    /**
     * Only the qualifier counts, so two scopes with different bindings are equal when their
     * qualifiers are equal or both null.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            (other is Scope) && this.qualifier == other.qualifier
        }
    }

    override fun hashCode(): Int {
        return qualifier?.hashCode() ?: 0
    }
}
