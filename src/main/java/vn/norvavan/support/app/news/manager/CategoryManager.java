package vn.norvavan.support.app.news.manager;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import vn.norvavan.support.app.news.NewsApplication;
import vn.norvavan.support.app.news.item.category.Category;

/**
 * Keeps the app's categories in memory; the app says where they are stored and how they are
 * synced. The one instance is the manager that the app's config creates.
 */
public abstract class CategoryManager<T extends Category> {

    private List<? extends T> mCategories;

    public static CategoryManager getInstance() {
        return NewsApplication.getInstance().getCategoryManager();
    }

    protected abstract Bundle buildParamsBundle(Context context);

    /**
     * The categories that the menu and the tabs show, from where the app stores them.
     */
    public abstract List<? extends T> loadMenuCategories(Context context);

    public abstract boolean syncCategoriesFromServer(Context context);

    /**
     * Reads the stored categories into memory.
     */
    public void init(Context context) {
        mCategories = loadMenuCategories(context);
    }

    public boolean hasCategory() {
        return mCategories != null && !mCategories.isEmpty();
    }

    public List<? extends T> getCategories() {
        return mCategories;
    }

    /**
     * All categories from the config's API.
     */
    public List<? extends T> loadAllCategories(Context context) {
        NewsApplication application = (NewsApplication) context.getApplicationContext();
        return (List<? extends T>) application.getConfig().createNewsAPI().loadAllCategories(context,
                buildParamsBundle(context));
    }

    /**
     * The category followed by its sub-categories among the ones in memory.
     */
    public ArrayList<T> subCategoriesFrom(T category) {
        ArrayList<T> result = new ArrayList<>();
        result.add(category);
        if (mCategories != null) {
            for (T child : mCategories) {
                if (category.getId() != null && category.getId().equals(child.getParentId())) {
                    result.add(child);
                }
            }
        }
        return result;
    }
}
