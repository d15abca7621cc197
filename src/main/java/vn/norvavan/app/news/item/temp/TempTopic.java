/*
 * Base topic type, declared with no fields or methods.
 */
package vn.norvavan.app.news.item.temp;

public class TempTopic {

}
