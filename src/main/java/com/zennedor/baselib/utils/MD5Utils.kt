/*
 * Hashes a string with MD5 into lowercase hex, or returns an empty string if MD5 is unavailable.
 */
package com.zennedor.baselib.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object MD5Utils {
    /**
     * MD5加密
     */
    fun encode(password: String): String {
        try {
            val instance: MessageDigest = MessageDigest.getInstance("MD5")
            // toByteArray encodes the text as UTF-8.
            val digest: ByteArray = instance.digest(password.toByteArray())
            val sb = StringBuffer()
            for (b in digest) {
                // mask to an unsigned byte value
                val i: Int = b.toInt() and 0xff
                var hexString: String = Integer.toHexString(i)

                // Values below 16 give a single digit, e.g. 0x0a gives "a", padded to "0a" so the
                // hex is always 32 characters.
                if (hexString.length < 2) {
                    hexString = "0$hexString"
                }
                sb.append(hexString)
            }
            return sb.toString()

        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }
}
