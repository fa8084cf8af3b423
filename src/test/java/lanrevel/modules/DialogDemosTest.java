/*
 * Exercises the Dialog Demo and the Combos and MessageBoxes modules. Native GTK dialogs are
 * answered with Showcase.selectNative, which clicks a button by its label from a timer on the UI
 * thread. The text query dialog is answered through its SWT Text and Button widgets.
 */
package lanrevel.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import lanrevel.Showcase;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

public class DialogDemosTest {
    private Showcase showcase = new Showcase();

    @After
    public void exit() throws Exception {
        showcase.exit();
    }

    /**
     * Buttons and Labels pair up by index: the row-th button opens a dialog, and the row-th label
     * shows the outcome. Row 4 opens the SWT query dialog. Every other row opens a native dialog,
     * where answer is the label of the button to click and null text matches any visible dialog.
     */
    private String press(Shell shell, int row, String answer) throws Exception {
        Button button = (Button) showcase.widget(shell, Button.class, row);
        if (row == 4) {
            showcase.send(button, SWT.Selection);
            showcase.answer("Enter Text:", answer);
        } else {
            showcase.selectNative(button, null, answer);
        }
        // The label is read only after the dialog has closed, because both answer and selectNative
        // wait until it has gone.
        return (String) showcase.call(showcase.widget(shell, Label.class, row), "getText");
    }

    @Test
    public void dialogsWriteTheirAnswersAndCancelKeepsTheLabel() throws Exception {
        Shell shell = showcase.open(1, "Dialog Demo");
        // Row 0 leaves the label text empty, so only the presence of a background colour is
        // checked.
        assertEquals("", press(shell, 0, "Select"));
        assertNotNull(showcase.call(showcase.widget(shell, Label.class, 0), "getBackground"));
        assertEquals("Not yet chosen", press(shell, 1, "Cancel"));
        assertEquals("Not yet chosen", press(shell, 2, "Cancel"));
        assertEquals("Sans", press(shell, 3, "Select"));
        assertEquals("Hello", press(shell, 4, "Hello"));
        // A null answer presses Cancel, so the label keeps the earlier "Hello".
        assertEquals("Hello", press(shell, 4, null));
    }

    /**
     * select fires no event, so a Selection event is queued afterwards to run the module's
     * listener.
     */
    private void choose(Combo combo, int index) throws Exception {
        showcase.call(combo, "select", new Object[] {Integer.valueOf(index)});
        showcase.send(combo, SWT.Selection);
    }

    @Test
    public void comboChoicesMakeTheMessageBox() throws Exception {
        Shell shell = showcase.open(2, "Combos and MessageBoxes");
        Combo type = (Combo) showcase.widget(shell, Combo.class, 0);
        Combo text = (Combo) showcase.widget(shell, Combo.class, 2);
        // The parent of the fourth Combo is the row whose visibility the type choice switches.
        Object commandsRow = showcase.call(showcase.widget(shell, Combo.class, 3), "getParent");
        choose((Combo) showcase.widget(shell, Combo.class, 3), 2);
        showcase.call(text, "setText", new Object[] {"Typed here"});
        // Display opens a native message box that shows the typed text, and the helper clicks its
        // Yes button.
        showcase.selectNative(showcase.item(shell, new String[] {"Display"}), "Typed here", "Yes");
        choose(type, 1);
        // Type index 1 hides that row, and index 0 shows it again.
        assertEquals(Boolean.FALSE, showcase.call(commandsRow, "getVisible"));
        choose(text, 1);
        // This time the message is an SWT shell showing a label, so dismiss disposes it instead of
        // clicking a native button.
        showcase.command(shell, "Display");
        showcase.dismiss("Hooray!");
        choose(type, 0);
        assertEquals(Boolean.TRUE, showcase.call(commandsRow, "getVisible"));
    }
}
