/*
 * A row saved through LitePal that pairs a date string with the text recorded for that day. Date
 * and content can be set, while id has only a getter.
 */
package bear.notes.qten.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A day's record; date is yyyy-MM-dd.
 */
public class RecordModel extends LitePalSupport {
    private long id;
    private String date;
    private String content;

    public long getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
