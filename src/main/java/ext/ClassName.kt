package ext

import kotlin.reflect.KClass

/** The class's readable name, for messages and logs. */
fun KClass<*>.getClassName(): String = java.canonicalName ?: java.name
