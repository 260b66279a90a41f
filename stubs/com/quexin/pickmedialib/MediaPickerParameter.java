// Stands in for the media picker library's options: kind of media, how many, request code.
package com.quexin.pickmedialib;

public class MediaPickerParameter {
    String mime = "image/*";
    int max = 1;
    int requestCode;

    public MediaPickerParameter picture() {
        mime = "image/*";
        return this;
    }

    public MediaPickerParameter video() {
        mime = "video/*";
        return this;
    }

    public MediaPickerParameter audio() {
        mime = "audio/*";
        return this;
    }

    public MediaPickerParameter max(int max) {
        this.max = max;
        return this;
    }

    public MediaPickerParameter requestCode(int code) {
        requestCode = code;
        return this;
    }
}
