/*
 * Keeps the server's category list in a local SQLite table, one row per category with its id,
 * title, parent id, slug and order. syncCategory swaps the whole table in one transaction.
 * loadAllCategories and loadParentCategories read it back through one query helper, ordered by
 * rowid, so rows come back in the order they were inserted.
 */
package vn.norvavan.app.news.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import vn.norvavan.app.news.item.category.Category;

/**
 * The categories last loaded from the server, in the order they came.
 */
public class CategoryDB extends SQLiteOpenHelper {

    private static final String TABLE = "category";

    /**
     * Package-private; DBAccess builds the instance the app holds, on the application context.
     */
    CategoryDB(Context context) {
        super(context, "category.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no key, so a list that carries the same id twice stores it twice.
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT, title TEXT, parent_id TEXT, slug TEXT, cat_order INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Replaces the stored categories with these; a null list (nothing loaded) keeps them.
     */
    public void syncCategory(List<? extends Category> categories) {
        if (categories == null) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Clearing before inserting makes the table mirror the given list, and an empty list
            // leaves it empty. An exception before setTransactionSuccessful makes endTransaction
            // roll the delete back, so the old rows stay.
            db.delete(TABLE, null, null);
            for (Category category : categories) {
                ContentValues values = new ContentValues();
                values.put("id", category.getId());
                values.put("title", category.getTitle());
                values.put("parent_id", category.getParentId());
                values.put("slug", category.getSlug());
                values.put("cat_order", category.getOrder());
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<Category> loadAllCategories() {
        return load(null, null);
    }

    public List<Category> loadParentCategories() {
        // Only rows whose parent_id equals the text "0" are returned.
        return load("parent_id = ?", new String[]{"0"});
    }

    private List<Category> load(String selection, String[] selectionArgs) {
        List<Category> categories = new ArrayList<>();
        // Columns are read back by index, so this projection's order must match the cursor reads
        // below.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"id", "title", "parent_id", "slug", "cat_order"},
                selection, selectionArgs, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                Category category = new Category();
                category.setId(cursor.getString(0));
                category.setTitle(cursor.getString(1));
                category.setParentId(cursor.getString(2));
                category.setSlug(cursor.getString(3));
                category.setOrder(cursor.getInt(4));
                categories.add(category);
            }
        } finally {
            cursor.close();
        }
        return categories;
    }
}
