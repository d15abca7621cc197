/*
 * Serializable holder whose links field starts as an empty MetaLink rather than null.
 */
package vn.norvavan.app.news.item.category;

import java.io.Serializable;

public class MetaData implements Serializable {
	public MetaLink links = new MetaLink();
}
