/*
 * Gives implementers a default getKoin that delegates to KoinLocator's root ConfigScope.
 */
package app.koin

import app.scope.ConfigScope

interface KoinComponent {
    fun getKoin(): ConfigScope = KoinLocator.getKoin()
}
