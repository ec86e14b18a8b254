/*
 * Collects extension functions that screens call directly; most work alone on their receiver. The
 * alert dialog allows one instance at a time through the shared DialogState.isShowing flag, which
 * is raised after show() and cleared by the button handlers and by dismissal. formatAmount hands
 * the grouping of the whole part to formatCurrency, and both take the currency symbol from
 * AppConstants. The isValid checks read their length limits from integer resources, so limits
 * change there rather than in code. The remaining helpers wrap platform, Glide and
 * content-resolver calls.
 */
package app.session

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.provider.Settings
import android.text.Html
import android.util.Patterns
import android.view.View
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.FileProvider
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.core.DialogState
import app.toast.Toasts
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.telvenor.tpassdriver.R
import java.io.File
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

// Shows a non-cancelable alert dialog, skipped while another one is already showing
fun Context.showAlertDialog(
    title: String? = getString(R.string.app_name),
    msg: String,
    positiveText: String? = getString(R.string.ok),
    listener: DialogInterface.OnClickListener? = null,
    negativeText: String? = getString(R.string.cancel),
    negativeListener: DialogInterface.OnClickListener? = null,
    icon: Int? = null
) {
    // Only one dialog at a time: the flag is cleared by the button handlers, and by the dismissal
    // that a destroyed (finished or rotated) screen gives its dialog; it cannot be cancelled.
    if (DialogState.isShowing) return
    AlertDialog.Builder(this, R.style.MyDialogTheme).apply {
        setTitle(title)
        setMessage(msg)
        setCancelable(false)
        // The flag is cleared before the caller's listener runs, so that listener can open the
        // next alert dialog right away.
        setPositiveButton(positiveText) { dialogInterface: DialogInterface, which: Int ->
            DialogState.isShowing = false
            listener?.onClick(dialogInterface, which)
        }
        // A negative button appears only when negativeListener is given; negativeText alone, the
        // default included, shows no button.
        negativeListener?.let { nLis ->
            setNegativeButton(negativeText) { dialogInterface: DialogInterface, which: Int ->
                DialogState.isShowing = false
                nLis.onClick(dialogInterface, which)
            }
        }
        // icon is a drawable resource id; null leaves the dialog without one.
        icon?.let { setIcon(it) }
        val dialog = create()
        // The listener is set on the created dialog, so it covers the button clicks as well as the
        // dismiss from the lifecycle observer.
        dialog.setOnDismissListener { DialogState.isShowing = false }
        (this@showAlertDialog as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dialog.dismiss()
        })
        dialog.show()
        // The flag is raised only after show() returns, so a show that throws leaves no stale
        // flag.
        DialogState.isShowing = true
    }
}


fun AppCompatTextView.setHtmlText(content: String) {
    // From API 24 (N) HtmlCompat is used in legacy mode, which separates block elements with blank
    // lines; older versions use the one-argument Html.fromHtml.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
    } else {
        text = Html.fromHtml(content)
    }
}

fun Activity.startActivityWithOptionalCode(
    intent: Intent,
    requestCode: Int? = 0
) {
    // With the default 0 the activity is still started for a result, under request code 0; only an
    // explicit null uses plain startActivity.
    if (requestCode != null) startActivityForResult(intent, requestCode) else startActivity(intent)
}

fun Fragment.startFragmentActivityWithOptionalCode(
    intent: Intent,
    requestCode: Int? = 0
) {
    // Same rule as the Activity version, but the result returns to this fragment's
    // onActivityResult.
    if (requestCode != null) startActivityForResult(intent, requestCode) else startActivity(intent)
}

fun String.formatCurrency(): String {
    if (!this.isNullOrEmpty()) {
        // The instance follows the device's default locale, which decides grouping and where the
        // symbol sits. With no fraction digits, "1234.7" formats as something like "NGN1,235" or
        // "₦1,235".
        val format: NumberFormat = NumberFormat.getCurrencyInstance()
        format.maximumFractionDigits = 0
        // With the symbol held in AppConstants as ₦ the NGN branch runs; a symbol containing $
        // switches to US dollars.
        if (AppConstants.getCurrencySymbol().contains("$")) {
            format.setCurrency(Currency.getInstance(Locale.US))
        } else {
            format.setCurrency(Currency.getInstance("NGN"))
        }

        val currencyFormat = format.format(this.toDouble())

        // Every currency mark either branch can produce is removed, so "₦1,235" returns "1,235"
        // and callers add their own symbol.
        return currencyFormat.replace("NGN", "")
            .replace("₦", "")
            .replace("$", "")
            .replace("USD", "")
            .replace("US", "")
    } else {
        return ""
    }
}

fun Context.showShortToast(msg: String) {
    Toasts.makeShortToast(this@showShortToast, msg).show()
}

fun Context.showLongToast(msg: String) {
    Toasts.makeLongToast(this@showLongToast, msg).show()
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun Context.getAndroidId(): String {
    return Settings.Secure.getString(
        contentResolver,
        Settings.Secure.ANDROID_ID
    )
}

fun Context.isNetworkAvailable(): Boolean {
    val connManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // From API 23 (M) the active network's capabilities are checked; with no active network they
    // are null and the result is false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val capabilities =
            connManager.getNetworkCapabilities(connManager.activeNetwork)
        // Only cellular, Wi-Fi and Ethernet count; a network on any other transport reports false.
        capabilities?.let {
            if (it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                return true
            else if (it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                return true
            else if (it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                return true
        }
        return false
    } else {
        @Suppress("DEPRECATION")
        val networkInfo = connManager.activeNetworkInfo
        @Suppress("DEPRECATION")
        networkInfo?.let { return it.isConnected }
        return false
    }
}

/**
 * Both strings must be non-empty and identical character for character, case included.
 */
fun Context.isPasswordMatching(pass: String, cPass: String): Boolean =
    !pass.isNullOrEmpty() && !cPass.isNullOrEmpty() && pass.contentEquals(cPass)

/**
 * Applies exactly the same rule as isPasswordMatching.
 */
fun Context.isConfirmPasswordMatching(pass: String, cPass: String): Boolean =
    !pass.isNullOrEmpty() && !cPass.isNullOrEmpty() && pass.contentEquals(cPass)

/**
 * Requires the platform email pattern and a length within the inclusive min_length_email to
 * max_length_email resource bounds.
 */
fun Context.isValidEmail(text: String): Boolean =

    !text.isNullOrEmpty() &&
            Patterns.EMAIL_ADDRESS.matcher(text).matches() &&
            text.length >= resources.getInteger(R.integer.min_length_email) &&
            text.length <= resources.getInteger(R.integer.max_length_email)

/**
 * Only the length is checked, inclusive between the two password integers; any characters are
 * allowed.
 */
fun Context.isValidPassword(text: String): Boolean {
    return !text.isNullOrEmpty()
            && text.length >= resources.getInteger(R.integer.min_length_password)
            && text.length <= resources.getInteger(R.integer.max_length_password)
}

/**
 * Patterns.PHONE accepts digits with separators such as spaces, dashes, dots and a leading plus,
 * and those characters count toward the length limits.
 */
fun Context.isValidPhone(text: String): Boolean {
    return !text.isNullOrEmpty() &&
            Patterns.PHONE.matcher(text).matches()
            && text.length >= resources.getInteger(R.integer.min_length_mobile)
            && text.length <= resources.getInteger(R.integer.max_length_mobile)
}

/**
 * Both bounds read max_length_pin, so only a PIN of exactly that many characters passes; its
 * characters are not checked.
 */
fun Context.isValidPin(pin: String): Boolean {
    return !pin.isNullOrEmpty() &&
            pin.length >= resources.getInteger(R.integer.max_length_pin)
            && pin.length <= resources.getInteger(R.integer.max_length_pin)
}

fun AppCompatImageView.loadImage(
    image: Any,
    placeholder: Int? = R.drawable.icn_placeholder_square
) {
    // image may be anything Glide loads, such as a URL string, Uri, File or resource id. An
    // explicitly passed null placeholder throws at the !! before loading starts.
    Glide.with(context)
        .load(image)
        .placeholder(placeholder!!)
        .into(this@loadImage)
}

fun AppCompatImageView.loadCroppedImage(
    image: Any,
    placeholder: Int? = R.drawable.icn_placeholder_square
) {
    // Same as loadImage, but center-cropped to fill the view.
    Glide.with(context)
        .load(image)
        .placeholder(placeholder!!)
        .centerCrop()
        .into(this@loadCroppedImage)
}

fun RoundedImageView.loadRoundedImage(
    image: Any,
    placeholder: Int? = R.drawable.icn_placeholder_square
) {
    // Same crop as loadCroppedImage, aimed at a RoundedImageView.
    Glide.with(context)
        .load(image)
        .placeholder(placeholder!!)
        .centerCrop()
        .into(this@loadRoundedImage)
}


fun Uri.getFileExtension(context: Context): String? {
    val ext = if (scheme == ContentResolver.SCHEME_CONTENT) {
        Logger.logDebug("getExtention > if case")
        MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(this))
    } else {
        // Other schemes build a File from the path; a null or empty path returns an empty string,
        // not null.
        if (path != null && path!!.length > 0) {
            val file = File(path!!)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Logger.logDebug("getExtention > case but if : ${file.name}")
                // From API 24 the extension is read from a FileProvider URI under the
                // "<package>.provider" authority. getUriForFile throws IllegalArgumentException
                // when the file lies outside the provider's configured paths.
                MimeTypeMap.getFileExtensionFromUrl(
                    FileProvider.getUriForFile(context, "${context.packageName}.provider", file).toString()
                )
            } else {
                Logger.logDebug("getExtention > case but else : ${file.name}")
                MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())
            }
        } else {
            ""
        }
    }

    return ext
}

fun Uri.getFileName(context: Context): String? {
    // Any failure, such as an empty cursor or a missing display-name column, becomes null, as does
    // a null cursor; use closes the cursor.
    return kotlin.runCatching {
        context.contentResolver.query(this, null, null, null, null)?.use { cursor ->
            cursor.moveToFirst()
            val columnIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
            cursor.getString(columnIndex)
        }
    }.getOrNull()
}

fun String.getLastPathSegment(): String {
    // "a/b/c.png" gives "c.png"; text without a slash comes back whole.
    return this.substringAfterLast("/")
}

fun Context.openUrl(url: String) {
    // If no installed app can show the URL, startActivity throws ActivityNotFoundException to the
    // caller.
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

fun Activity.openAppSettings() {
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        data = Uri.fromParts("package", packageName, null)
        // Opens this app's system detail page; the result reaches onActivityResult with request
        // code 999.
        startActivityForResult(this, 999)
    }
}

/**
 * Keeps two decimals beside the grouped whole part, e.g. "1234.75" becomes "1234.75", then whole
 * part "1,234" (not rounded), giving "₦1,234.75".
 */
fun String.formatAmount(needCurrency: Boolean? = true, currency: String? = AppConstants.getCurrencySymbol()):String {
    var amount = this
    if (amount.isNotEmpty()) {
        var valueStr = amount
        try {
            val formatter: DecimalFormat = DecimalFormat("0.00")
            // Rounds to two decimals first, so "5" becomes "5.00" and "3.456" becomes "3.46".
            valueStr = formatter.format(amount.toDouble())
            val decimal = valueStr.substringAfter(".")
            // The whole part has no fraction, so formatCurrency only groups it and strips its
            // symbol without rounding.
            valueStr = valueStr.substringBefore(".").formatCurrency()
            amount = "$valueStr.$decimal"
        } catch (e: Exception) {
            e.printStackTrace()
            amount = valueStr
        }
    }
    // A false or null needCurrency returns the bare number, and a null currency falls back to the
    // AppConstants symbol. Empty input skips formatting, so with the symbol it returns just "₦".
    return if (needCurrency == true) (currency ?: AppConstants.getCurrencySymbol()) + amount else amount
}

fun Context.sendEmail(subject: String?, body: String?) {
    // The mailto: selector limits the chooser to email apps, while the ACTION_SEND intent still
    // carries the recipient, subject and body.
    val selectorIntent = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("mailto:")
    }

    val emailIntent = Intent(Intent.ACTION_SEND).apply {
        // EXTRA_EMAIL takes an array of addresses, not a single string.
        putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, body)
        selector = selectorIntent

    }

    startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email)))
}

/** Opens the screen of the intent and closes this one. */
fun startActivityAndFinish(activity: Activity, intent: Intent) {
    activity.startActivity(intent)
    // finish() comes after startActivity, so the next screen is already requested when this one
    // leaves the back stack.
    activity.finish()
}
