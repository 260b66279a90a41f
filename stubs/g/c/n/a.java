// Stands in for the calendar library's date change listener.
package g.c.n;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

public interface a {
    void a(BaseCalendar calendar, int year, int month, LocalDate date, g.c.l.e_2 changeType);
}
