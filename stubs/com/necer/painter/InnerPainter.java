// Stands in for the calendar library's painter: point days, and colours and labels by yyyy-MM-dd.
package com.necer.painter;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InnerPainter {
    public List<String> points = new ArrayList<>();
    public Map<String, Integer> colors = new HashMap<>();
    public Map<String, String> labels = new HashMap<>();
    private final View view;

    public InnerPainter(View view) {
        this.view = view;
    }

    public void setPointList(List<String> list) {
        points = list;
        view.invalidate();
    }

    public void setReplaceLunarColorMap(Map<String, Integer> map) {
        colors = map;
        view.invalidate();
    }

    public void setReplaceLunarStrMap(Map<String, String> map) {
        labels = map;
        view.invalidate();
    }
}
