/*
 * Stand-in for the phone's eSWT runtime: one row of a ListBox, a heading and a detail text.
 */
package org.eclipse.ercp.swt.mobile;

import org.eclipse.swt.graphics.Image;

public class ListBoxItem {
	private String detailText;
	private String headingText;

	public ListBoxItem(String detailText, Image detailIcon, String headingText, Image headingIcon) {
		this.detailText = detailText;
		this.headingText = headingText;
	}

	public void setDetailText(String detailText) {
		this.detailText = detailText;
	}

	String getRowText() {
		return headingText + " - " + detailText;
	}
}
