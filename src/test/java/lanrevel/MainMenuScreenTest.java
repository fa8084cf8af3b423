/*
 * Drives the showcase MIDlet's main menu from the test thread through a Showcase helper. Each test
 * starts a fresh program, then reads the menu's ListBox rows or chooses menu commands. The @After
 * hook exits through the Exit command, so the UI thread ends before the next test starts.
 */
package lanrevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.ercp.swt.mobile.ListBox;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

public class MainMenuScreenTest {
    private Showcase showcase = new Showcase();

    /**
     * Showcase.exit acts only while the UI thread is alive, so after the Exit test it sends
     * nothing a second time.
     */
    @After
    public void exit() throws Exception {
        showcase.exit();
    }

    private String[] rows(Shell shell) throws Exception {
        // getItems runs on the UI thread through Showcase.call, and it reads the first ListBox
        // found depth first in the shell.
        return (String[]) showcase.call(showcase.widget(shell, ListBox.class, 0), "getItems");
    }

    @Test
    public void startShowsTheTenModulesWithTheirDescriptions() throws Exception {
        // start returns only after a Display exists on some thread and a visible shell has this
        // title.
        String[] rows = rows(showcase.start().shell("eSWT Showcase"));
        assertEquals(10, rows.length);
        assertEquals("Lists - List, SortedList, ListBox", rows[0]);
        assertEquals("Tree - Demonstrates the Tree component", rows[3]);
        assertEquals("Browser - Demonstrates the Browser component", rows[9]);
    }

    @Test
    public void exitDisposesTheDisplayAndDestroysTheMidlet() throws Exception {
        showcase.start();
        showcase.command(showcase.shell("eSWT Showcase"), "Exit");
        // The Exit command is queued asynchronously, so the test polls every 50 ms, for up to 10
        // seconds, until the UI thread ends.
        long end = System.currentTimeMillis() + 10000;
        while (showcase.running() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertFalse(showcase.running());
        assertTrue(showcase.display.isDisposed());
        // destroyed is set by the proxy host when notifyDestroyed reaches it.
        assertTrue(showcase.destroyed);
    }

    @Test
    public void listsGroupRunsItsModulesAndBackClosesIt() throws Exception {
        Shell lists = showcase.open(0, "Lists");
        String[] rows = rows(lists);
        assertEquals(3, rows.length);
        assertEquals("Shopping List - Demonstrates the List component", rows[0]);
        assertEquals("Gem Lookup - Demonstrates the SortedList component", rows[1]);
        assertEquals("Contact List - Demonstrates the ListBox component", rows[2]);
        // openRow selects the row and sends DefaultSelection, as a double click does, then waits
        // for the shell with this title.
        Shell gems = showcase.openRow(lists, 1, "Gem Lookup");
        showcase.command(gems, "Back");
        // closed returns only once the shell is disposed, and waitFor fails with a timeout
        // otherwise.
        assertTrue(showcase.closed(gems));
        showcase.command(lists, "Back");
        assertTrue(showcase.closed(lists));
    }
}
