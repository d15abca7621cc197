/*
 * Gson TypeToken for ObjDataList<TempPost>, telling DataLoader how loadHomeNews parses its
 * response.
 */
package com.callalia.android.kt.api;

import com.google.gson.reflect.TypeToken;

import vn.norvavan.app.news.item.temp.ObjDataList;
import vn.norvavan.app.news.item.temp.TempPost;

public final class HomeNewsType extends TypeToken<ObjDataList<TempPost>> {
    HomeNewsType() {
    }
}
