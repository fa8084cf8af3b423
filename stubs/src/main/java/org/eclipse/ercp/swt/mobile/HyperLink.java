/*
 * Stand-in for the phone's eSWT runtime: a text shown as a link.
 */
package org.eclipse.ercp.swt.mobile;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Link;

public class HyperLink extends Link {
	public HyperLink(Composite parent, int style, int format) {
		super(parent, style);
	}

	protected void checkSubclass() {
	}

	public void setText(String text) {
		super.setText("<a>" + text + "</a>");
	}
}
