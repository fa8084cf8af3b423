/*
 * Stand-in for the phone's eSWT runtime: a Command shows as an item of its shell's menu bar.
 */
package org.eclipse.ercp.swt.mobile;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TypedListener;
import org.eclipse.swt.widgets.Widget;

public class Command extends Widget {
	/**
	 * The type of a command group, whose drop-down holds the commands made with it as parent.
	 */
	private static final int COMMANDGROUP = 10;
	private MenuItem item;
	private Menu dropDown;

	public Command(Shell shell, int type, int priority) {
		super(shell, SWT.NONE);
		Menu bar = shell.getMenuBar();
		if (bar == null) {
			bar = new Menu(shell, SWT.BAR);
			showMenuBar(shell, bar);
		}
		create(bar, type);
	}

	public Command(Command parent, int type, int priority) {
		super(parent, SWT.NONE);
		create(parent.dropDown, type);
	}

	/**
	 * A menu bar takes room from the shell's client area, where a phone's commands take none: the
	 * shell is laid out again, whole, once it has been shown with its commands.
	 */
	private static void showMenuBar(final Shell shell, Menu bar) {
		shell.setMenuBar(bar);
		if (shell.isVisible()) {
			return;
		}
		shell.addListener(SWT.Show, new Listener() {
			public void handleEvent(Event event) {
				shell.removeListener(SWT.Show, this);
				shell.getDisplay().asyncExec(new Runnable() {
					public void run() {
						if (!shell.isDisposed()) {
							shell.layout(true, true);
						}
					}
				});
			}
		});
	}

	private void create(Menu menu, int type) {
		item = new MenuItem(menu, type == COMMANDGROUP ? SWT.CASCADE : SWT.PUSH);
		if (type == COMMANDGROUP) {
			dropDown = new Menu(menu.getShell(), SWT.DROP_DOWN);
			item.setMenu(dropDown);
		}
		item.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				notifyListeners(SWT.Selection, new Event());
			}
		});
	}

	protected void checkSubclass() {
	}

	public void setText(String text) {
		item.setText(text);
	}

	public void setEnabled(boolean enabled) {
		item.setEnabled(enabled);
	}

	public void addSelectionListener(SelectionListener listener) {
		addListener(SWT.Selection, new TypedListener(listener));
	}
}
