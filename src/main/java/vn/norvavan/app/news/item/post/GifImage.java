/*
 * Describes one GIF rendition with its URL, width, height, size and alternative MP4 and WebP
 * sources, and it can be both parcelled and serialized. Reading from and writing to a Parcel use
 * the same order of eight fields, and the only constructor takes a Parcel.
 */
package vn.norvavan.app.news.item.post;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GifImage implements Parcelable, Serializable {

    public String url;
    public int width;
    public int height;
    public int size;

    /**
     * The MP4 and WebP sizes are strings, unlike the int size above, and are parcelled with
     * writeString.
     */
    public String mp4;
    public String mp4_size;

    public String webp;
    public String webp_size;

    /**
     * Reads the eight fields in writeToParcel's order; any mismatch shifts values, for example
     * height would receive width's int.
     */
    protected GifImage(Parcel in) {
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
        size = in.readInt();
        mp4 = in.readString();
        mp4_size = in.readString();
        webp = in.readString();
        webp_size = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(size);
        dest.writeString(mp4);
        dest.writeString(mp4_size);
        dest.writeString(webp);
        dest.writeString(webp_size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GifImage> CREATOR = new Creator<GifImage>() {
        @Override
        public GifImage createFromParcel(Parcel in) {
            return new GifImage(in);
        }

        @Override
        public GifImage[] newArray(int size) {
            return new GifImage[size];
        }
    };
}
