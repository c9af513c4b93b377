package app.di2

import ab.b_2
import gb.a_2
import app.scope.c_2

class Scope() {
    /**
     * Scope qualifier
     */
    var qualifier: a_2? = null

    var bindings: HashSet<b_2<*>> = HashSet()

    fun createRegistry(): c_2 {
        return c_2(qualifier).apply {
            a().addAll(bindings)
        }
    }

    override fun toString(): String = "Scope['$qualifier']"

    /**
     * Two scopes with the same qualifier are equal even if their bindings differ.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            (other is Scope) && this.qualifier == other.qualifier
        }
    }

    /**
     * A null qualifier hashes to 0, which matches equals.
     */
    override fun hashCode(): Int {
        return qualifier?.hashCode() ?: 0
    }
}
