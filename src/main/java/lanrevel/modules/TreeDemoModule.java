package lanrevel.modules;

import org.eclipse.ercp.swt.mobile.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Demo for the Tree component
 * 
 */
public class TreeDemoModule implements DemoModule, SelectionListener {
	
	// The shell of the demo
	private Shell demoShell;

	// The demo composite
	private Composite demoComposite;

	// Commands shown by this component
	private Command backCommand;
	
	// The tree to show
	private Tree inheritanceTree;
	
	/**
	 * @see lanrevel.modules.DemoModule#getTitle()
	 */
	public String getTitle () {
		return "Tree";
	}
	
	/**
	 * @see lanrevel.modules.DemoModule#getDescription()
	 */
	public String getDescription () {
		return "Demonstrates the Tree component";
	}
	
	/**
	 * Launches the demo for the Tree component
	 * 
	 * @param parent Shell to use as the parent for this
	 */
	public void runDemo (Shell parent) {

		// Create the shell
		demoShell = new Shell (SWT.MAX);
		demoShell.setText ("org.eclipse.swt.widgets");
		demoShell.setLayout (new FillLayout (SWT.VERTICAL));

		// Create the demo composite
		demoComposite = new Composite (demoShell, SWT.NONE);
		demoComposite.setLayout (new FillLayout (SWT.VERTICAL));

		// Create the back command
		backCommand = new Command (demoShell, 7, 0);
		backCommand.setText ("Back");
		backCommand.addSelectionListener (this);
		
		// Open the shell
		demoShell.open ();
		// The tree is built after the shell opens, and the final layout of the shell and its
		// composite is what gives it its size.
		demoShell.setActive ();
		
		// Create the populated tree
		createTree ();
		
		// Layout
		demoShell.layout (true, true);
	}
	
	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.widget.equals (backCommand)) {
			back ();
		}
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		// Not used
	}

	/**
	 * Goes back to the main menu
	 */
	private void back() {
		
		// Dispose of the shell
		demoShell.dispose();
		demoShell = null;
	}

	/**
	 * Builds a fixed tree of class names. The first constructor argument sets the parent, and
	 * children appear in creation order, not in the order the code reads.
	 */
	private void createTree() {
		
		// Create a tree of the widget class hierarchy
		inheritanceTree = new Tree(demoComposite, SWT.SINGLE);
		TreeItem object = new TreeItem(inheritanceTree, SWT.NONE);
		object.setText("Object");

		// Nesting depth here runs deep: Shell ends up at Object, Widget, Control, Scrollable,
		// Composite, Canvas, Decorations, Shell, eight levels.
		TreeItem device = new TreeItem(object, SWT.NONE);
		device.setText("Device");
		TreeItem display = new TreeItem(device, SWT.NONE);
		display.setText("Display");
		TreeItem dialog = new TreeItem(object, SWT.NONE);
		dialog.setText("Dialog");
		TreeItem colorDialog = new TreeItem(dialog, SWT.NONE);
		colorDialog.setText("ColorDialog");
		TreeItem directoryDialog = new TreeItem(dialog, SWT.NONE);
		directoryDialog.setText("DirectoryDialog");
		TreeItem fileDialog = new TreeItem(dialog, SWT.NONE);
		fileDialog.setText("FileDialog");
		TreeItem fontDialog = new TreeItem(dialog, SWT.NONE);
		fontDialog.setText("FontDialog");
		TreeItem messageBox = new TreeItem(dialog, SWT.NONE);
		messageBox.setText("MessageBox");
		TreeItem event = new TreeItem(object, SWT.NONE);
		event.setText("Event");
		TreeItem layout = new TreeItem(object, SWT.NONE);
		layout.setText("Layout");
		TreeItem synchronizer = new TreeItem(object, SWT.NONE);
		synchronizer.setText("Synchronizer");
		TreeItem typedListener = new TreeItem(object, SWT.NONE);
		typedListener.setText("TypedListener");
		TreeItem widget = new TreeItem(object, SWT.NONE);
		widget.setText("Widget");

		// Control's children end up as Button, Label, ProgressBar, Scrollable, then Slider, since
		// Slider is created later.
		TreeItem control = new TreeItem(widget, SWT.NONE);
		control.setText("Control");
		TreeItem button = new TreeItem(control, SWT.NONE);
		button.setText("Button");
		TreeItem label = new TreeItem(control, SWT.NONE);
		label.setText("Label");
		TreeItem progressBar = new TreeItem(control, SWT.NONE);
		progressBar.setText("ProgressBar");
		TreeItem scrollable = new TreeItem(control, SWT.NONE);
		scrollable.setText("Scrollable");

		TreeItem composite = new TreeItem(scrollable, SWT.NONE);
		composite.setText("Composite");
		TreeItem canvas = new TreeItem(composite, SWT.NONE);
		canvas.setText("Canvas");
		TreeItem decorations = new TreeItem(canvas, SWT.NONE);
		decorations.setText("Decorations");
		TreeItem shell = new TreeItem(decorations, SWT.NONE);
		shell.setText("Shell");
		TreeItem combo = new TreeItem(composite, SWT.NONE);
		combo.setText("Combo");
		TreeItem table = new TreeItem(composite, SWT.NONE);
		table.setText("Table");
		TreeItem tree = new TreeItem(composite, SWT.NONE);
		tree.setText("Tree");
		// List and Text go under Scrollable after Composite and its whole subtree.
		TreeItem list = new TreeItem(scrollable, SWT.NONE);
		list.setText("List");
		TreeItem text = new TreeItem(scrollable, SWT.NONE);
		text.setText("Text");
		TreeItem slider = new TreeItem(control, SWT.NONE);
		slider.setText("Slider");
		// Item, Menu and ScrollBar follow Control under Widget, in that order.
		TreeItem item = new TreeItem(widget, SWT.NONE);
		item.setText("Item");
		TreeItem menuItem = new TreeItem(item, SWT.NONE);
		menuItem.setText("MenuItem");
		TreeItem tableColumn = new TreeItem(item, SWT.NONE);
		tableColumn.setText("TableColumn");
		TreeItem tableItem = new TreeItem(item, SWT.NONE);
		tableItem.setText("TableItem");
		TreeItem treeItem = new TreeItem(item, SWT.NONE);
		treeItem.setText("TreeItem");
		TreeItem menu = new TreeItem(widget, SWT.NONE);
		menu.setText("Menu");
		TreeItem scrollBar = new TreeItem(widget, SWT.NONE);
		scrollBar.setText("ScrollBar");

	}

}
