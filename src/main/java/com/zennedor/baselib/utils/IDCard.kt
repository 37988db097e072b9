/*
 * Trims and upper-cases the input first, so a lower-case x check character passes. It then rejects
 * the number at the first failing test: the shape, then the birth date, then the check character.
 */
package com.zennedor.baselib.utils

import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * Checks an 18-character resident ID number: digits, a real birth date and the check character.
 */
object IDCard {
    private val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val checkCodes = "10X98765432"

    fun IDCardValidate(idCard: String): Boolean {
        val id = idCard.trim().uppercase()
        if (!id.matches(Regex("\\d{17}[0-9X]"))) return false
        val format = SimpleDateFormat("yyyyMMdd").apply { isLenient = false }
        try {
            // Non-lenient parsing turns an impossible month or day into a ParseException. A date
            // that parses but lies after the current time is rejected too.
            if (format.parse(id.substring(6, 14))!!.time > System.currentTimeMillis()) return false
        } catch (e: ParseException) {
            return false
        }
        var sum = 0
        for (i in 0 until 17) sum += (id[i] - '0') * weights[i]
        // Each of the first 17 digits is multiplied by its weight and summed. The sum modulo 11
        // indexes checkCodes: for example, a sum of 189 gives 189 % 11 = 2, so the last character
        // must be checkCodes[2], which is X.
        return checkCodes[sum % 11] == id[17]
    }
}
