package lanrevel.modules;

import org.eclipse.ercp.swt.mobile.Command;
import org.eclipse.ercp.swt.mobile.QueryDialog;
import org.eclipse.ercp.swt.mobile.SortedList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * Demo for the SortedList component
 *
 */
public class SortedListDemoModule implements DemoModule, SelectionListener {

	// The shell of the demo
	private Shell demoShell;
	
	// The parent, launching this
	private Shell parent;
	
	// The demo composite
	private Composite demoComposite;
	
	// The SortedList to demo
	private SortedList demoSortedList;
	
	// Commands shown by this component
	private Command backCommand;
	private Command addCommand;
	private Command removeCommand;

	// The list of gems
	private static final String[] originalContent = new String[] {
		"Agate",
		"Alexandrite",
		"Aquamarine",
		"Chrysocolla",
		"Chrysoprase",
		"Diamond",
		"Emerald",
		"Feldspar",
		"Garnet",
		"Hematite",
		"Jade",
		"Jasper",
		"Kunzite",
		"Lapis lazuli",
		"Malachite",
		"Obsidian",
		"Olivine",
		"Opal",
		"Pyrite",
		"Quartz",
		"Ruby",
		"Sapphire",
		"Spinel",
		"Sugilite",
		"Tanzanite",
		"Topaz",
		"Turquoise",
		"Tourmaline",
		"Variscite",
		"Zircon"
	};
	
	/**
	 * Launches the demo for the SortedList component
	 * 
	 * @param parent Shell to use as the parent for this
	 */
	public void runDemo (Shell parent) {
		
		// Remember who launched this
		this.parent = parent;
		
		// Create the shell
		demoShell = new Shell (SWT.MAX);
		// The shell fills with its single composite, so the demo takes the whole shell area.
		demoShell.setLayout (new FillLayout (SWT.VERTICAL));
		demoShell.setText ("Gem Lookup");
		
		// Create the demo composite
		demoComposite = new Composite (demoShell, SWT.NONE);
		demoComposite.setLayout (new FillLayout (SWT.VERTICAL));
		// The shell is laid out before the list exists, so the composite gets its size first; the
		// composite's own layout runs once the list is added.
		demoShell.layout ();
		
		// Create the back command
		backCommand = new Command (demoShell, 7, 0);
		backCommand.setText ("Back");
		// One listener serves every command and the list, and widgetSelected tells them apart by
		// widget identity.
		backCommand.addSelectionListener (this);
		
		// Create the add command
		addCommand = new Command (demoShell, 2, 1);
		addCommand.setText ("Add");
		addCommand.addSelectionListener (this);
		
		// Create the remove command
		removeCommand = new Command (demoShell, 2, 1);
		removeCommand.setText ("Remove");
		removeCommand.addSelectionListener (this);
		
		// Create the sorted list
		demoSortedList = new SortedList (demoComposite, SWT.SINGLE, 1);
		// List selections reach widgetSelected but match no command there, so they do nothing.
		demoSortedList.addSelectionListener (this);
		// Each run builds a new list from the static array, so additions and removals last only
		// until Back.
		demoSortedList.setItems (originalContent);
		
		// Layout and open
		demoComposite.layout ();
		demoShell.open ();
		demoShell.setActive ();
	}
	
	/**
	 * @see lanrevel.modules.DemoModule#getTitle()
	 */
	public String getTitle () {
		return "Gem Lookup";
	}
	
	/**
	 * @see lanrevel.modules.DemoModule#getDescription()
	 */
	public String getDescription () {
		return "Demonstrates the SortedList component";
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.widget.equals (backCommand)) {
			back ();
		} else if (e.widget.equals (addCommand)) {
			add ();
		} else if (e.widget.equals (removeCommand)) {
			remove ();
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
	private void back () {
		demoShell.dispose ();
		demoShell = null;
		// parent is only set in runDemo, so back must not run before it.
		parent.getShell ().setActive ();
	}
	
	/**
	 * Adds an entry
	 */
	private void add () {
		
		// Query for the name of the gem
		QueryDialog dialog = new QueryDialog (demoShell, SWT.NONE);
		dialog.setPromptText ("Add a Gem", "");
		// open blocks until the dialog closes and returns null on cancel.
		String itemToAdd = dialog.open (); 
		
		// If the dialog was canceled, do nothing
		if (itemToAdd == null) {
			// An empty answer is not null, so it is still added.
			return;
		}
		
		// Add the name to the list
		demoSortedList.add (itemToAdd);
	}
	
	/**
	 * Removes the selected item
	 */
	private void remove () {
		
		// Which gem?
		String selection = demoSortedList.getFocus ();
		if (selection == null) {
			return;
		}
		
		// Ask for confirmation
		MessageBox confirm = new MessageBox (demoShell, SWT.ICON_QUESTION | SWT.YES | SWT.NO);
		confirm.setMessage ("Are you sure you want to remove " + selection + " from the lookup?");
		int result = confirm.open ();
		
		// Only remove this gem if they hit yes
		if (result == SWT.YES) {
			// Removal goes by the text taken from getFocus before the dialog opened.
			demoSortedList.remove (selection);
			return;
		}
	}

}
