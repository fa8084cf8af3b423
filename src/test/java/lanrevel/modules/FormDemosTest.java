/*
 * Checks the Input Demo, Buttons & Sliders and Statics modules. Each widget read goes through
 * Showcase, so it runs on the UI thread. The drawing test schedules its own timer instead, because
 * while the drawing loop runs, queued asyncExec calls are not served. A pixel sampler on the
 * canvas shell tells the timer when drawing has started.
 */
package lanrevel.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import lanrevel.Showcase;

import org.eclipse.ercp.swt.mobile.CaptionedControl;
import org.eclipse.ercp.swt.mobile.ConstrainedText;
import org.eclipse.ercp.swt.mobile.DateEditor;
import org.eclipse.ercp.swt.mobile.HyperLink;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

public class FormDemosTest {
    private Showcase showcase = new Showcase();

    @After
    public void exit() throws Exception {
        showcase.exit();
    }

    /**
     * Returns the text of the row-th Label found depth first, which tests use as a caption check.
     */
    private String caption(Shell shell, int row) throws Exception {
        return (String) showcase.call(showcase.widget(shell, Label.class, row), "getText");
    }

    @Test
    public void inputsTakeNameDateDigitsAndLines() throws Exception {
        Shell shell = showcase.open(4, "Input Demo");
        assertEquals("Product Name", caption(shell, 0));
        assertEquals("Date of Manufacture", caption(shell, 1));
        assertNotNull(showcase.widget(shell, DateEditor.class, 0));
        ConstrainedText code = (ConstrainedText) showcase.widget(shell, ConstrainedText.class, 0);
        // setText with letters leaves the field empty, while insert keeps "0042" with its leading
        // zeros, so the constrained field accepts digits only.
        showcase.call(code, "setText", new Object[] {"12ab"});
        assertEquals("", showcase.call(code, "getText"));
        showcase.call(code, "insert", new Object[] {"0042"});
        assertEquals("0042", showcase.call(code, "getText"));
        assertEquals("Description", caption(shell, 3));
        Text description = (Text) showcase.widget(shell, Text.class, 2);
        // Masking the style with SWT.MULTI gives SWT.MULTI only when that bit is set, which makes
        // the third Text a multi-line field.
        assertEquals(Integer.valueOf(SWT.MULTI), Integer.valueOf(((Integer) showcase.call(description, "getStyle")).intValue() & SWT.MULTI));
    }

    /** The number of colours on the shell, sampled every fourth pixel. */
    private static int colors(Shell shell) {
        // Called from the timer on the UI thread. copyArea fills an image the size of the client
        // area with the shell's current pixels.
        Image image = new Image(shell.getDisplay(), shell.getClientArea().width, shell.getClientArea().height);
        GC gc = new GC(shell);
        gc.copyArea(image, 0, 0);
        gc.dispose();
        // Pixel data is taken before the image is disposed, and it stays usable afterwards.
        ImageData data = image.getImageData();
        image.dispose();
        Set colors = new HashSet();
        // Sampling every fourth column and row reads one pixel in 16. A 200x100 area gives 50 x 25
        // = 1250 samples.
        for (int x = 0; x < data.width; x += 4) {
            for (int y = 0; y < data.height; y += 4) {
                colors.add(Integer.valueOf(data.getPixel(x, y)));
            }
        }
        // The watcher treats more than 3 distinct colours as proof that drawing has begun.
        return colors.size();
    }

    @Test
    public void drawKeepsDrawingUntilStop() throws Exception {
        final Shell shell = showcase.open(6, "Buttons & Sliders");
        // Selects the first and fourth Buttons found depth first before drawing starts.
        showcase.call(showcase.widget(shell, Button.class, 0), "setSelection", new Object[] {Boolean.TRUE});
        showcase.call(showcase.widget(shell, Button.class, 3), "setSelection", new Object[] {Boolean.TRUE});
        // The menu item is looked up now, so the runnable below only has to fire it.
        final MenuItem draw = showcase.item(shell, new String[] {"Draw!"});
        // The one-element array lets the timer runnable hand the canvas shell back to the test
        // thread.
        final Shell[] canvas = new Shell[1];
        // The drawing loop runs no asyncExec, so a timer set before Draw! watches it and stops it.
        showcase.display.asyncExec(new Runnable() {
            public void run() {
                // The timer is registered on the UI thread before Draw! starts, so it can fire
                // while the loop runs. It checks every 200 ms and re-registers itself until the
                // canvas shows more than 3 colours, then fires the canvas menu bar's first item.
                showcase.display.timerExec(200, new Runnable() {
                    public void run() {
                        Shell[] shells = showcase.display.getShells();
                        for (int i = 0; i < shells.length; i++) {
                            if (shells[i].getText().equals("Canvas Drawing") && colors(shells[i]) > 3) {
                                canvas[0] = shells[i];
                                shells[i].getMenuBar().getItem(0).notifyListeners(SWT.Selection, new Event());
                                return;
                            }
                        }
                        showcase.display.timerExec(200, this);
                    }
                });
                // The drawing loop runs inside this listener call, and the timer above fires from
                // within it.
                draw.notifyListeners(SWT.Selection, new Event());
            }
        });
        // waitFor works through ui, which needs asyncExec, so it gets its first answer only after
        // the loop has returned, within the 20 s timeout.
        showcase.waitFor(new Callable() {
            public Object call() {
                return Boolean.valueOf(canvas[0] != null && canvas[0].isDisposed());
            }
        });
        // Closing the canvas must leave the Buttons & Sliders shell open.
        assertEquals(Boolean.FALSE, showcase.call(shell, "isDisposed"));
    }

    @Test
    public void staticsShowAndSwitchLayouts() throws Exception {
        Shell shell = showcase.open(8, "Statics");
        assertEquals("Text", caption(shell, 0));
        assertEquals("Caption", caption(shell, 1));
        // The HyperLink's text keeps its <a> markup.
        assertEquals("<a>a@b.com</a>", showcase.call(showcase.widget(shell, HyperLink.class, 0), "getText"));
        assertNotNull(showcase.call(showcase.widget(shell, Label.class, 2), "getImage"));
        // The parent of the first CaptionedControl is the composite whose layout the commands
        // switch.
        Object composite = showcase.call(showcase.widget(shell, CaptionedControl.class, 0), "getParent");
        String[] commands = {"Fill Layout", "Form Layout", "Grid Layout", "Row Layout"};
        Class[] layouts = {null, FormLayout.class, GridLayout.class, RowLayout.class};
        // The loop starts at 1, so layouts[0] is never compared. Fill Layout is only checked for
        // being enabled again after each switch.
        for (int i = 1; i < commands.length; i++) {
            showcase.command(shell, commands[i]);
            assertEquals(layouts[i], showcase.call(composite, "getLayout").getClass());
            // The active layout's command is disabled, while Fill Layout's stays enabled.
            assertEquals(Boolean.FALSE, showcase.call(showcase.item(shell, new String[] {commands[i]}), "getEnabled"));
            assertEquals(Boolean.TRUE, showcase.call(showcase.item(shell, new String[] {commands[0]}), "getEnabled"));
        }
    }
}
