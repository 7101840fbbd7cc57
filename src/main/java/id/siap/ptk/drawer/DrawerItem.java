/*
 * Holds the data of one drawer row: title, icon resource, badge count, id and child rows. The
 * constructors chain, each adding fields to the one before.
 */
package id.siap.ptk.drawer;

import java.util.ArrayList;
import java.util.List;

/**
 * One drawer row: a group, or a child of one. The count is a badge; "0" shows none.
 */
public class DrawerItem {
	private String title;
	private int icon;
	/**
	 * Stays "0" unless the five-argument constructor or setCount sets it.
	 */
	private String count = "0";
	private String id;
	/**
	 * Starts empty, so getChild never returns null.
	 */
	private List<DrawerItem> child = new ArrayList<DrawerItem>();

	public DrawerItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public DrawerItem(String title, int icon, String id) {
		this(title, icon);
		this.id = id;
	}

	public DrawerItem(String title, int icon, boolean counterVisible, String count, String id) {
		this(title, icon, id);
		// When counterVisible is false the given count is dropped, for example (false, "5") stores
		// "0".
		this.count = counterVisible ? count : "0";
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * Returns the live list, so changes made through it change this item.
	 */
	public List<DrawerItem> getChild() {
		return child;
	}

	public void addChild(DrawerItem item) {
		child.add(item);
	}
}
