/*
 * Maps an embedded JSON block holding author and featured-media arrays. Each public getter takes
 * the first array element and then walks down through media_details, sizes and one size entry to
 * that entry's source_url. It returns null as soon as any level is missing or an array is empty.
 */
package vn.norvavan.app.news.item.temp;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class Embed {

    Author[] author;

    /**
     * The JSON key contains a colon, which a Java field name cannot, so the annotation maps it.
     */
    @SerializedName("wp:featuredmedia")
    FeatureMedia[] featureMedia;

    /**
     * Only the first media entry is ever used; a null or empty array gives null.
     */
    private FeatureMedia getFeatureMedia() {
        return (featureMedia != null && featureMedia.length > 0) ? featureMedia[0] : null;
    }

    public String getAuthor() {
        // Name of the first author; null when the array is absent or empty.
        return (author != null && author.length > 0) ? author[0].name : null;
    }

    public static class FeatureMedia {
        public MediaDetail media_details;
        String media_type;
        String mime_type;

        String getBigThumb() {
            return media_details != null ? media_details.getBigThumb() : null;
        }

        String getMediumThumb() {
            return media_details != null ? media_details.getMediumThumb() : null;
        }

        String getSmallThumb() {
            return media_details != null ? media_details.getSmallThumb() : null;
        }
    }

    private TermItem findFirstCategoryTerm() {
        return null;
    }


    public String getCategoryName() {
        return null;
    }

    /**
     * For example, first media, then media_details, then sizes, then the "full" entry, then
     * source_url; the first null link in that chain makes the result null.
     */
    public String getBigThumb() {
        FeatureMedia notNullMedia = getFeatureMedia();
        return notNullMedia != null ? notNullMedia.getBigThumb() : null;
    }

    public String getMediumThumb() {
        FeatureMedia notNullMedia = getFeatureMedia();
        return notNullMedia != null ? notNullMedia.getMediumThumb() : null;
    }

    public String getSmallThumb() {
        FeatureMedia notNullMedia = getFeatureMedia();
        return notNullMedia != null ? notNullMedia.getSmallThumb() : null;
    }


    class CGSON {
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return deserializeFeatureMedia(json, typeOfT, context);
        }

        public FeatureMedia deserializeFeatureMedia(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return null;
        }
    }

    public static class MediaDetail {
        MediaSize sizes;

        String getBigThumb() {
            return sizes != null ? sizes.getBigThumb() : null;
        }

        String getMediumThumb() {
            return sizes != null ? sizes.getMediumThumb() : null;
        }

        String getSmallThumb() {
            return sizes != null ? sizes.getSmallThumb() : null;
        }
    }

    class MediaSize {
        /**
         * The JSON entry named "full" fills this field, so the big thumbnail is the full-size
         * image.
         */
        @SerializedName("full")
        Size big;
        Size medium;
        Size thumbnail;

        /**
         * A missing size entry gives null instead of failing.
         */
        String getSource(Size size) {
            return size != null ? size.source_url : null;
        }

        String getBigThumb() {
            return getSource(big);
        }

        String getMediumThumb() {
            return getSource(medium);
        }

        String getSmallThumb() {
            return getSource(thumbnail);
        }
    }

    class Size {
        String source_url;
    }

    class Term {
        TermItem[] termItems;
    }

    class TermItem {
        String id;
        String link;
        String name;
        String slug;
        String taxonomy;
    }

    class Author {
        String description;
        String id;
        String link;
        String name;
        String slug;
        String url;
    }

}
