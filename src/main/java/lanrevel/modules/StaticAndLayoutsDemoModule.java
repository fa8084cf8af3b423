package lanrevel.modules;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.ercp.swt.mobile.CaptionedControl;
import org.eclipse.ercp.swt.mobile.Command;
import org.eclipse.ercp.swt.mobile.HyperLink;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Demo for the CaptionedControl and Label components, 
 * and all the layouts with them.
 *
 */
public class StaticAndLayoutsDemoModule implements DemoModule, SelectionListener {

	// The shell of the demo
	private Shell demoShell;
	
	// The demo composite
	private Composite demoComposite;
	
	// Commands shown by this component
	private Command backCommand;
	/**
	 * At any time exactly one layout command is disabled, the one for the layout now in use; each
	 * switch method keeps that true.
	 */
	private Command fillLayoutCommand;
	private Command formLayoutCommand;
	private Command gridLayoutCommand;
	private Command rowLayoutCommand;
	
	// The components
	private Image angryImage;
	/**
	 * These four widgets are made once per run and only re-laid out by the switch methods, never
	 * re-created.
	 */
	private Label text;
	private CaptionedControl caption;
	private HyperLink link;
	private Label img;
		
	/**
	 * @see lanrevel.modules.DemoModule#getTitle()
	 */
	public String getTitle () {
		return "Static Components & Layouts";
	}
	
	/**
	 * @see lanrevel.modules.DemoModule#getDescription()
	 */
	public String getDescription () {
		return "Demonstrates the CaptionedControl, Label, Hyperlink and Image component and the layouts";
	}
	
	/**
	 * Launches the demo for the CaptionedControl and Label components
	 * 
	 * @param parent Shell to use as the parent for this
	 */
	public void runDemo (Shell parent) {
				
		// Create the shell
		demoShell = new Shell (SWT.MAX);
		demoShell.setText ("Statics");
		demoShell.setLayout (new FillLayout (SWT.VERTICAL));
		
		// Create the demo composite
		demoComposite = new Composite (demoShell, SWT.NONE);
		demoComposite.setLayout (new FillLayout (SWT.VERTICAL));
		// The shell is laid out before its children exist so the composite has its size first.
		demoShell.layout ();

		// Create the back command
		backCommand = new Command (demoShell, 7, 0);
		backCommand.setText ("Back");
		backCommand.addSelectionListener (this);
		
		// Create the fill layout command
		fillLayoutCommand = new Command (demoShell, 2, 1);
		fillLayoutCommand.setText ("Fill Layout");
		fillLayoutCommand.addSelectionListener (this);
		
		// Create the form layout command
		formLayoutCommand = new Command (demoShell, 2, 1);
		formLayoutCommand.setText ("Form Layout");
		formLayoutCommand.addSelectionListener (this);
		
		// Create the grid layout command
		gridLayoutCommand = new Command (demoShell, 2, 1);
		gridLayoutCommand.setText ("Grid Layout");
		gridLayoutCommand.addSelectionListener (this);
		
		// Create the row layout command
		rowLayoutCommand = new Command (demoShell, 2, 1);
		rowLayoutCommand.setText ("Row Layout");
		rowLayoutCommand.addSelectionListener (this);
		
		// Create the components
		text = new Label (demoComposite, SWT.LEFT);
		text.setText ("Text");
		caption = new CaptionedControl (demoComposite, SWT.NONE);
		caption.setText ("Caption");
		link = new HyperLink (demoComposite, SWT.NONE, 2);
		link.setText ("a@b.com");
		
		// Create the image
		InputStream is = getClass().getResourceAsStream( "/angry.PNG" );
		// The image is owned here and must be disposed by hand; back does this after the shell is
		// gone.
		angryImage = new Image (demoShell.getDisplay (), is);
		try {
			is.close ();
		} catch (IOException e) {
			// The image is already read
		}
		img = new Label (demoComposite, SWT.LEFT);
		// switchToFill runs before open, so the command states and layout are set before the shell
		// shows.
		img.setImage (angryImage);
		
		// Switch to filled layout
		switchToFill ();
		
		// Open up the shell
		demoShell.open ();
		demoShell.setActive ();
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.widget.equals (backCommand)) {
			back ();
		} else if (e.widget.equals (fillLayoutCommand)) {
			switchToFill ();
		} else if (e.widget.equals (formLayoutCommand)) {
			switchToForm ();
		} else if (e.widget.equals (gridLayoutCommand)) {
			switchToGrid ();
		} else if (e.widget.equals (rowLayoutCommand)) {
			switchToRow ();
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
		
		// Dispose of the demo shell
		demoShell.dispose ();
		// The shell, and with it the label showing the image, is disposed first, so the image is
		// no longer shown when it is freed.
		demoShell = null;
		
		// Dispose of the image
		angryImage.dispose ();
	}
	
	/**
	 * Switches to a layout that places all the elements on top of each other
	 */
	private void switchToFill () {
		
		// Switch to the fill layout
		demoComposite.setLayout (new FillLayout (SWT.VERTICAL));
		
		// Enable all but the fill layout
		fillLayoutCommand.setEnabled (false);
		formLayoutCommand.setEnabled (true);
		gridLayoutCommand.setEnabled (true);
		rowLayoutCommand.setEnabled (true);
		
		// Do the layout
		demoComposite.layout ();
	}
	
	/**
	 * Switchs to a layout that places the elements around each other
	 */
	private void switchToForm () {
		
		// Switch to the form layout
		demoComposite.setLayout (new FormLayout ());
		
		// Move the text
		text.setLayoutData (new FormData ());
		
		// Move the caption
		FormData captionData = new FormData ();
		// A control attachment uses that control's near side, so the caption starts below and to
		// the right of the label.
		captionData.top = new FormAttachment (text);
		// Percent attachment: in a 300 pixel tall composite the caption ends at y = 150.
		captionData.bottom = new FormAttachment (50);
		captionData.left = new FormAttachment (text);
		captionData.right = new FormAttachment (100);
		caption.setLayoutData (captionData);
		
		// Move the link
		FormData linkData = new FormData ();
		// Offsets give a 5 pixel gap below the caption and to the right of the label; negative
		// offsets inset 5 pixels from the bottom and right edges.
		linkData.top = new FormAttachment (caption, 5);
		linkData.bottom = new FormAttachment (100, -5);
		linkData.left = new FormAttachment (text, 5);
		linkData.right = new FormAttachment (100, -5);
		link.setLayoutData (linkData);
		
		// And move the image control
		FormData imgData = new FormData ();
		// The image spans from the left edge up to the link's left side and from under the caption
		// to the bottom.
		imgData.top = new FormAttachment (caption);
		imgData.bottom = new FormAttachment (100);
		imgData.left = new FormAttachment (0);
		imgData.right = new FormAttachment (link);
		img.setLayoutData (imgData);
		
		// Enable all but the form layout command
		fillLayoutCommand.setEnabled (true);
		formLayoutCommand.setEnabled (false);
		gridLayoutCommand.setEnabled (true);
		rowLayoutCommand.setEnabled (true);
		
		// Do the layout
		demoComposite.layout ();
	}
	
	/**
	 * Switches to a 2 column grid layout
	 */
	private void switchToGrid () {
		
		// Switch to the grid layout
		demoComposite.setLayout (new GridLayout (2, false));
		
		// Clean up the widgets to fit in the layout
		text.setLayoutData (new GridData ());
		// Every child gets fresh GridData, because the grid layout expects that type and data left
		// from the form layout would not fit. With two columns the four widgets fill two rows:
		// label and caption, then link and image.
		caption.setLayoutData (new GridData ());
		link.setLayoutData (new GridData ());
		img.setLayoutData (new GridData ());
		
		// Enable all but the grid layout command
		fillLayoutCommand.setEnabled (true);
		formLayoutCommand.setEnabled (true);
		gridLayoutCommand.setEnabled (false);
		rowLayoutCommand.setEnabled (true);
		
		// Do the layout
		demoComposite.layout ();
	}
	
	/**
	 * Switches to a row layout
	 */
	private void switchToRow () {
		
		// Switch to the row layout
		demoComposite.setLayout (new RowLayout (SWT.HORIZONTAL));
		
		// Clean up the widgets to fit in the layout
		text.setLayoutData (new RowData ());
		// Data left from another layout is replaced with RowData, the type the row layout expects;
		// the row wraps onto new lines when the width runs out.
		caption.setLayoutData (new RowData ());
		link.setLayoutData (new RowData ());
		img.setLayoutData (new RowData ());
		
		// Enable all but the row layout command
		fillLayoutCommand.setEnabled (true);
		formLayoutCommand.setEnabled (true);
		gridLayoutCommand.setEnabled (true);
		rowLayoutCommand.setEnabled (false);
		
		// Do the layout
		demoComposite.layout ();
	}
}
