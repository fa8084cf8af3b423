/*
 * Stand-in for the phone's eSWT runtime: a caption beside the one control made in it.
 */
package org.eclipse.ercp.swt.mobile;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class CaptionedControl extends Composite {
	private Label caption;

	public CaptionedControl(Composite parent, int style) {
		super(parent, style);
		setLayout(new FillLayout());
		caption = new Label(this, SWT.NONE);
	}

	public void setText(String text) {
		caption.setText(text);
	}
}
