/*
 * LanguageItem records read from the "Records" key; the list is empty when the key is absent.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class LanguageItemListResponse(
    @SerializedName("Records")
    val records: List<LanguageItem>? = listOf()

): BaseResponse()
