package scope

import app.di2.ServiceDefinition

/** An open scope: scoped definitions keep one instance per scope. */
data class Scope(val id: String, val qualifier: String = id)

/** The scopes that are open. */
class ScopeRegistry {
    private val scopes = HashMap<String, Scope>()

    fun getScope(id: String): Scope? = scopes[id]
}

/** The id of the scope a definition belongs to, kept in its "scope" attribute; empty if none. */
fun getScopeId(definition: ServiceDefinition<*>): String = definition.attributes["scope"] as? String ?: ""
