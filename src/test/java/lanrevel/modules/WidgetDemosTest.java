/*
 * Opens three demos from the Showcase (a class tree, a table and a command menu) and checks what
 * they show. Widgets are reached only through Showcase: widget picks one by class and index, and
 * call runs a method named by a string with boxed arguments. command picks a menu entry by its
 * text, so the tests also check what those entries do to the table and to the shell.
 */
package lanrevel.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import lanrevel.Showcase;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.After;
import org.junit.Test;

public class WidgetDemosTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own Showcase, which exit()
     * ends after the test.
     */
    private Showcase showcase = new Showcase();

    @After
    public void exit() throws Exception {
        showcase.exit();
    }

    @Test
    public void treeShowsTheWidgetClassesUnderObject() throws Exception {
        // Index 0 picks the first Tree in the shell that open returns.
        Tree tree = (Tree) showcase.widget(showcase.open(3, "org.eclipse.swt.widgets"), Tree.class, 0);
        // Only one root item is expected, and every class name hangs below it.
        assertEquals(Integer.valueOf(1), showcase.call(tree, "getItemCount"));
        TreeItem object = (TreeItem) showcase.call(tree, "getItem", new Object[] {Integer.valueOf(0)});
        assertEquals("Object", showcase.call(object, "getText"));
        // Widget is expected as the seventh child of Object (index 6), so adding or reordering
        // earlier children breaks this check.
        TreeItem widget = (TreeItem) showcase.call(object, "getItem", new Object[] {Integer.valueOf(6)});
        assertEquals("Widget", showcase.call(widget, "getText"));
    }

    @Test
    public void tableShowsFivePeopleAndTogglesLinesAndHeader() throws Exception {
        Shell shell = showcase.open(5, "Table Demo");
        Table table = (Table) showcase.widget(shell, Table.class, 0);
        assertEquals(Integer.valueOf(5), showcase.call(table, "getItemCount"));
        assertEquals(Integer.valueOf(4), showcase.call(table, "getColumnCount"));
        // Index 4 is the fifth and last row: its fourth column (index 3) must read Sushi and its
        // third cell (index 2) must be tinted.
        Object meryl = showcase.call(table, "getItem", new Object[] {Integer.valueOf(4)});
        assertEquals("Sushi", showcase.call(meryl, "getText", new Object[] {Integer.valueOf(3)}));
        Color tint = (Color) showcase.call(meryl, "getBackground", new Object[] {Integer.valueOf(2)});
        // RGB equals compares each component, so only pure blue (0, 0, 255) passes.
        assertEquals(new RGB(0, 0, 255), tint.getRGB());
        // Each first toggle must give false, so lines and header start visible; the second lines
        // toggle turns them back on.
        showcase.command(shell, "Toggle Lines Visible");
        assertEquals(Boolean.FALSE, showcase.call(table, "getLinesVisible"));
        showcase.command(shell, "Toggle Header Visible");
        assertEquals(Boolean.FALSE, showcase.call(table, "getHeaderVisible"));
        showcase.command(shell, "Toggle Lines Visible");
        assertEquals(Boolean.TRUE, showcase.call(table, "getLinesVisible"));
    }

    @Test
    public void commandsShowTheirGroupAndBackCloses() throws Exception {
        Shell shell = showcase.open(7, "Commands");
        MenuItem[] bar = (MenuItem[]) showcase.call(showcase.call(shell, "getMenuBar"), "getItems");
        String[] texts = new String[bar.length];
        for (int i = 0; i < bar.length; i++) {
            texts[i] = (String) showcase.call(bar[i], "getText");
        }
        // Arrays.asList(...).toString() gives brackets with comma-space separators, so all five
        // bar texts must match in this exact order.
        assertEquals("[Back, First, Second, Group, Third]", java.util.Arrays.asList(texts).toString());
        // bar[3] is Group, whose cascade menu must hold three entries with Third last.
        MenuItem[] group = (MenuItem[]) showcase.call(showcase.call(bar[3], "getMenu"), "getItems");
        assertEquals(3, group.length);
        assertEquals("Third", showcase.call(group[2], "getText"));
        // Back must dispose of the demo shell, and closed checks that.
        showcase.command(shell, "Back");
        assertTrue(showcase.closed(shell));
    }
}
