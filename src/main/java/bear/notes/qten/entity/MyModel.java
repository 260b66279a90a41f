package bear.notes.qten.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A saved work: path of the PNG.
 */
public class MyModel extends LitePalSupport {
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
