/*
 * Holds one settings menu entry's id, title, icon number, subtitle and image URL.
 */
package app.api.model

data class SettingMenuItem(
    val id: Int,
    val title: String,
    val icon: Int,
    val subTitle: String? = "",
    val imageUrl: String? = ""
)
