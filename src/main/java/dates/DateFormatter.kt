package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The date and time a headline was published, as the lists and the detail show it.
 */
object DateFormatter {
    @JvmStatic
    fun format(millis: Long): String = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date(millis))
}
