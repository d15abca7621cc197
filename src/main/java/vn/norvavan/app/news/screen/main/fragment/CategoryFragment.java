/*
 * Tab that lists top-level categories taken from CategoryManager rather than from the network.
 * Tapping a category opens the category screen with that category's subcategories and sends a
 * navigation tracking event. Selecting the tab sends a separate tracking event.
 */
package vn.norvavan.app.news.screen.main.fragment;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import vn.norvavan.app.news.manager.CategoryManager;
import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.adapter.holder.BaseViewHolder;
import vn.norvavan.support.app.news.adapter.holder.CategoryHolder;
import vn.norvavan.support.app.news.item.category.Category;
import vn.norvavan.support.app.news.screen.main.fragment.content.list.CategoryListFragment;

public class CategoryFragment extends CategoryListFragment {

    @Override
    protected String getAPILink() {
        // No API link is given, because onLoadItems builds the list locally from CategoryManager.
        return null;
    }

    @Override
    public void onClicked(View v, BaseViewHolder holder) {
        if (holder instanceof CategoryHolder) {
            Category category = (Category) holder.getItemData();
            // The clicked holder's data is cast to Category, and the screen opens with the
            // subcategories CategoryManager derives from it.
            startCategoryActivity(CategoryManager.getInstance().subCategoriesFrom(category));

            trackAIEvent("nav", "tabCategory");
        }
    }

    @Override
    protected List<? extends IFlexItem> onLoadItems() {
        List<Category> parentCategories = new ArrayList<>();
        List categories = CategoryManager.getInstance().getCategories();
        if (categories != null) {
            // The raw list is cast to Category, and null entries are skipped.
            for (Category category : (List<Category>) categories) {
                if (category != null) {
                    // Only categories whose parent id is "0" count as top level, and they keep
                    // their order. For example, the parent ids ["0","3","0"] keep the first and
                    // third categories.
                    if (category.getParentId().equals("0")) {
                        parentCategories.add(category);
                    }
                }
            }
        }

        return parentCategories;
    }

    @Override
    public void onSelected() {
        trackAIEvent("nav", "home:tabCategory");
    }
}
