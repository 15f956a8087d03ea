/*
 * Pairs a drawable resource id with a display name for one menu entry; it has no setters.
 */
package app.model;

public class FilterItem {

	int iconRes;
	String name;	

	public FilterItem(int iconRes, String name) {		
		this.iconRes = iconRes;
		this.name = name;	
	}

	public int getIconRes() {
		return iconRes;
	}	

	public String getName() {
		return name;
	}
}
