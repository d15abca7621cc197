/*
 * Keeps the category list in step between the server, the local database and memory. Reads go
 * through the CategoryDB that DBAccess hands out, and each read returns null when that database is
 * missing. Syncing fetches every category through the inherited loadAllCategories, writes them to
 * the database, then rereads the parent categories and compares them with the list held in memory.
 */
package vn.norvavan.app.news.manager;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.WorkerThread;

import java.util.List;

import vn.norvavan.app.news.R;
import vn.norvavan.app.news.db.CategoryDB;
import vn.norvavan.app.news.db.DBAccess;
import vn.norvavan.app.news.item.category.Category;
import vn.norvavan.support.app.news.util.Util;
import vn.norvavan.support.builder.UrlBuilder;

public class CategoryManager extends vn.norvavan.support.app.news.manager.CategoryManager<Category> {
    /**
     * Returns only parent categories from the database, or null when DBAccess has no CategoryDB.
     */
    @WorkerThread
    private List<Category> getParentCategoriesFromLocal() {
        List<Category> parentCategories = null;

        final CategoryDB linkedDB = DBAccess.getInstance().getCategoryDB();
        if (linkedDB != null) {
            parentCategories = linkedDB.loadParentCategories();
        }
        return parentCategories;
    }

    @Override
    protected Bundle buildParamsBundle(final Context context) {
        final Bundle bundle = new Bundle();
        final UrlBuilder builder = new UrlBuilder();
        // No query parameters are added; the link is stored under the key "key_link".
        final String apiLink = builder.build(context, R.string.api_base, R.string.api_category, null);
        bundle.putString("key_link", apiLink);
        return bundle;
    }

    @Override
    public List<? extends Category> getCategories() {
        return super.getCategories();
    }

    @Override
    public List<? extends Category> loadMenuCategories(final Context context) {
        List<? extends Category> menuCategories = null;

        final CategoryDB linkedDB = DBAccess.getInstance().getCategoryDB();
        if (linkedDB != null) {
            menuCategories = linkedDB.loadAllCategories();
        }
        return menuCategories;
    }

    @Override
    public boolean syncCategoriesFromServer(final Context context) {
        boolean synced = false;

        // The fetch runs before the database check, so it happens even when there is nowhere to
        // store the result.
        final List<? extends Category> categories = loadAllCategories(context);
        final CategoryDB linkedDB = DBAccess.getInstance().getCategoryDB();
        if (linkedDB != null) {
            linkedDB.syncCategory(categories);

            final List<Category> parentCategoriesFromLocal = this.getParentCategoriesFromLocal();
            final List<? extends Category> categoriesFromMemory = this.getCategories();
            // Reports success only when the in-memory list matches the parent categories just
            // reread after the write; without a database the result stays false.
            synced = Util.compareLists(categoriesFromMemory, parentCategoriesFromLocal);
        }
        return synced;
    }
}
