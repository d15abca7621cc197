/*
 * Subtype of TempTopic that adds no fields or methods.
 */
package vn.norvavan.app.news.item.temp;

public class TempTag extends TempTopic {

}
