/*
 * Follows a tap in the category list through to the category screen. The chosen category travels
 * in the intent extra, and that same intent is used to build CategoryActivity, whose list then
 * fills with posts.
 */
package vn.norvavan.app.news.screen.category;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import vn.norvavan.app.news.AppTest;
import vn.norvavan.app.news.R;
import vn.norvavan.app.news.item.category.Category;
import vn.norvavan.app.news.screen.bookmark.BookmarkActivity;
import vn.norvavan.app.news.screen.main.fragment.CategoryFragment;
import vn.norvavan.support.app.news.adapter.FlexAdapter;
import vn.norvavan.support.app.news.screen.simpleimp.SimpleNewsByCategoryFragment;

public class CategoryActivityTest extends AppTest {

    @Test
    public void categoryListOpensTheCategoryScreenWithItsPosts() throws Exception {
        // The main screen is opened first, and then a CategoryFragment is hosted on its own in a
        // BookmarkActivity's main container.
        openMainScreen();
        BookmarkActivity host = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new CategoryFragment()).commitNow();
        RecyclerView categories = findList(host.findViewById(R.id.main_container));
        // Loading is asynchronous, so the test waits until all 7 categories are present, with
        // "Reactions" first.
        waitUntil("the categories", () -> categories.getAdapter().getItemCount() == 7);
        assertEquals("Reactions", ((Category) ((FlexAdapter) categories.getAdapter()).getItem(0)).getTitle());

        // Row 5 is "animals", and its click starts an activity whose intent carries that Category
        // as a parcelable extra.
        categories.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent intent = nextStartedActivity();
        Category animals = intent.getParcelableExtra(SimpleNewsByCategoryFragment.ARG_CATEGORY);
        assertEquals("animals", animals.getId());

        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        RecyclerView posts = findList(screen.findViewById(R.id.main_container));
        // Waits for at least 4 items, and the first one must use the GIF post view type 3325.
        waitUntil("the category's posts", () -> posts.getAdapter().getItemCount() >= 4);
        assertEquals(3325, ((FlexAdapter) posts.getAdapter()).getItem(0).getViewType());
    }
}
