/*
 * Shows an editable shopping list in a multi-selection List, with Back, Add and Remove commands on
 * its own shell. widgetSelected sends each command to back, add or remove. The items are held only
 * in the List widget. add asks for text in a QueryDialog and rejects a cancel or an exact
 * duplicate. remove deletes the marked rows. Problems are reported through showMessage's error
 * box. Each run starts again from the four default items.
 */
package lanrevel.modules;

import org.eclipse.ercp.swt.mobile.Command;
import org.eclipse.ercp.swt.mobile.QueryDialog;
import org.eclipse.ercp.swt.mobile.TimedMessageBox;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

public class ListDemoModule implements DemoModule, SelectionListener
{
    private Shell demoShell;
    private Shell parent;
    private Composite demoComposite;
    private List demoList;
    private Command backCommand;
    private Command addCommand;
    private Command removeCommand;
    /**
     * Shared by all instances. Each run loads these four entries into a new List.
     */
    private static final String[] originalContent = new String[] {"Apples",
                                                                  "Oranges",
                                                                  "Grapefruit",
                                                                  "Milk"};
    
    /**
     * Method runDemo.
     * @param parent
     * @see lanrevel.modules.DemoModule#runDemo(Shell)
     */
    public void runDemo(final Shell parent)
    {
        this.parent = parent;
        demoShell = new Shell(SWT.MAX);
        demoShell.setLayout(new FillLayout(SWT.VERTICAL));
        demoShell.setText("Shopping List");
        demoComposite = new Composite(demoShell, SWT.NONE);
        demoComposite.setLayout(new FillLayout(SWT.VERTICAL));
        demoShell.layout();
        backCommand = new Command(demoShell, 7, 0);
        backCommand.setText("Back");
        backCommand.addSelectionListener(this);
        addCommand = new Command(demoShell, 2, 1);
        addCommand.setText("Add");
        addCommand.addSelectionListener(this);
        removeCommand = new Command(demoShell, 2, 1);
        removeCommand.setText("Remove");
        removeCommand.addSelectionListener(this);
        // SWT.MULTI lets several items be marked, and remove deletes all of them in one call.
        demoList = new List(demoComposite, SWT.MULTI);
        // List selections also reach widgetSelected but match no branch there, so they are
        // ignored.
        demoList.addSelectionListener(this);
        demoList.setItems(originalContent);
        demoComposite.layout();
        demoShell.open();
        demoShell.setActive();
    }

    /**
     * Method getTitle.
     * @return String
     * @see lanrevel.modules.DemoModule#getTitle()
     */
    public String getTitle()
    {
        return "Shopping List";
    }

    /**
     * Method getDescription.
     * @return String
     * @see lanrevel.modules.DemoModule#getDescription()
     */
    public String getDescription()
    {
        return "Demonstrates the List component";
    }

    /**
     * Method widgetDefaultSelected.
     * @param e
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent e)
    {
        // NOP
    }

    /**
     * Method widgetSelected.
     * @param e
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e)
    {
        if (e.widget.equals(backCommand))
        {
            back();
        }
        else if (e.widget.equals(addCommand))
        {
            add();
        }
        else if (e.widget.equals(removeCommand))
        {
            remove();
        }
    }

    /**
     * Restores the demo shell to "not running" state.
     */
    private void back()
    {
        demoShell.dispose();
        demoShell = null;
        // Returns focus to the launching shell once the demo shell is gone.
        parent.getShell().setActive();
    }
    
    /**
     * Displays a QueryDialog asking for the item to add to the shopping list.
     */
    private void add()
    {
        QueryDialog dialog = new QueryDialog(demoShell, SWT.NONE);
        // Shows the prompt with an empty default value.
        dialog.setPromptText("I should also remember:", "");
        String itemToAdd = dialog.open();
        if (itemToAdd == null)
        {
            // Cancel pressed
            return;
        }
        // indexOf needs an exact, case-sensitive match. For example, "apples" is still added
        // although "Apples" exists.
        if (demoList.indexOf(itemToAdd) != -1)
        {
            showMessage("One entry of " + itemToAdd + " should be enough for you to remember...");
            return;
        }
        // New items are appended after the existing ones.
        demoList.add(itemToAdd);
    }
    
    /**
     * Removes the selected items from shopping list.
     */
    private void remove()
    {
        // With no items marked, the user gets a message and the list is left unchanged.
        if (demoList.getSelectionCount() == 0)
        {
            showMessage("Please mark the items you want to remove first!");
            return;
        }
        // All marked indices are removed in one call, so removing one item does not shift the
        // indices of the others before they are removed.
        demoList.remove(demoList.getSelectionIndices());
    }
    
    /**
     * Every message uses the error icon and is owned by demoShell, so the demo shell must still
     * exist when this is called.
     */
    private void showMessage(String message)
    {
        TimedMessageBox box = new TimedMessageBox(demoShell, SWT.ICON_ERROR);
        box.setMessage(message);
        box.open();
    }
}
