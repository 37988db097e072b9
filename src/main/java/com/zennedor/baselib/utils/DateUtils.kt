/*
 * Formats epoch-millisecond timestamps as date and time strings, creating a new SimpleDateFormat
 * on every call. It also parses one fixed pattern back to milliseconds and renders durations as
 * minute:second text or as day/hour/minute text. Each method handles null on its own and does not
 * depend on the others. The formatters and the parser use the device's default time zone and
 * locale.
 */
package com.zennedor.baselib.utils

import android.text.TextUtils

import java.text.SimpleDateFormat

object DateUtils {

    /**
     * 时间戳转换成  分：秒
     */
    fun toMinute(time: Long?): String {
        // DateFormat.format accepts a Long because it is a Number holding milliseconds. A null
        // input returns an empty string instead of throwing.
        return if (time == null)
            ""
        else
            SimpleDateFormat("mm:ss").format(time)
    }

    /**
     * 时间戳转换成  月-日
     */
    fun toYearMonth(time: Long?): String {
        return if (time == null)
            ""
        else
            SimpleDateFormat("MM-dd").format(time)
    }

    /**
     * 时间戳转换成  年-月-日
     */
    fun toYMD(time: Long?): String {
        return if (time == null)
            ""
        else
            SimpleDateFormat("yyyy-MM-dd").format(time)
    }

    /**
     * 时间戳转换成  年-月-日 时:分:秒
     */
    fun toYMDHMD(time: Long?): String {
        return if (time == null)
            ""
        else
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time)
    }

    /**
     * 时间戳转换成  年月日 时:分
     */
    fun toYMDHM(time: Long?): String {
        return if (time == null)
            ""
        else
            SimpleDateFormat("yyyy/MM/dd HH:mm").format(time)
    }

    /**
     * 秒数转换成  分:秒
     */
    fun generateTime(time: Long?): String {

        var totalSeconds = 0L
        if (time != null) {
            totalSeconds = time
        }
        // The input is read as whole seconds, not milliseconds. For example, 125 gives 2 minutes
        // and 5 seconds, formatted as "02:05". Null, zero and negative inputs return an empty
        // string.
        val seconds: Long = totalSeconds % 60
        val minutes: Long = totalSeconds / 60
        if (time == null || time <= 0) {
            return ""
        }

        return String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * 2020-9-15 16:56:26 时间转  时间戳
     */
    fun toTime(time: String?): Long {
        // Null or empty input returns 0. Any other text must match yyyy-MM-dd HH:mm:ss, or parse
        // throws ParseException.
        return if (TextUtils.isEmpty(time))
            0
        else
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).time
    }

    /**
     * 毫秒值转换成  天/小时/分
     */
    fun generateTime2(time: Long?): String {
        if (time == null || time <= 0) {
            return ""
        }
        // The input is in milliseconds. For 90061000 there are 90061 total seconds. seconds then
        // holds the minutes within the hour (1), minutes holds the hours within the day (1) and
        // day is 1, so the result is "1天1小时1分". Leading zero units are dropped, and under one
        // minute gives an empty string.
        val totalSeconds = time / 1000
        val seconds = totalSeconds % 3600 / 60
        val minutes = totalSeconds % 86400 / 3600
        val day = totalSeconds / 3600 / 24
        if (day > 0) {
            return String.format("%d天%d小时%d分", day, minutes, seconds)
        }
        if (minutes > 0) {
            return String.format("%d小时%d分", minutes, seconds)
        }
        return if (seconds > 0) {
            String.format("%d分", seconds)
        } else ""
    }

}
