/*
 * Declares an empty type with no fields or methods.
 */
package vn.norvavan.app.news.item.temp;

public class FeaturePostData {

}
