/*
 * A note row saved through LitePal that holds an id and its text. It has getters only, so values
 * are set through the two-argument constructor.
 */
package bear.notes.qten.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One of the three home note boxes.
 */
public class NoteModel extends LitePalSupport {
    private long id;
    private String content;

    public NoteModel() {
    }

    public NoteModel(long id, String content) {
        this.id = id;
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
