package lanrevel.modules;

import org.eclipse.ercp.swt.mobile.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Demo for the Table component
 * 
 */
public class TableDemoModule implements DemoModule, SelectionListener {
	
	// The shell of the demo
	private Shell demoShell;

	// The demo composite
	private Composite demoComposite;

	// The demo table
	private Table demoTable;
	
	// The colors for this table
	private Color white, blue, red, pink, green;

	// Commands shown by this component
	private Command backCommand;
	/**
	 * Each toggle flips its flag and passes it to the table, so flag and table stay in step.
	 */
	private Command toggleLinesVisibleCommand;
	private Command toggleHeaderVisibleCommand;
	
	// Show the lines or not?
	private boolean linesVisible = true;
	
	// Show the header or not?
	private boolean headerVisible = true;
	
	/**
	 * @see lanrevel.modules.DemoModule#getTitle()
	 */
	public String getTitle () {
		return "Table";
	}
	
	/**
	 * @see lanrevel.modules.DemoModule#getDescription()
	 */
	public String getDescription () {
		return "Demonstrates the Table component";
	}
	
	/**
	 * Launches the demo for the Table component
	 * 
	 * @param parent Shell to use as the parent for this
	 */
	public void runDemo (Shell parent) {

		// Create the shell
		demoShell = new Shell (SWT.MAX);
		demoShell.setText ("Table Demo");
		demoShell.setLayout (new FillLayout (SWT.VERTICAL));

		// Create the demo composite
		demoComposite = new Composite (demoShell, SWT.NONE);
		demoComposite.setLayout (new FillLayout (SWT.VERTICAL));
		demoShell.layout ();

		// Create the back command
		backCommand = new Command (demoShell, 7, 0);
		backCommand.setText ("Back");
		backCommand.addSelectionListener (this);

		// Create the toggle lines command
		toggleLinesVisibleCommand = new Command (demoShell, 2, 1);
		toggleLinesVisibleCommand.setText ("Toggle Lines Visible");
		toggleLinesVisibleCommand.addSelectionListener (this);
		
		// Create the toggle header command
		toggleHeaderVisibleCommand = new Command (demoShell, 2, 1);
		toggleHeaderVisibleCommand.setText ("Toggle Header Visible");
		toggleHeaderVisibleCommand.addSelectionListener (this);
		
		// Create the colors and the table
		white = new Color (demoShell.getDisplay(), 255, 255, 255);
		blue = new Color (demoShell.getDisplay(), 0, 0, 255);
		red = new Color (demoShell.getDisplay(), 255, 0, 0);
		pink = new Color (demoShell.getDisplay(), 255, 150, 150);
		green = new Color (demoShell.getDisplay(), 0, 180, 0);
		// Rows can be multi-selected and each row carries a check box.
		demoTable = new Table (demoComposite, SWT.MULTI | SWT.CHECK);
		demoTable.setLinesVisible (linesVisible);
		demoTable.setHeaderVisible (headerVisible);
		
		// Create all the columns
		String[] titles = new String[] {
			"Name", "Age", "Color", "Food"
		};
		// Columns must exist before rows are filled; every row array below has one entry per
		// title, four in all.
		for (int i=0; i<titles.length; i++) {
			TableColumn column = new TableColumn (demoTable, SWT.LEFT);
			column.setText (titles[i]);
		}
		
		// Create John
		TableItem john = new TableItem (demoTable, SWT.NONE);
		String[] johnInfo = new String[] {
			"John", "32", "Blue", "Pork Chops"			
		};
		john.setText (johnInfo);
		// Index 2 is the Color column; only that cell is tinted, and white text is used on every
		// tint.
		john.setBackground (2, blue);
		john.setForeground (2, white);
		
		// Create Jack
		TableItem jack = new TableItem (demoTable, SWT.NONE);
		String[] jackInfo = new String[] {
			"Jack", "64", "Red", "Pea Soup"			
		};
		jack.setText (jackInfo);
		jack.setBackground (2, red);
		jack.setForeground (2, white);
		
		// Create Maria
		TableItem maria = new TableItem (demoTable, SWT.NONE);
		String[] mariaInfo = new String[] {
			"Maria", "22", "Pink", "Chocolate"			
		};
		maria.setText (mariaInfo);
		maria.setBackground (2, pink);
		maria.setForeground (2, white);
		
		// Create David
		TableItem david = new TableItem (demoTable, SWT.NONE);
		String[] davidInfo = new String[] {
			"David", "28", "Green", "Bratwurst"			
		};
		david.setText (davidInfo);
		david.setBackground (2, green);
		david.setForeground (2, white);
		
		// Create Meryl
		TableItem meryl = new TableItem (demoTable, SWT.NONE);
		String[] merylInfo = new String[] {
			"Meryl", "53", "Blue", "Sushi"			
		};
		meryl.setText (merylInfo);
		meryl.setBackground (2, blue);
		meryl.setForeground (2, white);
		
		// Pack all the columns
		for (int i=0; i<titles.length; i++) {
			// Packing runs after the rows exist so each width fits its widest cell text or title.
			demoTable.getColumn (i).pack();
		}
		
		// Layout and open
		demoComposite.layout ();
		demoShell.open ();
		demoShell.setActive ();
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.widget.equals (backCommand)) {
			back ();
		} else if (e.widget.equals (toggleLinesVisibleCommand)) {
			// The flag starts true, matching the table as created, so negating it always gives the
			// opposite of what is shown.
			linesVisible = !linesVisible;
			demoTable.setLinesVisible (linesVisible);
		} else if (e.widget.equals (toggleHeaderVisibleCommand)) {
			headerVisible = !headerVisible;
			demoTable.setHeaderVisible(headerVisible);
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
		
		// Cleanup all the colors
		green.dispose ();
		pink.dispose ();
		red.dispose ();
		blue.dispose ();
		white.dispose ();

		// Dispose of the shell
		demoShell.dispose();
		demoShell = null;
	}
}
