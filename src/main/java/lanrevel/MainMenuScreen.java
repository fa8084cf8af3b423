/*
 * Builds and drives the main menu. The constructor fills the module array, and run creates the
 * display, a shell holding a single-selection list box backed by that array, and an Exit command,
 * then spins the event loop until exit clears the running flag or the shell is disposed. The
 * thread that calls run creates the Display and so becomes its UI thread. Activating a row
 * (default selection) launches that module's demo on the main shell, on the same thread. Leaving
 * the loop disposes the display and notifies the MIDlet that it is destroyed.
 */
package lanrevel;

import lanrevel.modules.BrowserDemoModule;
import lanrevel.modules.ButtonSliderCanvasDemoModule;
import lanrevel.modules.ComboMessageBoxDemoModule;
import lanrevel.modules.CommandDemoModule;
import lanrevel.modules.DemoModule;
import lanrevel.modules.DemoModuleGroup;
import lanrevel.modules.DialogDemoModule;
import lanrevel.modules.InputDemoModule;
import lanrevel.modules.ListBoxDemoModule;
import lanrevel.modules.ListDemoModule;
import lanrevel.modules.SortedListDemoModule;
import lanrevel.modules.StaticAndLayoutsDemoModule;
import lanrevel.modules.TableDemoModule;
import lanrevel.modules.TreeDemoModule;

import javax.microedition.midlet.MIDlet;

import org.eclipse.ercp.swt.mobile.Command;
import org.eclipse.ercp.swt.mobile.ListBox;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class MainMenuScreen implements Runnable, SelectionListener {
    private MIDlet midlet;
    private Display display;
    protected Shell mainShell;
    private Composite mainComposite;
    private ListBox list;
    private Command exitCommand;
    
    /**
     * One entry per menu row, in display order; it is also the list box's data model, so a focus
     * index maps directly to an element.
     */
    private DemoModuleListBoxItem[] modules;
    
    /**
     * Cleared by exit to end the event loop in run.
     */
    private boolean running;
    
    public MainMenuScreen(MIDlet midlet)
    { 
        this.midlet = midlet;
        initModules();
    }

    public void run() {
        this.running=true;
        this.display = new Display();

        mainShell = new Shell(display, SWT.NONE);
        mainShell.setLayout(new FillLayout());
        mainShell.setText("eSWT Showcase");
        mainShell.open();
        
        mainComposite = new Composite(mainShell, SWT.NONE);
        mainComposite.setLayout(new FillLayout(SWT.VERTICAL));
        
        mainShell.layout();
        
        exitCommand = new Command(mainShell, 7, SWT.NONE);
        exitCommand.setText("Exit");
        exitCommand.addSelectionListener(this);
    
        list=new ListBox(mainComposite,SWT.SINGLE|SWT.V_SCROLL,2);
        list.addSelectionListener(this);
        // The list box reads its rows from modules, so initModules, called from the constructor,
        // must already have run.
        list.setDataModel(modules);
        
        mainComposite.layout();
        
        // ui thread loop
        while (running && !mainShell.isDisposed()) {
            // readAndDispatch returns false when no event is pending, so the thread sleeps until
            // the next event or a wake call.
            if (!this.display.readAndDispatch())
                this.display.sleep();
            }
            this.display.dispose();

            this.midlet.notifyDestroyed();
    }

    public void widgetSelected(SelectionEvent e) {
        if (e.widget.equals(exitCommand))
            exit();
        else if (e.widget.equals(list)) {
        	
        }

    }

    public void widgetDefaultSelected(SelectionEvent e) {
        if (e.widget.equals(list)) {
            // Uses the focused row; the bounds check skips any index outside the array, such as a
            // negative one.
            int focusIndex=list.getFocusIndex();
            if (focusIndex>=0 && focusIndex<modules.length) {
                // The demo runs on this UI thread, so a demo that loops blocks the menu until it
                // returns.
                modules[focusIndex].runDemo(mainShell);
            }
    	}

    }
    
    private void exit()
    {
        running=false;
        // Wakes a thread blocked in display.sleep so the loop in run re-checks running and exits.
        display.wake();
    }
    
    private void initModules()
    {
        // The three list demos are combined into one group so they take a single menu row.
        DemoModule listDemoModules[]={
        		new ListDemoModule(),
        		new SortedListDemoModule(),
        		new ListBoxDemoModule()
        };
        
        DemoModuleGroup listDemos=new DemoModuleGroup("Lists","List, SortedList, ListBox",listDemoModules);
        
        // The order here is the order shown in the menu; the list group is row 0.
        this.modules= new DemoModuleListBoxItem[]{
        		new DemoModuleListBoxItem(listDemos),
        		new DemoModuleListBoxItem(new DialogDemoModule()),
        		new DemoModuleListBoxItem(new ComboMessageBoxDemoModule()),
        		new DemoModuleListBoxItem(new TreeDemoModule()),
        		new DemoModuleListBoxItem(new InputDemoModule()),
        		new DemoModuleListBoxItem(new TableDemoModule()),
        		new DemoModuleListBoxItem(new ButtonSliderCanvasDemoModule()),
        		new DemoModuleListBoxItem(new CommandDemoModule()),
        		new DemoModuleListBoxItem(new StaticAndLayoutsDemoModule()),
        		new DemoModuleListBoxItem(new BrowserDemoModule())
        };
    }
}
