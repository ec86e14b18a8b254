package app.di2

/**
 * Instance Kind
 */
enum class InstanceKind {
    /**
     * Kind stored on each ServiceDefinition. Single is the default there.
     */
    Single, Factory, Scope
}
