package app.core

/** Whether an alert dialog from showAlertDialog is on screen: one at a time. */
object DialogState {
    var isShowing = false
}
