/*
 * Stand-in for the phone's eSWT runtime: a modal dialog asking for one line of text.
 */
package org.eclipse.ercp.swt.mobile;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class QueryDialog extends Dialog {
	private String prompt = "";
	private String defaultValue = "";
	private String result;

	public QueryDialog(Shell parent) {
		this(parent, SWT.NONE);
	}

	public QueryDialog(Shell parent, int style) {
		super(parent, style);
	}

	protected void checkSubclass() {
	}

	public void setPromptText(String prompt, String defaultValue) {
		this.prompt = prompt;
		this.defaultValue = defaultValue;
	}

	/**
	 * Blocks until the dialog closes.
	 * @return the text on OK or Enter, null on Cancel or when the shell is closed
	 */
	public String open() {
		final Shell shell = new Shell(getParent(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		shell.setLayout(new GridLayout(2, true));
		Label label = new Label(shell, SWT.NONE);
		label.setText(prompt);
		label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		final Text text = new Text(shell, SWT.SINGLE | SWT.BORDER);
		text.setText(defaultValue);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		Button ok = new Button(shell, SWT.PUSH);
		ok.setText("OK");
		final Button cancel = new Button(shell, SWT.PUSH);
		cancel.setText("Cancel");
		Listener close = new Listener() {
			public void handleEvent(Event event) {
				if (event.widget != cancel) {
					result = text.getText();
				}
				shell.dispose();
			}
		};
		ok.addListener(SWT.Selection, close);
		cancel.addListener(SWT.Selection, close);
		text.addListener(SWT.DefaultSelection, close);
		result = null;
		shell.pack();
		shell.open();
		Display display = shell.getDisplay();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		return result;
	}
}
