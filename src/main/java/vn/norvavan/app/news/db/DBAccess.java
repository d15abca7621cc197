package vn.norvavan.app.news.db;

import android.content.Context;

/**
 * Holds the app's databases; init opens them once for the application, later calls keep them.
 */
public class DBAccess {

    private static DBAccess sInstance;

    private final Context mContext;

    private final CategoryDB mCategoryDB;

    private DBAccess(Context context) {
        mContext = context;
        mCategoryDB = new CategoryDB(context);
    }

    public static synchronized void init(Context context) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new DBAccess(context.getApplicationContext());
        }
    }

    public static DBAccess getInstance() {
        return sInstance;
    }

    public CategoryDB getCategoryDB() {
        return mCategoryDB;
    }
}
