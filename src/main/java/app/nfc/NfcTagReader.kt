package app.nfc

import android.nfc.Tag

/** Reads a card's serial number: its tag id as upper-case hex, the form the server knows. */
class NfcTagReader {
    fun read(tag: Tag): String? = tag.id?.takeIf { it.isNotEmpty() }?.joinToString("") { "%02X".format(it) }
}
