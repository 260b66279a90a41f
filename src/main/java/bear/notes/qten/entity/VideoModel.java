/*
 * Builds fixed lists of video entries, each holding a display name, an .mp4 address and a cover
 * drawable resource. Every public getter passes a category key, a cover and the names to the
 * private list helper. Each call returns a new ArrayList.
 */
package bear.notes.qten.entity;

import bear.notes.qten.R;

import java.util.ArrayList;

/**
 * A tutorial video: its name, the address handed to the player and the cover Glide loads.
 */
public class VideoModel {
    private static final String BASE = "https://example.com/qten/video/";

    public String name;
    public String rawId;
    public int cover;

    public VideoModel(String name, String rawId, int cover) {
        this.name = name;
        this.rawId = rawId;
        this.cover = cover;
    }

    private static ArrayList<VideoModel> list(String key, int cover, String... names) {
        ArrayList<VideoModel> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // Entries are numbered from 1 in the order of the names. For key "sm", the second name
            // gets BASE + "sm2.mp4". All entries in one list share the same cover.
            list.add(new VideoModel(names[i], BASE + key + (i + 1) + ".mp4", cover));
        }
        return list;
    }

    public static ArrayList<VideoModel> getjbh() {
        return list("jbh", R.mipmap.btn_jbh, "简笔画：小猫", "简笔画：小房子", "简笔画：花朵");
    }

    public static ArrayList<VideoModel> getsm() {
        return list("sm", R.mipmap.btn_sm, "素描：线条练习", "素描：立方体", "素描：静物");
    }

    public static ArrayList<VideoModel> getsx() {
        return list("sx", R.mipmap.btn_sx, "速写：人物动态", "速写：街景", "速写：树木");
    }

    public static ArrayList<VideoModel> getVideos() {
        return list("hot", R.mipmap.btn_draw, "入门：握笔姿势", "入门：透视基础", "入门：明暗关系", "入门：构图");
    }

    public static ArrayList<VideoModel> getbanner() {
        return list("banner", R.mipmap.kb, "每日一画", "色彩入门", "名画赏析");
    }
}
