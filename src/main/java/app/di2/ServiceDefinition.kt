/*
 * Describes one registered service: a lambda that builds an instance from a ParameterList, plus
 * its name, primary type, extra bound types, scope path, instance kind and flags. bindType adds to
 * the extra types after construction, but only supertypes of the primary type are accepted. equals
 * and hashCode use only name, primary type, path and attributes. Bound types, kind and flags play
 * no part, so two definitions that differ only there count as equal.
 */
package app.di2

import kotlin.reflect.KClass
import app.model.ScopedName
import ext.getClassName
import org.koin.error.DefinitionBindingException
import params.ParameterList

class ServiceDefinition<T>(
    val name: String = "",
    val primaryType: KClass<*>,
    private var types: List<KClass<*>> = ArrayList(),
    val path: ScopedName = ScopedName.empty(),
    val kind: InstanceKind = InstanceKind.Single,
    val isEager: Boolean = false,
    val allowOverride: Boolean = false,
    val attributes: HashMap<String, Any> = HashMap(),
    val definition: (ParameterList) -> T
) {
    val typeName = primaryType.getClassName()
    val allTypes = listOf(primaryType) + types

    private fun describeTypes() : String {
        return "(${types.joinToString { it.java.canonicalName }})"
    }

    /**
     * Add alternative type for definition
     * @param clazz - additional type
     */
    fun bindType(clazz: KClass<*>): ServiceDefinition<*> {
        // isAssignableFrom accepts only supertypes or interfaces of the primary type. With
        // primaryType ArrayList, binding List passes, while binding ArrayList onto a List
        // definition throws. Binding the same type twice appends it twice, and returning this
        // allows chained calls.
        if (clazz.java.isAssignableFrom(primaryType.java)) {
            types = types + clazz
        } else {
            throw DefinitionBindingException("Can't bind type '$clazz' for definition $this")
        }
        return this
    }

    /**
     * Copy a ServiceDefinition
     */
    fun copy(
        name: String = this.name,
        primaryType: KClass<*> = this.primaryType,
        types: List<KClass<*>> = this.types,
        path: ScopedName = this.path,
        kind: InstanceKind = this.kind,
        isEager: Boolean = this.isEager,
        allowOverride: Boolean = this.allowOverride,
        attributes: HashMap<String, Any> = this.attributes,
        definition: (ParameterList) -> T = this.definition
    ) =
        ServiceDefinition(
            name,
            primaryType,
            types,
            path,
            kind,
            isEager,
            allowOverride,
            attributes,
            definition
        )

    /**
     * Is override allowed
     */
    fun isOverrideAllowed(): Boolean = allowOverride

    override fun equals(other: Any?): Boolean =
        (other is ServiceDefinition<*>) && name == other.name && primaryType == other.primaryType && path == other.path && attributes == other.attributes

    /**
     * typeName is derived from primaryType, so hashing it stays consistent with equals, which
     * compares primaryType.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + typeName.hashCode()
        result = 31 * result + attributes.hashCode()
        result = 31 * result + path.hashCode()
        return result
    }

    /**
     * Check if compatible with another definition, based on their paths
     * @param other - other ServiceDefinition
     */
    fun hasSamePathAs(other: ServiceDefinition<*>): Boolean {
        // The check runs from the other side: it returns what other.path.isDescendantOf reports
        // for this definition's path.
        return other.path.isDescendantOf(this.path)
    }

    /**
     * Readable name
     */
    override fun toString(): String {
        val nameString = if (name.isEmpty()) "" else "name='$name',"
        val classString = "class='${primaryType.java.canonicalName}'"
        val typesString = if (types.isEmpty()) "" else ", binds~${describeTypes()}"
        val pathStr = if (path == ScopedName.empty()) "" else ", path:'$path'"

        // A Single with no name, no bound types and an empty path on class foo.Bar prints "Single
        // [class='foo.Bar']". With name "a" it becomes "Single [name='a',class='foo.Bar']", with
        // no space after the comma.
        return "$kind [$nameString$classString$typesString$pathStr]"
    }
}
