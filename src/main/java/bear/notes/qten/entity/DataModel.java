/*
 * LitePal-persisted record holding a title and an image string.
 */
package bear.notes.qten.entity;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport {
    public String title;
    public String image;
}
