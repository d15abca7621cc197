/*
 * Checks that syncing categories into the database replaces what was stored before, and that the
 * parent query keeps only top-level categories. The DBAccess singleton is initialised with the
 * Robolectric application before the CategoryDB is taken from it.
 */
package vn.norvavan.app.news.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.norvavan.app.news.item.category.Category;

@RunWith(RobolectricTestRunner.class)
public class CategoryDBTest {

    /**
     * Builds a category whose title is its id upper-cased and whose slug is the id plus "-slug",
     * so "cartoons" gives "CARTOONS" and "cartoons-slug".
     */
    private static Category category(String id, String parentId) {
        Category category = new Category();
        category.setId(id);
        category.setTitle(id.toUpperCase());
        category.setSlug(id + "-slug");
        category.setParentId(parentId);
        return category;
    }

    private static List<String> ids(List<Category> categories) {
        List<String> ids = new ArrayList<>();
        for (Category category : categories) {
            ids.add(category.getId());
        }
        return ids;
    }

    @Test
    public void syncReplacesTheCategoriesAndParentsAreFiltered() {
        DBAccess.init(RuntimeEnvironment.getApplication());
        CategoryDB db = DBAccess.getInstance().getCategoryDB();
        // The first sync stores "old", and the second sync must drop it, so the load after it
        // holds only the three new ids.
        db.syncCategory(Arrays.asList(category("old", null)));
        db.syncCategory(Arrays.asList(category("tv", "0"), category("cartoons", "tv"), category("memes", null)));

        List<Category> all = db.loadAllCategories();
        // Insert order is kept, and every field of the child row survives the round trip.
        assertEquals(Arrays.asList("tv", "cartoons", "memes"), ids(all));
        assertEquals("CARTOONS", all.get(1).getTitle());
        assertEquals("cartoons-slug", all.get(1).getSlug());
        assertEquals("tv", all.get(1).getParentId());
        // A parent id of "0" or null counts as top level, so "tv" and "memes" stay and "cartoons",
        // whose parent is "tv", is left out.
        assertEquals(Arrays.asList("tv", "memes"), ids(db.loadParentCategories()));
    }
}
