/*
 * Stand-in for the phone's eSWT runtime: a modal message that closes itself after three seconds.
 */
package org.eclipse.ercp.swt.mobile;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class TimedMessageBox extends Dialog {
	private static final int ICONS = SWT.ICON_ERROR | SWT.ICON_INFORMATION | SWT.ICON_QUESTION
			| SWT.ICON_WARNING | SWT.ICON_WORKING;
	private String message = "";

	public TimedMessageBox(Shell parent, int style) {
		super(parent, style);
	}

	protected void checkSubclass() {
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Blocks until the message has closed itself.
	 */
	public void open() {
		final Shell shell = new Shell(getParent(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shell.setLayout(new RowLayout());
		Display display = shell.getDisplay();
		Label icon = new Label(shell, SWT.NONE);
		icon.setImage(display.getSystemImage(getStyle() & ICONS));
		Label text = new Label(shell, SWT.WRAP);
		text.setText(message);
		shell.pack();
		shell.open();
		// The delay is fixed at 3000 ms in this stub, whereas eSWT's TimedMessageBox leaves how
		// long the message stays open to the implementation.
		display.timerExec(3000, new Runnable() {
			public void run() {
				if (!shell.isDisposed()) {
					shell.dispose();
				}
			}
		});
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
	}
}
