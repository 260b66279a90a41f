/*
 * Holds fixed colour lists for the text and background pickers and an image list. Each list is
 * filled on its first request, and every later call returns the same shared ArrayList. Callers get
 * the live list, so any change they make is seen by every later caller, including the adapters
 * built from it.
 */
package bear.notes.qten.util;

import android.graphics.Color;

import bear.notes.qten.R;

import java.util.ArrayList;

/**
 * 颜色工具
 */
public class ColorPalette {
    private static final ArrayList<Integer> textColors;
    private static final ArrayList<Integer> backgroundColors;
    private static final ArrayList<Integer> images;

    static {
        textColors = new ArrayList<>();
        backgroundColors = new ArrayList<>();
        // These two lists are created and then discarded; only the three fields keep lists.
        new ArrayList<>();
        new ArrayList<>();
        images = new ArrayList<>();
    }

    /**
     * Fills the list with 24 colours on the first call; black comes first, which ColorAdapter
     * selects by default as position 0.
     */
    public static ArrayList<Integer> getTextColors() {
        // The isEmpty check is the only guard, so if a caller clears the returned list, the next
        // call fills it again.
        if (textColors.isEmpty()) {
            textColors.add(Color.BLACK);
            textColors.add(Color.WHITE);
            textColors.add(Color.parseColor("#333333"));
            textColors.add(Color.parseColor("#666666"));
            textColors.add(Color.parseColor("#999999"));

            textColors.add(Color.parseColor("#DDAEA4"));
            textColors.add(Color.parseColor("#C67670"));
            textColors.add(Color.parseColor("#B5607D"));
            textColors.add(Color.parseColor("#B83B5D"));
            textColors.add(Color.parseColor("#D6447D"));
            textColors.add(Color.parseColor("#D64431"));
            textColors.add(Color.parseColor("#B7574C"));

            textColors.add(Color.parseColor("#7F3728"));
            textColors.add(Color.parseColor("#B66233"));
            textColors.add(Color.parseColor("#D59D65"));
            textColors.add(Color.parseColor("#F6E668"));
            textColors.add(Color.parseColor("#F4E4B4"));
            textColors.add(Color.parseColor("#74BD4E"));
            textColors.add(Color.parseColor("#7EC681"));
            textColors.add(Color.parseColor("#4B6B77"));
            textColors.add(Color.parseColor("#6CB0F1"));
            textColors.add(Color.parseColor("#2E51EC"));
            textColors.add(Color.parseColor("#0000EA"));
            textColors.add(Color.parseColor("#4E13EA"));
        }
        return textColors;
    }

    public static ArrayList<Integer> getBackgroundColors() {
        // Nine colours, starting with white, which GraffitiColorAdapter selects by default as
        // position 0.
        if (backgroundColors.isEmpty()) {
            backgroundColors.add(Color.WHITE);
            backgroundColors.add(Color.parseColor("#B2B2B2"));
            backgroundColors.add(Color.BLACK);
            backgroundColors.add(Color.parseColor("#FE1D1D"));
            backgroundColors.add(Color.parseColor("#671414"));
            backgroundColors.add(Color.parseColor("#FFA216"));
            backgroundColors.add(Color.parseColor("#12AAFF"));
            backgroundColors.add(Color.parseColor("#4908FF"));
            backgroundColors.add(Color.parseColor("#F619FB"));
        }
        return backgroundColors;
    }

    public static ArrayList<Integer> getImages() {
        // As with the colour lists, an emptied list is filled again on the next request.
        if (images.isEmpty()) {
            fillImages();
        }
        return images;
    }

    /**
     * Clears before adding, so once filled the list holds exactly one entry, the R.mipmap.kb
     * resource id.
     */
    private static void fillImages() {
        images.clear();
        images.add(R.mipmap.kb);
    }
}
