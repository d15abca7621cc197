package vn.norvavan.app.news.item.temp;

/**
 * Plain holder of category fields with public mutable fields and no behavior; count defaults to
 * zero.
 */
public class TempCategory {

    public String id;
    public String name;
    public String slug;
    public String description;
    public String parent;
    public String taxonomy;
    public String link;
    public int count;
    public String nameStrip;

}
