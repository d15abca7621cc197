/*
 * Topic with a display name, an encoded name and one post under gif; Post.copyFrom(TempPostTopic)
 * reads all three.
 */
package vn.norvavan.app.news.item.temp;

public class TempPostTopic {

    public String name;//display text
    public String name_encoded;

    public TempPost gif;
}
