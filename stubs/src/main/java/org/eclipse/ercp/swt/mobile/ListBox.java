/*
 * Stand-in for the phone's eSWT runtime: a list with one row per ListBoxItem, its heading and
 * detail text.
 */
package org.eclipse.ercp.swt.mobile;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;

public class ListBox extends List {
	private ListBoxItem[] items = new ListBoxItem[0];

	public ListBox(Composite parent, int style, int layoutStyle) {
		super(parent, style);
	}

	protected void checkSubclass() {
	}

	public void setDataModel(ListBoxItem[] items) {
		this.items = items;
		refreshList();
	}

	/**
	 * Shows the rows again from the items of the data model.
	 */
	public void refreshList() {
		String[] rows = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			rows[i] = items[i].getRowText();
		}
		setItems(rows);
	}
}
