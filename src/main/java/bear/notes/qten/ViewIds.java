/*
 * Gives camelCase int aliases for generated R.id view ids, so callers can look up views by names
 * that match their fields rather than by the layouts' snake_case ids. Each constant only holds the
 * matching R.id value. Nothing is computed, and the class has no state beyond these constants.
 */
package bear.notes.qten;

/**
 * Ids of the views that EditImageActivity, SpActivity and TestFragment look up, named as in
 * the code and pointing at the snake_case ids of the layouts.
 */
public final class ViewIds {
    /**
     * Each alias reads its R.id field directly, so renaming or removing an id in a layout breaks
     * the build here until the alias is changed to match.
     */
    public static final int adBottomContainer = R.id.ad_bottom_container;
    public static final int adTopContainer = R.id.ad_top_container;
    public static final int clGraffiti = R.id.cl_graffiti;
    public static final int clText = R.id.cl_text;
    public static final int controllerLayout = R.id.controller_layout;
    public static final int etContent = R.id.et_content;
    public static final int frameBottom = R.id.frame_bottom;
    public static final int frameTop = R.id.frame_top;
    public static final int imageEdit = R.id.image_edit;
    public static final int paintPanel = R.id.paint_panel;
    public static final int pickAudio = R.id.pick_audio;
    public static final int pickPicture = R.id.pick_picture;
    public static final int pickPictures = R.id.pick_pictures;
    public static final int pickVideo = R.id.pick_video;
    public static final int qibGraffitiE = R.id.qib_graffiti_e;
    public static final int qibGraffitiP = R.id.qib_graffiti_p;
    public static final int qibPaintCancel = R.id.qib_paint_cancel;
    public static final int qibPaintConfirm = R.id.qib_paint_confirm;
    public static final int qibTextCancel = R.id.qib_text_cancel;
    public static final int qibTextConfirm = R.id.qib_text_confirm;
    public static final int qtvTextColor = R.id.qtv_text_color;
    public static final int qtvTextTypeface = R.id.qtv_text_typeface;
    public static final int recyclerEditImageTab = R.id.recycler_edit_image_tab;
    public static final int recyclerGraffitiColor = R.id.recycler_graffiti_color;
    public static final int recyclerTextColor = R.id.recycler_text_color;
    public static final int recyclerTextTypeface = R.id.recycler_text_typeface;
    public static final int recyclerView = R.id.recycler_view;
    public static final int redoBtn = R.id.redo_btn;
    public static final int seekbarGraffiti = R.id.seekbar_graffiti;
    public static final int textStickerPanel = R.id.text_sticker_panel;
    public static final int topBar = R.id.top_bar;
    public static final int undoBtn = R.id.undo_btn;
}
