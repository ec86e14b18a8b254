package di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.koin.KoinLocator
import params.KoinDefaults

/**
 * The owner's view model of type VM, made by the container on first use and kept in the owner's
 * ViewModelStore, so it lives as long as the owner does and is cleared with it.
 */
inline fun <reified VM : ViewModel> ViewModelStoreOwner.viewModel(): Lazy<VM> = lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProvider(this, object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            KoinLocator.getKoin().get("", modelClass.kotlin, null, KoinDefaults.emptyParameters())
    }).get(VM::class.java)
}
