package app.koin

import core.ConfigScope

interface KoinComponent {
    /**
     * Implementers get this default and need no override.
     */
    fun getKoin(): ConfigScope = KoinLocator.getKoin()
}
