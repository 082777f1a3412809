/*
 * Small shared helpers: US-locale date format patterns, a byte range compare and an offset/count
 * bounds check, whole-year difference between dates, integer and float arithmetic, distances, and
 * dp and screen size conversions. CommonUtils re-exposes three of them as static methods for Java
 * callers.
 */
package app.util

import kotlin.Lazy
import kotlin.Pair

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.sqrt

/**
 * Style codes 0 to 3 follow DateFormat FULL, LONG, MEDIUM and SHORT, and styles 0 and 1 share one
 * time pattern. Example: (2, 3) gives "MMM d, yyyy h:mm a". Any other code throws
 * IllegalArgumentException.
 */
fun getDateFormat(dateStyle: Int, timeStyle: Int): DateFormat {
    val dateFormatString: String?
    val subString: String?
    when (dateStyle) {
        0 -> dateFormatString = "EEEE, MMMM d, yyyy"
        1 -> dateFormatString = "MMMM d, yyyy"
        2 -> dateFormatString = "MMM d, yyyy"
        3 -> dateFormatString = "M/d/yy"
        else -> throw IllegalArgumentException(
            "Unknown DateFormat style: " + dateStyle
        )
    }

    when (timeStyle) {
        0 -> subString = "h:mm:ss a z"
        1 -> subString = "h:mm:ss a z"
        2 -> subString = "h:mm:ss a"
        3 -> subString = "h:mm a"
        else -> throw IllegalArgumentException(
            "Unknown DateFormat style: " + timeStyle
        )
    }

    // Locale.US keeps English month and day names whatever the device locale is.
    return SimpleDateFormat("$dateFormatString $subString", Locale.US)
}

/**
 * Compares count bytes from each start position; the caller must keep both ranges in bounds. A
 * count of 0 returns true.
 */
fun rangeEquals(segment: ByteArray, pos: Int, other: ByteArray, otherPos: Int, count: Int): Boolean {
    for (i in 0 until count) {
        if (segment[i+pos] != other[i+otherPos]) return false
    }
    return true
}

fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // OR-ing the two values makes the result negative if either value is negative, so one test
    // covers both. Comparing size - offset avoids overflow in offset + byteCount. Example: size
    // 10, offset 4, byteCount 7 gives 6 < 7, so it throws.
    if ((offset or byteCount) < 0 || offset > size || size - offset < byteCount)
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
}

fun differenceInYears(date1: Date, date2: Date): Int {
    /* Setup */
    val cal1 = Calendar.getInstance()
    cal1.time = date1

    val cal2 = Calendar.getInstance()
    cal2.time = date2

    /* Calculate Difference */
    var difference = cal2[Calendar.YEAR] - cal1[Calendar.YEAR]
    // Drops one year when date2 falls before date1's anniversary. Example: ten years apart, but
    // date2 is one day earlier in the same month, gives 9. The result is negative when date2
    // precedes date1.
    if(cal1[Calendar.MONTH] > cal2[Calendar.MONTH]
        || cal1[Calendar.MONTH] == cal2[Calendar.MONTH] && cal1[Calendar.DAY_OF_MONTH] > cal2[Calendar.DAY_OF_MONTH]) {
        difference--
    }

    return difference
}

fun floorMod(x: Int, y: Int): Int {
    val mod = x % y
    // Kotlin % keeps the dividend's sign, so a negative remainder is shifted by y. Example:
    // floorMod(-7, 3): -7 % 3 = -1, giving 2. A y of 0 throws ArithmeticException.
    return if (mod < 0) mod + y else mod
}

/**
 * Rounds half away from zero, because toInt truncates toward zero: 2.5 becomes 3 and -2.5 becomes
 * -3.
 */
fun roundToInt(value: Float): Int = (value + if (value < 0.0f) -0.5f else 0.5f).toInt()

fun sum(array: IntArray): Int {
    var sum = 0
    for (element in array) {
        sum += element
    }
    return sum
}

fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
    val dx = x1 - x2
    val dy = y1 - y2
    return sqrt(dy*dy + dx*dx)
}

fun distanceInt(x1: Int, y1: Int, x2: Int, y2: Int): Float {
    val dx = x1 - x2
    val dy = y1 - y2
    return sqrt((dy*dy + dx*dx).toDouble()).toFloat()
}

fun dpToPx(dp: Int, context: Context): Int {
    val displayMetrics = context.resources.displayMetrics
    // toInt truncates the result. Example: 3 dp at density 1.5 gives 4.5, which becomes 4.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics)
        .toInt()
}

fun Activity.getScreenSize(): Pair<Int, Int> = when {
    // Android R and later read the current window's bounds. Older versions fill DisplayMetrics
    // from the default display; if windowManager is null, both values stay 0.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
        val windowMetrics = windowManager.currentWindowMetrics

        Pair(windowMetrics.bounds.width(), windowMetrics.bounds.height())
    }
    else -> {
        val displayMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }
}

/**
 * Kotlin's default lazy mode is synchronized, so the initializer runs at most once across threads.
 */
fun <T> synchronizedLazy(initializer: Function0<T>): Lazy<T> = lazy(initializer)

/**
 * The helpers Java and Kotlin callers reach as CommonUtils.x(...).
 */
object CommonUtils {
    // @JvmStatic lets Java call these without going through INSTANCE.
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int = app.util.dpToPx(dp, context)

    @JvmStatic
    fun getScreenSize(activity: Activity): Pair<Int, Int> = activity.getScreenSize()

    @JvmStatic
    fun differenceInYears(dateBefore: Date, dateAfter: Date): Int = app.util.differenceInYears(dateBefore, dateAfter)
}
