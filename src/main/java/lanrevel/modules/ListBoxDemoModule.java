/*
 * Shows a multi-selection contact list and drives it from shell commands: Back, Add Contact,
 * Remove Contact(s), Send SMS, and a Change Detail Text group. Each of the group's three entries
 * chooses which Contact field each item shows as its detail text. widgetSelected sends each
 * command to a private handler. The contacts array is the list box's data model. Add and remove
 * build a new array and pass it back with setDataModel before refreshing, while a detail change
 * edits the existing items in place and only refreshes. detailProperty remembers the current
 * choice so that newly added contacts are shown the same way. Adding uses a modal
 * ContactEntryDialog, which runs its own event loop and returns the entered Contact or null.
 */
package lanrevel.modules;

import org.eclipse.ercp.swt.mobile.CaptionedControl;
import org.eclipse.ercp.swt.mobile.Command;
import org.eclipse.ercp.swt.mobile.ConstrainedText;
import org.eclipse.ercp.swt.mobile.ListBox;
import org.eclipse.ercp.swt.mobile.ListBoxItem;
import org.eclipse.ercp.swt.mobile.TimedMessageBox;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ListBoxDemoModule implements DemoModule, SelectionListener
{
    private Shell demoShell;
    private Shell parent;
    private Composite demoComposite;
    private ListBox demoListBox;
    private Command backCommand;
    private Command addContactCommand;
    private Command removeContactsCommand;
    private Command sendSmsCommand;
    private Command changeDetailCommandGroup;
    private Command useTitleCommand;
    private Command usePhoneNumberCommand;
    private Command useEmailAddressCommand;
    /**
     * Never resized in place. addToList and removeFromList replace the array, so every replacement
     * must be handed to demoListBox again.
     */
    private Contact[] contacts;
    /**
     * Starts at TITLE, matching the Use Title command being disabled when the demo opens.
     */
    private int detailProperty = Contact.TITLE;

    /**
     * Method runDemo.
     * @param parent
     * @see lanrevel.modules.DemoModule#runDemo(Shell)
     */
    public void runDemo(final Shell parent)
    {
        this.parent = parent;
        // The two seed contacts are created again on each run, so additions and removals from an
        // earlier run are not kept.
        contacts = new Contact[] {new Contact("John Doe", "Executive Sales Manager", "+15550100", "john.doe@contacts.example"),
                                  new Contact("Jane Smith", "CEO", "+15550101", "jane@company.example")};
        demoShell = new Shell(SWT.MAX);
        demoShell.setText("Contact List");
        demoShell.setLayout(new FillLayout(SWT.VERTICAL));
        demoComposite = new Composite(demoShell, SWT.NONE);
        demoComposite.setLayout(new FillLayout(SWT.VERTICAL));
        demoShell.layout();
        backCommand = new Command(demoShell, 7, 0);
        backCommand.setText("Back");
        backCommand.addSelectionListener(this);
        addContactCommand = new Command(demoShell, 2, 1);
        addContactCommand.setText("Add Contact");
        addContactCommand.addSelectionListener(this);
        removeContactsCommand = new Command(demoShell, 2, 1);
        removeContactsCommand.setText("Remove Contact(s)");
        removeContactsCommand.addSelectionListener(this);
        sendSmsCommand = new Command(demoShell, 2, 1);
        sendSmsCommand.setText("Send SMS");
        sendSmsCommand.addSelectionListener(this);
        // A command group: the three Use commands below are created with this group as their
        // parent, so they appear as its entries.
        changeDetailCommandGroup = new Command(demoShell, 10, 1);
        changeDetailCommandGroup.setText("Change Detail Text");
        changeDetailCommandGroup.addSelectionListener(this);
        useTitleCommand = new Command(changeDetailCommandGroup, 2, 2);
        useTitleCommand.setText("Use Title");
        useTitleCommand.addSelectionListener(this);
        // Title is the initial detail, so its command starts disabled. changeDetailText keeps
        // exactly the current choice disabled.
        useTitleCommand.setEnabled(false);
        usePhoneNumberCommand = new Command(changeDetailCommandGroup, 2, 2);
        usePhoneNumberCommand.setText("Use Phone Number");
        usePhoneNumberCommand.addSelectionListener(this);
        useEmailAddressCommand = new Command(changeDetailCommandGroup, 2, 2);
        useEmailAddressCommand.setText("Use E-mail Address");
        useEmailAddressCommand.addSelectionListener(this);
        // SWT.MULTI allows several contacts to be selected at once, which removeContacts and
        // sendSms depend on.
        demoListBox = new ListBox(demoComposite, SWT.MULTI, 2);
        demoListBox.setDataModel(contacts);
        // Selections in the list itself also reach widgetSelected, but no branch there matches the
        // list box, so they are ignored.
        demoListBox.addSelectionListener(this);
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
        return "Contact List";
    }

    /**
     * Method getDescription.
     * @return String
     * @see lanrevel.modules.DemoModule#getDescription()
     */
    public String getDescription()
    {
        return "Demonstrates the ListBox component";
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
        else if (e.widget.equals(useTitleCommand))
        {
            changeDetailText(Contact.TITLE);
        }
        else if (e.widget.equals(usePhoneNumberCommand))
        {
            changeDetailText(Contact.PHONE);
        }
        else if (e.widget.equals(useEmailAddressCommand))
        {
            changeDetailText(Contact.EMAIL);
        }
        else if (e.widget.equals(addContactCommand))
        {
            addContact();
        }
        else if (e.widget.equals(removeContactsCommand))
        {
            removeContacts();
        }
        else if (e.widget.equals(sendSmsCommand))
        {
            sendSms();
        }
    }

    /**
     * Restores the demo shell to "not running" state.
     */
    private void back()
    {
        demoShell.dispose();
        demoShell = null;
        // Hands focus back to the shell that launched the demo once the demo shell is gone.
        parent.getShell().setActive();
    }

    /**
     * Displays a new Entry Dialog and adds the new item to listbox if OK was pressed.
     */
    private void addContact()
    {
        // dialog.open() does not return until the dialog shell is disposed by its Add or Cancel
        // command.
        ContactEntryDialog dialog = new ContactEntryDialog(demoShell);
        Contact newContact = dialog.open();
        if (newContact == null)
        {
            // Cancel pressed
            return;
        }
        else if (alreadyInList(newContact))
        {
            TimedMessageBox error = new TimedMessageBox(demoShell, SWT.ICON_ERROR);
            error.setMessage("Cannot add a duplicate contact.");
            error.open();
        }
        else
        {
            // The new contact gets the current detail choice. For example, after Use Phone Number
            // it shows its phone number rather than its title.
            newContact.switchDetailProperty(detailProperty);
            addToList(newContact);
            // Needed because addToList replaced the array; without this call the list box would
            // keep showing the old array.
            demoListBox.setDataModel(contacts);
            demoListBox.refreshList();
        }
    }

    /**
     * Removes the selected items from the list box.
     */
    private void removeContacts()
    {
        int[] selectionIndices = demoListBox.getSelectionIndices();
        // With nothing selected, the data model and the list stay unchanged.
        if (selectionIndices.length == 0)
        {
            return;
        }
        removeFromList(selectionIndices);
        demoListBox.setDataModel(contacts);
        demoListBox.refreshList();
    }

    /**
     * Changes the detailText of the listBox items to the given and modifies
     * the selection of the detail text type.
     * @param newDetail see Contact.TITLE, Contact.PHONE and Contact.EMAIL
     */
    private void changeDetailText(int newDetail)
    {
        // Disables only the command for the chosen detail and enables the other two. Any value
        // other than the three constants leaves the commands as they are.
        switch (newDetail)
        {
            case Contact.TITLE:
                useTitleCommand.setEnabled(false);
                usePhoneNumberCommand.setEnabled(true);
                useEmailAddressCommand.setEnabled(true);
                break;
            case Contact.PHONE:
                useTitleCommand.setEnabled(true);
                usePhoneNumberCommand.setEnabled(false);
                useEmailAddressCommand.setEnabled(true);
                break;
            case Contact.EMAIL:
                useTitleCommand.setEnabled(true);
                usePhoneNumberCommand.setEnabled(true);
                useEmailAddressCommand.setEnabled(false);
            default:
                break;
        }
        // Items are updated in place and the array is not replaced, so refreshList is enough here
        // and setDataModel is not called.
        detailProperty = newDetail;
        for (int i = 0; i < contacts.length; i++)
        {
            contacts[i].switchDetailProperty(newDetail);
        }
        demoListBox.refreshList();
    }
    
    /**
     * Only shows a timed message with the current selection count; nothing is sent. A count of 1
     * gives "1 contact.", while 0 or 2 gives "0 contacts." or "2 contacts.".
     */
    private void sendSms()
    {
        TimedMessageBox box = new TimedMessageBox(demoShell, SWT.ICON_WORKING);
        int selectionCount = demoListBox.getSelectionCount();
        box.setMessage("Sending a message to " + selectionCount
                + ((selectionCount == 1) ? " contact." : " contacts."));
        box.open();
    }
    
    /**
     * Checks if the contact is already in the listbox data.
     * @param contact
     * @return true if the data was found
     */
    private boolean alreadyInList(Contact contact)
    {
        // Linear scan. Because the argument's static type is Contact, the call resolves to the
        // Contact.equals(Contact) overload.
        for (int i = 0; i < contacts.length; i++)
        {
            if (contacts[i].equals(contact))
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Adds the given contact to the regular array containing all contacts.
     * @param contactToAdd
     */
    private void addToList(Contact contactToAdd)
    {
        // Copies into an array one longer and puts the new contact last. For example, 2 contacts
        // become an array of 3 with the new one at index 2.
        Contact[] newContacts = new Contact[contacts.length + 1];
        System.arraycopy(contacts, 0, newContacts, 0, contacts.length);
        newContacts[newContacts.length - 1] = contactToAdd;
        contacts = newContacts;
    }
    
    /**
     * Removes the given indexes from the data model.
     * @param contactsToRemove
     */
    private void removeFromList(int[] contactsToRemove)
    {
        // Sizes the result as the old length minus the number of indices, so each index must be
        // distinct and within range. For example, with 4 contacts and indices {1, 3}, the result
        // holds contacts 0 and 2 in that order.
        Contact[] newContacts = new Contact[contacts.length - contactsToRemove.length];
        int addIndex = 0;
        for (int i = 0; i < contacts.length; i++)
        {
            boolean add = true;
            for (int j = 0; j < contactsToRemove.length; j++)
            {
                if (contactsToRemove[j] == i)
                {
                    add = false;
                    break;
                }
            }
            if (add)
            {
                newContacts[addIndex] = contacts[i];
                addIndex++;
            }
        }
        contacts = newContacts;
    }
    
    /**
     * Modal form for entering a new contact. It sits over the parent's client area and follows the
     * parent as it resizes.
     */
    private static class ContactEntryDialog extends Dialog implements SelectionListener, ControlListener
    {
        /**
         * Stays null unless Add is pressed. open() returns it once the dialog shell is disposed.
         */
        Contact result = null;
        Shell dialogShell;
        ScrolledComposite scrolledComposite;
        /**
         * final, so the constructor must assign it. controlResized uses it to resize the form.
         */
        final Composite formComposite;
        Command addCommand;
        Command cancelCommand;
        private Shell parentShell;
        Text name;
        Text title;
        ConstrainedText phoneNumber;
        Text emailAddress;

        /**
         * Constructor.
         * @param parent The parent shell
         */
        public ContactEntryDialog(final Shell parent)
        {
            super(parent, SWT.PRIMARY_MODAL);
            parentShell = parent;
            // controlResized keeps the dialog covering the parent when the parent resizes. open()
            // removes the listener once the dialog closes.
            parentShell.addControlListener(this);
            setText("Contact Data");
            // Covers the parent's client area. setBounds sizes the dialog from the client area,
            // then setLocation moves it to the parent's origin converted to display coordinates.
            dialogShell = new Shell(parent, SWT.DIALOG_TRIM | SWT.PRIMARY_MODAL);
            dialogShell.setText("Contact Data");
            dialogShell.setBounds(parent.getClientArea());
            dialogShell.setLocation(parent.toDisplay(0, 0));

            dialogShell.setLayout(new FillLayout(SWT.VERTICAL));
            scrolledComposite = new ScrolledComposite(dialogShell, SWT.V_SCROLL);
            formComposite = new Composite(scrolledComposite, SWT.NONE);
            formComposite.setLayout(new GridLayout(1, false));
            addCommand = new Command(dialogShell, 3, 0);
            addCommand.setText("Add");
            addCommand.addSelectionListener(this);
            cancelCommand = new Command(dialogShell, 4, 0);
            cancelCommand.setText("Cancel");
            cancelCommand.addSelectionListener(this);
            CaptionedControl textControl = new CaptionedControl(formComposite, SWT.NONE);
            name = new Text(textControl, SWT.SINGLE);
            textControl.setText("Name");
            textControl.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
            CaptionedControl titleControl = new CaptionedControl(formComposite, SWT.NONE);
            title = new Text(titleControl, SWT.SINGLE);
            titleControl.setText("Title");
            titleControl.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
            CaptionedControl phoneNumberControl = new CaptionedControl(formComposite, SWT.NONE);
            this.phoneNumber = new ConstrainedText(phoneNumberControl, SWT.NONE, 4);
            phoneNumberControl.setText("Phone Number");
            phoneNumberControl.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
            CaptionedControl emailAddressControl = new CaptionedControl(formComposite, SWT.NONE);
            emailAddress = new Text(emailAddressControl, SWT.SINGLE);
            emailAddressControl.setText("E-mail Address");
            emailAddressControl.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
            dialogShell.layout();
            // The width is the scrolled area minus the vertical bar so fields do not run under the
            // bar; SWT.DEFAULT lets the grid compute the height. This comes after layout so the
            // client area is known.
            formComposite.setSize(formComposite.computeSize(scrolledComposite.getClientArea().width
                    - scrolledComposite.getVerticalBar().getSize().x, SWT.DEFAULT));
            // The content is attached only after its size is set, so the scrolled area starts with
            // the computed form size.
            scrolledComposite.setContent(formComposite);
        }

        /**
         * Displays the dialog.
         * @return The newly added contact or null if canceled
         */
        public Contact open()
        {
            // Runs a nested event loop until either command disposes dialogShell, so the caller
            // blocks here until then.
            dialogShell.open();
            Display display = getParent().getDisplay();
            while (!dialogShell.isDisposed())
            {
                if (!display.readAndDispatch())
                {
                    display.sleep();
                }
            }
            parentShell.removeControlListener(this);
            return result;
        }

        /**
         * Method widgetSelected.
         * @param e
         * @see org.eclipse.swt.events.SelectionListener#widgetSelected(SelectionEvent)
         */
        public void widgetSelected(SelectionEvent e)
        {
            if (e.widget.equals(addCommand))
            {
                // The field values are read before dispose(), because the text widgets are
                // disposed along with the shell.
                result = new Contact(name.getText(), title.getText(), phoneNumber.getText(),
                                     emailAddress.getText());
                // Disposing the shell ends the loop in open(), which then returns result.
                dialogShell.dispose();
            }
            else if (e.widget.equals(cancelCommand))
            {
                result = null;
                dialogShell.dispose();
            }
        }

        /**
         * Method widgetDefaultSelected.
         * @param e
         * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(SelectionEvent)
         */
        public void widgetDefaultSelected(SelectionEvent e)
        {
        }

        /**
         * Method controlMoved.
         * @param e
         * @see org.eclipse.swt.events.ControlListener#controlMoved(ControlEvent)
         */
        public void controlMoved(ControlEvent e)
        {
        }

        /**
         * Method controlResized.
         * @param e
         * @see org.eclipse.swt.events.ControlListener#controlResized(ControlEvent)
         */
        public void controlResized(ControlEvent e)
        {
            // The listener stays registered until open() returns, so a parent resize can arrive
            // after the shell is disposed. This check skips those events.
            if (!dialogShell.isDisposed())
            {
                // Redraw is turned off while the bounds, location and form size change, then
                // turned back on so the dialog repaints once.
                dialogShell.setRedraw(false);
                dialogShell.setBounds(dialogShell.getParent().getClientArea());
                dialogShell.setLocation(dialogShell.getParent().toDisplay(0, 0));
                formComposite.setSize(formComposite.computeSize(scrolledComposite.getClientArea().width
                        - scrolledComposite.getVerticalBar().getSize().x, SWT.DEFAULT));
                formComposite.layout();
                dialogShell.layout();
                dialogShell.setRedraw(true);
            }
        }
    }

    /**
     * Contact as a ListBoxItem
     */
    private static class Contact extends ListBoxItem
    {
        /**
         * All four values are kept separately so the detail text can be switched later without
         * rebuilding the item.
         */
        String name;
        String title;
        String phoneNumber;
        String emailAddress;
        /**
         * The only values switchDetailProperty and changeDetailText act on.
         */
        public static final int TITLE = 0;
        public static final int PHONE = 1;
        public static final int EMAIL = 2;

        public Contact(String name, String title, String phoneNumber, String emailAddress)
        {
            // Passes the title and name to ListBoxItem. The detail text can later be switched by
            // switchDetailProperty.
            super(title, null, name, null);
            this.name = name;
            this.title = title;
            this.phoneNumber = phoneNumber;
            this.emailAddress = emailAddress;
        }

        public void switchDetailProperty(int property)
        {
            // An unknown property value leaves the detail text unchanged.
            switch (property)
            {
                case TITLE:
                    setDetailText(title);
                    break;
                case PHONE:
                    setDetailText(phoneNumber);
                    break;
                case EMAIL:
                    setDetailText(emailAddress);
                    break;
                default:
                    break;
            }
        }
        
        /**
         * An overload taking Contact, not an override of Object.equals, so it is used only where
         * the argument's static type is Contact. If a field of this contact is null, the call
         * throws NullPointerException.
         */
        public boolean equals(Contact contact)
        {
            if (name.equals(contact.name)
                && title.equals(contact.title)
                && phoneNumber.equals(contact.phoneNumber)
                && emailAddress.equals(contact.emailAddress))
            {
                return true;
            }
            return false;
        }
    }
}
