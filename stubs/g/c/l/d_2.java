// Stands in for the calendar library's check mode.
package g.c.l;

public enum d_2 {
    SINGLE_DEFAULT_CHECKED
}
