// Stands in for the calendar library's kind of date change.
package com.necer.enumeration;

public enum DateChangeBehavior {
    INITIALIZE, CLICK
}
