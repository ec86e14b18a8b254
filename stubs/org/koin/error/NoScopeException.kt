// Stand-in for Koin 1.x's org.koin.error.NoScopeException (Koin 1.x is not served): the project's own
// container throws it.
package org.koin.error

class NoScopeException(msg: String) : Exception(msg)
