/*
 * Covers the three modules under the main menu's Lists row: a shopping list, a sorted gem lookup
 * and a contact list. Each test starts the program and opens its module. Commands are then driven
 * through Showcase: text prompts go through answer, native confirmations through selectNative, and
 * SWT message shells through dismiss. Item arrays are read back on the UI thread to check each
 * change.
 */
package lanrevel.modules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import lanrevel.Showcase;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

public class ListDemosTest {
    private Showcase showcase = new Showcase();

    @After
    public void exit() throws Exception {
        showcase.exit();
    }

    /**
     * Showcase.open starts a new program, so a test may call this only once.
     */
    private Shell open(int row, String title) throws Exception {
        Shell lists = showcase.open(0, "Lists");
        return showcase.openRow(lists, row, title);
    }

    private List list(Shell shell) throws Exception {
        return (List) showcase.widget(shell, List.class, 0);
    }

    private String[] items(List list) throws Exception {
        return (String[]) showcase.call(list, "getItems");
    }

    /**
     * The int[] is wrapped in an Object[] so it passes as one argument, and fits matches it to
     * setSelection(int[]).
     */
    private void select(List list, int[] rows) throws Exception {
        showcase.call(list, "setSelection", new Object[] {rows});
    }

    @Test
    public void shoppingListAddsAndRemovesItems() throws Exception {
        Shell shell = open(0, "Shopping List");
        List list = list(shell);
        assertArrayEquals(new String[] {"Apples", "Oranges", "Grapefruit", "Milk"}, items(list));
        // The added "Bread" goes to the end of the list.
        showcase.command(shell, "Add");
        showcase.answer("I should also remember:", "Bread");
        // Selecting rows 0 and 2 removes Apples and Grapefruit together.
        select(list, new int[] {0, 2});
        showcase.command(shell, "Remove");
        assertArrayEquals(new String[] {"Oranges", "Milk", "Bread"}, items(list));
    }

    @Test
    public void shoppingListRefusesDuplicatesEmptyRemovalAndCancel() throws Exception {
        Shell shell = open(0, "Shopping List");
        List list = list(shell);
        showcase.command(shell, "Add");
        showcase.answer("I should also remember:", "Milk");
        // Adding an item already in the list brings up a message shell and adds nothing.
        showcase.dismiss("One entry of Milk should be enough for you to remember...");
        showcase.command(shell, "Add");
        // Cancel adds nothing, and Remove with nothing selected only shows a message, so the list
        // still holds its four starting items.
        showcase.answer("I should also remember:", null);
        showcase.command(shell, "Remove");
        showcase.dismiss("Please mark the items you want to remove first!");
        assertArrayEquals(new String[] {"Apples", "Oranges", "Grapefruit", "Milk"}, items(list));
    }

    @Test
    public void gemLookupKeepsGemsSortedAndRemovesOnYesOnly() throws Exception {
        Shell shell = open(1, "Gem Lookup");
        List list = list(shell);
        String[] gems = items(list);
        // The list starts with 30 sorted gems.
        assertEquals(30, gems.length);
        assertEquals("Tourmaline", gems[26]);
        assertEquals("Turquoise", gems[27]);
        showcase.command(shell, "Add");
        showcase.answer("Add a Gem", "beryl");
        // Lowercase "beryl" lands at index 3. A plain code-point order would put it after every
        // capitalised name, so the list's ordering ignores case here.
        assertEquals("beryl", items(list)[3]);
        // After the insert, row 6 holds Diamond.
        select(list, new int[] {6});
        MenuItem remove = showcase.item(shell, new String[] {"Remove"});
        // No keeps Diamond. Yes then removes it, Emerald moves up to row 6, and the count drops
        // from 31 back to 30.
        showcase.selectNative(remove, "Are you sure you want to remove Diamond from the lookup?", "No");
        assertEquals("Diamond", items(list)[6]);
        showcase.selectNative(remove, "Are you sure you want to remove Diamond from the lookup?", "Yes");
        assertEquals("Emerald", items(list)[6]);
        assertEquals(30, items(list).length);
        // Thirty confirmed removals empty the list, since each confirmation needs a dialog that
        // selectNative finds.
        for (int i = 0; i < 30; i++) {
            showcase.selectNative(remove, null, "Yes");
        }
        // Remove is sent on the empty list. The check below is queued after it on the UI thread,
        // so it sees the state after the handler has run: no native dialog is open.
        showcase.send(remove, SWT.Selection);
        assertEquals(Boolean.TRUE, showcase.ui(new Callable() {
            public Object call() {
                return Boolean.valueOf(Showcase.nativeDialog(null) == 0);
            }
        }));
    }

    /**
     * Fills the form's Text fields in order, found depth first. Then Add is chosen and the helper
     * waits until the form is disposed.
     */
    private void addContact(Shell shell, final String[] fields) throws Exception {
        showcase.command(shell, "Add Contact");
        final Shell form = showcase.shell("Contact Data");
        showcase.ui(new Callable() {
            public Object call() {
                java.util.List texts = Showcase.find(form, Text.class);
                for (int i = 0; i < fields.length; i++) {
                    ((Text) texts.get(i)).setText(fields[i]);
                }
                return null;
            }
        });
        showcase.command(form, "Add");
        showcase.closed(form);
    }

    @Test
    public void contactListAddsRemovesAndMessagesContacts() throws Exception {
        Shell shell = open(2, "Contact List");
        List list = list(shell);
        assertArrayEquals(new String[] {"John Doe - Executive Sales Manager", "Jane Smith - CEO"}, items(list));
        addContact(shell, new String[] {"Max Mustermann", "Engineer", "+4930123", "max@example.org"});
        // A new row shows its name and title.
        assertEquals("Max Mustermann - Engineer", items(list)[2]);
        select(list, new int[] {0, 2});
        showcase.command(shell, "Send SMS");
        // The message counts the two selected rows.
        showcase.dismiss("Sending a message to 2 contacts.");
        showcase.command(shell, "Remove Contact(s)");
        assertArrayEquals(new String[] {"Jane Smith - CEO"}, items(list));
    }

    @Test
    public void contactListRefusesDuplicatesAndPhoneLetters() throws Exception {
        Shell shell = open(2, "Contact List");
        List list = list(shell);
        // A phone number with * and # is accepted. Adding the same contact again brings up the
        // duplicate message, so the list stays at 3.
        addContact(shell, new String[] {"Max", "Engineer", "+49*30#123", "max@example.org"});
        addContact(shell, new String[] {"Max", "Engineer", "+49*30#123", "max@example.org"});
        showcase.dismiss("Cannot add a duplicate contact.");
        assertEquals(3, items(list).length);
        // A phone of "call 5" with otherwise equal fields is added as a fourth row, but its phone
        // shows empty once rows use the phone number.
        addContact(shell, new String[] {"Max", "Engineer", "call 5", "max@example.org"});
        showcase.send(showcase.item(shell, new String[] {"Change Detail Text", "Use Phone Number"}),
                      SWT.Selection);
        assertArrayEquals(new String[] {"John Doe - +15550100", "Jane Smith - +15550101",
                                        "Max - +49*30#123", "Max - "}, items(list));
    }

    @Test
    public void contactListSwitchesTheDetailTextOfEveryRow() throws Exception {
        Shell shell = open(2, "Contact List");
        List list = list(shell);
        // Each path goes through the Change Detail Text submenu.
        MenuItem useTitle = showcase.item(shell, new String[] {"Change Detail Text", "Use Title"});
        MenuItem usePhone = showcase.item(shell, new String[] {"Change Detail Text", "Use Phone Number"});
        MenuItem useEmail = showcase.item(shell, new String[] {"Change Detail Text", "Use E-mail Address"});
        // The chosen detail's item becomes disabled, while the others stay enabled.
        showcase.send(usePhone, SWT.Selection);
        assertArrayEquals(new String[] {"John Doe - +15550100", "Jane Smith - +15550101"}, items(list));
        assertEquals(Boolean.TRUE, showcase.call(useTitle, "getEnabled"));
        assertEquals(Boolean.FALSE, showcase.call(usePhone, "getEnabled"));
        showcase.send(useEmail, SWT.Selection);
        assertEquals("Jane Smith - jane@company.example", items(list)[1]);
        addContact(shell, new String[] {"Max", "Engineer", "+4930123", "max@example.org"});
        // A contact added later follows the detail mode already chosen.
        assertEquals("Max - max@example.org", items(list)[2]);
        assertEquals(Boolean.FALSE, showcase.call(useEmail, "getEnabled"));
        showcase.send(useTitle, SWT.Selection);
        assertEquals("John Doe - Executive Sales Manager", items(list)[0]);
        assertEquals(Boolean.FALSE, showcase.call(useTitle, "getEnabled"));
        assertEquals(Boolean.TRUE, showcase.call(useEmail, "getEnabled"));
    }
}
