/*
 * Stand-in for the phone's eSWT runtime: a one-line text that refuses characters outside its
 * constraint.
 */
package org.eclipse.ercp.swt.mobile;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class ConstrainedText extends Text {
	/**
	 * Constraint 1 takes digits only; 4, a phone number, takes + * # too.
	 */
	private static final int NUMERIC = 1;
	private static final String DIGITS = "0123456789";

	public ConstrainedText(Composite parent, int style, int constraint) {
		super(parent, style | SWT.SINGLE);
		final String allowed = constraint == NUMERIC ? DIGITS : DIGITS + "+*#";
		addListener(SWT.Verify, new Listener() {
			public void handleEvent(Event event) {
				for (int i = 0; i < event.text.length(); i++) {
					if (allowed.indexOf(event.text.charAt(i)) < 0) {
						event.doit = false;
						return;
					}
				}
			}
		});
	}

	protected void checkSubclass() {
	}
}
