/*
 * Supplies a fixed palette of color ints from one shared instance and maps any item position onto
 * it by wrapping around. The private constructor fills the list once and nothing changes it
 * afterwards, so getColor only needs to check the sign of the position.
 */
package vn.norvavan.app.news.helper;

import java.util.ArrayList;
import java.util.List;

public class ColorHelper {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static ColorHelper sInstance = new ColorHelper();
    private List<Integer> mColors;

    /**
     * Adds 38 palette entries and then black, 39 in total; the order matters because positions map
     * to entries by index.
     */
    private ColorHelper() {
        mColors = new ArrayList<>();

        mColors.add(0xffF44336);
        mColors.add(0xffB71C1C);
        mColors.add(0xffE91E63);
        mColors.add(0xff880E4F);
        mColors.add(0xff9C27B0);
        mColors.add(0xff4A148C);
        mColors.add(0xff673AB7);
        mColors.add(0xff311B92);
        mColors.add(0xff3F51B5);
        mColors.add(0xff1A237E);
        mColors.add(0xff2196F3);
        mColors.add(0xff0D47A1);
        mColors.add(0xff03A9F4);
        mColors.add(0xff01579B);
        mColors.add(0xff00BCD4);
        mColors.add(0xff006064);
        mColors.add(0xff009688);
        mColors.add(0xff004D40);
        mColors.add(0xff4CAF50);
        mColors.add(0xff1B5E20);
        mColors.add(0xff8BC34A);
        mColors.add(0xff33691E);
        mColors.add(0xffCDDC39);
        mColors.add(0xff827717);
        mColors.add(0xffFFEB3B);
        mColors.add(0xffF57F17);
        mColors.add(0xffFFC107);
        mColors.add(0xffFF6F00);
        mColors.add(0xffFF9800);
        mColors.add(0xffE65100);
        mColors.add(0xffFF5722);
        mColors.add(0xffBF360C);
        mColors.add(0xff795548);
        mColors.add(0xff3E2723);
        mColors.add(0xff9E9E9E);
        mColors.add(0xff212121);
        mColors.add(0xff607D8B);
        mColors.add(0xff263238);

        // BLACK
        mColors.add(0xff000000);
    }

    public static ColorHelper getInstance() {
        return sInstance;
    }

    /**
     * Wraps the position with a modulo over the 39 entries: position 40 gives 40 % 39 = 1, the
     * second entry, and position 39 gives the first entry again. Negative positions return black
     * before the modulo, because Java's % would give a negative index there.
     */
    public int getColor(int pos) {
        if (pos < 0) {
            return 0xff000000;
        }

        int seek = pos % mColors.size();
        return mColors.get(seek);
    }
}
