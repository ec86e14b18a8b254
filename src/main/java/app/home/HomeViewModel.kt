/*
 * Declares a view model that only holds an AccountApi passed through its constructor.
 */
package app.home

import app.base.BaseViewModel
import app.network.api.AccountApi

class HomeViewModel(private val homeRepo: AccountApi) : BaseViewModel() {

}
