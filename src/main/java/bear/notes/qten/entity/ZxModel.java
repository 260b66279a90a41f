/*
 * LitePal-persisted record with image, title and content strings behind getters and setters.
 * Tab2Frament reads these rows to fill its banner and list, and passes title and content on to
 * WebActivity.
 */
package bear.notes.qten.entity;

import org.litepal.crud.LitePalSupport;

public class ZxModel extends LitePalSupport {

    private String imag;
    private String title;
    private String content;

    public String getContent() {
        return content;
    }

    public String getImag() {
        return imag;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImag(String imag) {
        this.imag = imag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
