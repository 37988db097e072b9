package com.zennedor.baselib.utils

/**
 * Phone numbers and HTML text.
 */
object RegexUtils {
    /** An 11-digit mainland mobile number. */
    fun isPhone(phone: String): Boolean = phone.matches(Regex("^1[3-9]\\d{9}$"))

    /** The number with its middle four digits masked, e.g. 138****5678. */
    fun hintPhone(phone: String?): String {
        if (phone == null || phone.length < 11) return phone ?: ""
        return phone.substring(0, 3) + "****" + phone.substring(7)
    }

    /** The text of an HTML fragment without tags and entities. */
    fun replaceHtml(html: String): String =
        html.replace(Regex("<[^>]*>"), "").replace(Regex("&[a-zA-Z]+;"), " ").trim()
}
