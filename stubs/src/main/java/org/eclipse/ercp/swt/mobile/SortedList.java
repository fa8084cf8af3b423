/*
 * Stand-in for the phone's eSWT runtime: a list kept in alphabetical order, case ignored.
 */
package org.eclipse.ercp.swt.mobile;

import java.util.Arrays;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;

public class SortedList extends List {
	public SortedList(Composite parent, int style, int mode) {
		super(parent, style);
	}

	protected void checkSubclass() {
	}

	public void setItems(String[] items) {
		String[] sorted = (String[]) items.clone();
		Arrays.sort(sorted, String.CASE_INSENSITIVE_ORDER);
		super.setItems(sorted);
	}

	/**
	 * Puts the item before the first one that sorts after it.
	 */
	public void add(String item) {
		int index = 0;
		while (index < getItemCount()
				&& String.CASE_INSENSITIVE_ORDER.compare(getItem(index), item) <= 0) {
			index++;
		}
		add(item, index);
	}

	/**
	 * @return the focused item, null when none
	 */
	public String getFocus() {
		int index = getFocusIndex();
		return index < 0 ? null : getItem(index);
	}
}
