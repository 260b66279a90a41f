/*
 * LitePal-persisted record of string fields describing one item; every value, including the score,
 * is stored as text.
 */
package bear.notes.qten.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {

    public String title;
    public String image;
    public String score;
    public String type;
    public String biaoqian;
    public String renqi;
    public String huamian;
    public String yunyingshang;
    public String sysId;
}
