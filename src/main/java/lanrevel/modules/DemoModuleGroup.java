/*
 * Lists child demo modules in a shell owned by the caller's shell and, on default selection, runs
 * the chosen module with this group's shell as its parent. Title and description come from the
 * constructor, and the class is itself a DemoModule, so groups can contain groups. While open it
 * listens to resizes of the parent shell to keep its own shell centered horizontally and aligned
 * to the parent's bottom. back removes that listener and disposes the shell.
 */
package lanrevel.modules;

import lanrevel.DemoModuleListBoxItem;

import org.eclipse.ercp.swt.mobile.Command;
import org.eclipse.ercp.swt.mobile.ListBox;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * Class defining a group of demo modules.
 * 
 */
public class DemoModuleGroup implements DemoModule, SelectionListener,
    ControlListener {
  protected Shell demoShell;
  private DemoModule[] modules;
  private ListBox moduleListBox;
  private String title;
  private String description;
  private Shell parentShell;

  /**
   * The array reference is stored as given; its order sets both the list order and the index used
   * in widgetDefaultSelected.
   */
  public DemoModuleGroup(String title, String description, DemoModule[] modules) {
    this.title = title;
    this.description = description;
    this.modules = modules;
  }

  public void runDemo(Shell parent) {
    // Store parent shell
    this.parentShell = parent;

    // Register ControlListener
    parentShell.addControlListener(this);

    // create demo shell
    demoShell = new Shell(parent);
    demoShell.setLayout(new FillLayout(SWT.VERTICAL));
    demoShell.setText(title);

    // Create demo widgets
    Composite demoComposite = new Composite(demoShell, SWT.NONE);
    demoComposite.setLayout(new FillLayout(SWT.VERTICAL));

    // Create back Command
    Command backCommand = new Command(demoShell, 6, 0);
    backCommand.setText("Back");
    backCommand.addSelectionListener(this);

    // Create modules list box
    DemoModuleListBoxItem[] moduleListBoxItems =
        new DemoModuleListBoxItem[modules.length];
    for (int i = 0; i < moduleListBoxItems.length; i++) {
      moduleListBoxItems[i] = new DemoModuleListBoxItem(modules[i]);
    }
    moduleListBox = new ListBox(demoComposite, SWT.SINGLE, 2);
    moduleListBox.addSelectionListener(this);
    moduleListBox.setDataModel(moduleListBoxItems);

    demoShell.layout();
    demoShell.open();
  }

  public void widgetSelected(SelectionEvent e) {
    // The back command is the only Command this class creates, so any Command event closes the
    // group.
    if (e.widget instanceof Command) {
      back();
    }
  }

  public void widgetDefaultSelected(SelectionEvent e) {
    if (e.widget.equals(moduleListBox)) {
      // The focus index serves as a position in modules, which holds because the data model array
      // was built in the same order.
      int selection = moduleListBox.getFocusIndex();
      modules[selection].runDemo(demoShell);
    }
  }

  public void controlMoved(ControlEvent e) {
    // No size changes implemented
  }

  /**
   * Example: parent client area 240 wide and 300 high, parent origin at display y 20, shell 200 by
   * 100 gives x = 120 - 100 = 20 and y = 20 + 300 - 100 = 220.
   */
  public void controlResized(ControlEvent e) {
    if (demoShell != null) {
      demoShell.setLocation(demoShell.getParent().getClientArea().width / 2
          - demoShell.getBounds().width / 2, demoShell.getParent()
          .toDisplay(0, 0).y
          + demoShell.getParent().getClientArea().height
          - demoShell.getBounds().height);
    }
  }

  private void back() {
    // Removing the listener first stops later parent resizes from reaching this group once its
    // shell is gone.
    parentShell.removeControlListener(this);
    demoShell.dispose();
    demoShell = null;
  }

  public String getTitle() {
    return title;
  }

  public String getDescription() {
    return description;
  }
}
