/*
 * Stand-in for the phone's eSWT runtime: a date field.
 */
package org.eclipse.ercp.swt.mobile;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DateTime;

public class DateEditor extends DateTime {
	public DateEditor(Composite parent, int style, int dateEditorStyle) {
		super(parent, style | SWT.DATE);
	}

	protected void checkSubclass() {
	}
}
