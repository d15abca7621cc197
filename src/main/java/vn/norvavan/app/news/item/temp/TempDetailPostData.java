/*
 * A TempPost that also carries a nested TempDetailPost under data.
 */
package vn.norvavan.app.news.item.temp;

public class TempDetailPostData extends TempPost {

    public TempDetailPost data;
}
