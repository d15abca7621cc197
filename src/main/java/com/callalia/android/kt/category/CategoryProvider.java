/*
 * Supplies the fixed list of seven GIF categories. Each category has a string id, which
 * loadTopicPosts puts into the topic path, and a title read from string resources. The one
 * instance is created in the static initializer and reached through the public instance field.
 */
package com.callalia.android.kt.category;

import android.content.Context;

import com.callalia.android.R;

import java.util.ArrayList;
import java.util.List;

import vn.norvavan.app.news.item.category.Category;

public final class CategoryProvider {
    /**
     * Assigned once by the static initializer; the private constructor allows no other instances
     * outside this class.
     */
    public static CategoryProvider instance;

    /**
     * Builds a new list of new Category objects on every call, so callers can change the result
     * without affecting later calls. Context must not be null, because every title is read from
     * its resources. Order is fixed: reactions, actions, emotions, memes, tv, animals, stickers.
     */
    public final List<Category> buildCategories(Context context) {
        List categories = (List)(new ArrayList());

        Category category = new Category();
        category.setId("reactions");
        category.setTitle(context.getString(R.string.reactions));
        categories.add(category);

        Category gifCategory = new Category();
        gifCategory.setId("actions");
        gifCategory.setTitle(context.getString(R.string.actions));
        categories.add(gifCategory);

        gifCategory = new Category();
        gifCategory.setId("emotions");
        gifCategory.setTitle(context.getString(R.string.emotions));
        categories.add(gifCategory);

        gifCategory = new Category();
        gifCategory.setId("memes");
        gifCategory.setTitle(context.getString(R.string.memes));
        categories.add(gifCategory);

        gifCategory = new Category();
        gifCategory.setId("tv");
        gifCategory.setTitle(context.getString(R.string.tv));
        categories.add(gifCategory);

        gifCategory = new Category();
        gifCategory.setId("animals");
        gifCategory.setTitle(context.getString(R.string.animals));
        categories.add(gifCategory);

        gifCategory = new Category();
        gifCategory.setId("stickers");
        gifCategory.setTitle(context.getString(R.string.stickers));
        categories.add(gifCategory);
        return categories;
    }

    private CategoryProvider() {
    }

    static {
        instance = new CategoryProvider();
    }
}
