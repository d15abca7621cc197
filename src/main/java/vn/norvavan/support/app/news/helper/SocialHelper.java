/*
 * Keeps a share target's id, name, package name and icon resource id as values fixed at
 * construction.
 */
package vn.norvavan.support.app.news.helper;

public class SocialHelper {

    /**
     * An app to share to: its package and icon.
     */
    public static class ShareItem {
        private final int mId;
        private final String mName;
        private final String mPackageName;
        private final int mIcon;

        public ShareItem(int id, String name, String packageName, int icon) {
            mId = id;
            mName = name;
            mPackageName = packageName;
            mIcon = icon;
        }

        public String getPackageName() {
            return mPackageName;
        }

        public int getIcon() {
            return mIcon;
        }
    }
}
