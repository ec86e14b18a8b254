// Stand-in for Koin 1.x's org.koin.error.DefinitionBindingException (Koin 1.x is not served): the project's own
// container throws it.
package org.koin.error

class DefinitionBindingException(msg: String) : Exception(msg)
