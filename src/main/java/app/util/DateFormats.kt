/*
 * Builds each shared SimpleDateFormat once, with the default locale, when the object is first
 * used. The init blocks create formats that are not stored anywhere.
 */
package app.util

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Object with most common types of SimpleDateFormat
 *
 */
object DateFormats {

    /**
     * The locale is captured once, so a later change of the default locale does not reach these
     * formats. SimpleDateFormat is not thread-safe, so concurrent callers must synchronize.
     */
    @SuppressLint("ConstantLocale")
    val dateFormat: SimpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    init {
        SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
    }

    @SuppressLint("ConstantLocale")
    val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    /**
     * Z writes a numeric offset without a colon, such as +0200.
     */
    @SuppressLint("ConstantLocale")
    val isoFormat: SimpleDateFormat = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
        Locale.getDefault()
    )

    @SuppressLint("ConstantLocale")
    val dottedDateTimeFormat: SimpleDateFormat = SimpleDateFormat(
        "dd.MM.yyyy, HH:mm",
        Locale.getDefault())

    init {
        SimpleDateFormat(
            "MM.dd.yyyy, hh:mm a",
            Locale.getDefault()
        )
    }

}
