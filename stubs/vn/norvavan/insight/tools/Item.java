/*
 * Stand-in for an item of an insight analytics event (an outside service that can't be had here).
 */
package vn.norvavan.insight.tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Item {

    private String mId;
    private String mTitle;
    private String mType;
    private String mCategory;
    private String mPosition;
    private double mValue;
    private final List<String> mKeywords = new ArrayList<>();
    private final Map<String, String> mCustomFields = new HashMap<>();

    public Item setId(String id) {
        mId = id;
        return this;
    }

    public Item setTitle(String title) {
        mTitle = title;
        return this;
    }

    public Item setType(String type) {
        mType = type;
        return this;
    }

    public Item setCategory(String category) {
        mCategory = category;
        return this;
    }

    public Item addKeywords(List<String> keywords) {
        mKeywords.addAll(keywords);
        return this;
    }

    public Item setPosition(String position) {
        mPosition = position;
        return this;
    }

    public Item setValue(double value) {
        mValue = value;
        return this;
    }

    public Item addCustomFields(Map<String, String> customFields) {
        mCustomFields.putAll(customFields);
        return this;
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getPosition() {
        return mPosition;
    }

    @Override
    public String toString() {
        return "[" + mPosition + "][" + mId + "][" + mTitle + "]";
    }
}
