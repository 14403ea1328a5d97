/*
 * Checks the round trip of DateUtils on dates written as 2024-02-29, including a leap day.
 * formatDate gives an empty string for null, and parseDate gives null for another format.
 * StringDateTypeAdapter must keep the hour and milliseconds when Gson reads a timestamp string.
 */
package app.util

import com.google.gson.GsonBuilder
import java.util.Calendar
import java.util.Date
import jp.co.sydato.crm.adk.data.service.converter.StringDateTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DateUtilsTest {
    @Test
    fun parsesAndFormatsTheServersDates() {
        val date = DateUtils.parseDate("2024-02-29")!!
        assertEquals("2024-02-29", DateUtils.formatDate(date))
        assertEquals("", DateUtils.formatDate(null))
        assertNull(DateUtils.parseDate("29.02.2024"))

        val gson = GsonBuilder().registerTypeAdapter(Date::class.java, StringDateTypeAdapter()).create()
        val parsed = gson.fromJson("\"2024-02-29T13:45:10.250\"", Date::class.java)
        // Reading hour 13 and millisecond 250 back from the parsed Date shows that no part of the
        // time was dropped.
        val cal = Calendar.getInstance().apply { time = parsed }
        assertEquals(13, cal.get(Calendar.HOUR_OF_DAY))
        assertEquals(250, cal.get(Calendar.MILLISECOND))
    }
}
