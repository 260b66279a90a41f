// Stands in for the calendar library's kind of date change.
package g.c.l;

public enum e_2 {
    INITIALIZE, CLICK
}
