package lanrevel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.eclipse.ercp.swt.mobile.ListBox;
import org.eclipse.swt.SWT;
import org.eclipse.swt.internal.Converter;
import org.eclipse.swt.internal.gtk.GTK;
import org.eclipse.swt.internal.gtk.OS;
import org.eclipse.swt.internal.gtk3.GTK3;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;

/**
 * Starts the MIDlet as its host does and works its screens as a user would, from the test thread.
 */
public class Showcase {
    private static final long TIMEOUT = 20000;
    public volatile boolean destroyed;
    public Display display;
    private Thread uiThread;

    /** Starts lanreVel under a host that records notifyDestroyed, and waits for the main menu. */
    public Showcase start() throws Exception {
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {MicroEmulator.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("notifyDestroyed")) {
                            destroyed = true;
                        }
                        return method.getReturnType() == boolean.class ? Boolean.FALSE
                                : method.getReturnType() == int.class ? Integer.valueOf(0) : null;
                    }
                }));
        new lanreVel().startApp();
        long end = System.currentTimeMillis() + TIMEOUT;
        while (display == null && System.currentTimeMillis() < end) {
            for (Iterator threads = Thread.getAllStackTraces().keySet().iterator(); threads.hasNext();) {
                Thread thread = (Thread) threads.next();
                if (Display.findDisplay(thread) != null) {
                    uiThread = thread;
                    display = Display.findDisplay(thread);
                }
            }
            Thread.sleep(20);
        }
        shell("eSWT Showcase");
        return this;
    }

    /** Exits through the menu and waits until the UI thread has ended. */
    public void exit() throws Exception {
        if (uiThread != null && uiThread.isAlive()) {
            command(shell("eSWT Showcase"), "Exit");
            uiThread.join(TIMEOUT);
        }
    }

    public boolean running() {
        return uiThread.isAlive();
    }

    /** Runs the call on the UI thread and returns its result; fails when the UI does not answer. */
    public Object ui(final Callable call) throws Exception {
        final Object[] result = new Object[3];
        display.asyncExec(new Runnable() {
            public void run() {
                try {
                    result[0] = call.call();
                } catch (Throwable t) {
                    result[1] = t;
                }
                synchronized (result) {
                    result[2] = Boolean.TRUE;
                    result.notify();
                }
            }
        });
        synchronized (result) {
            if (result[2] == null) {
                result.wait(TIMEOUT);
            }
        }
        if (result[1] != null || result[2] == null) {
            throw new AssertionError(result[1] != null ? result[1] : "the UI does not answer");
        }
        return result[0];
    }

    /** Calls the public method of the target, by name and arguments, on the UI thread. */
    public Object call(final Object target, final String name, final Object[] args) throws Exception {
        return ui(new Callable() {
            public Object call() throws Exception {
                Method[] methods = target.getClass().getMethods();
                for (int i = 0; i < methods.length; i++) {
                    if (methods[i].getName().equals(name) && fits(methods[i].getParameterTypes(), args)) {
                        return methods[i].invoke(target, args);
                    }
                }
                throw new NoSuchMethodException(name);
            }
        });
    }

    public Object call(Object target, String name) throws Exception {
        return call(target, name, new Object[0]);
    }

    private static boolean fits(Class[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class type = types[i] == int.class ? Integer.class : types[i] == boolean.class ? Boolean.class : types[i];
            if (!type.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    /** Waits until the call, run on the UI thread, gives something other than null or false. */
    public Object waitFor(Callable call) throws Exception {
        long end = System.currentTimeMillis() + TIMEOUT;
        while (System.currentTimeMillis() < end) {
            Object value = ui(call);
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Sends the event to the widget later on the UI thread, as the user does: it may block there. */
    public void send(final Widget widget, final int type) {
        display.asyncExec(new Runnable() {
            public void run() {
                widget.notifyListeners(type, new Event());
            }
        });
    }

    /** The open shell with this title. */
    public Shell shell(final String title) throws Exception {
        return (Shell) waitFor(new Callable() {
            public Object call() {
                Shell[] shells = display.getShells();
                for (int i = shells.length - 1; i >= 0; i--) {
                    if (shells[i].isVisible() && title.equals(shells[i].getText())) {
                        return shells[i];
                    }
                }
                return null;
            }
        });
    }

    /** The open shell that shows a label with this text. */
    public Shell shellShowing(final String text) throws Exception {
        return (Shell) waitFor(new Callable() {
            public Object call() {
                Shell[] shells = display.getShells();
                for (int i = 0; i < shells.length; i++) {
                    List labels = find(shells[i], Label.class);
                    for (int j = 0; j < labels.size(); j++) {
                        if (text.equals(((Label) labels.get(j)).getText())) {
                            return shells[i];
                        }
                    }
                }
                return null;
            }
        });
    }

    public boolean closed(final Shell shell) throws Exception {
        return ((Boolean) waitFor(new Callable() {
            public Object call() {
                return Boolean.valueOf(shell.isDisposed());
            }
        })).booleanValue();
    }

    /** The menu item of the command at this path in the shell's menu bar. */
    public MenuItem item(final Shell shell, final String[] path) throws Exception {
        return (MenuItem) ui(new Callable() {
            public Object call() {
                MenuItem[] items = shell.getMenuBar().getItems();
                MenuItem found = null;
                for (int p = 0; p < path.length; p++) {
                    found = null;
                    for (int i = 0; i < items.length && found == null; i++) {
                        if (items[i].getText().equals(path[p])) {
                            found = items[i];
                        }
                    }
                    items = found.getMenu() != null ? found.getMenu().getItems() : new MenuItem[0];
                }
                return found;
            }
        });
    }

    /** Chooses the command at this path in the shell's menu bar. */
    public void command(Shell shell, String text) throws Exception {
        send(item(shell, new String[] {text}), SWT.Selection);
    }

    /** Starts the program and runs the module of this row of the main menu. */
    public Shell open(int row, String title) throws Exception {
        return openRow(start().shell("eSWT Showcase"), row, title);
    }

    /** Double-clicks the row of the shell's ListBox and waits for the shell it opens. */
    public Shell openRow(final Shell shell, final int row, String title) throws Exception {
        final ListBox list = (ListBox) ui(new Callable() {
            public Object call() {
                ListBox list = (ListBox) find(shell, ListBox.class).get(0);
                list.setSelection(row);
                return list;
            }
        });
        send(list, SWT.DefaultSelection);
        return shell(title);
    }

    /** Answers the QueryDialog showing this prompt: OK with the text, or Cancel when it is null. */
    public void answer(String prompt, final String text) throws Exception {
        final Shell dialog = shellShowing(prompt);
        ui(new Callable() {
            public Object call() {
                ((Text) find(dialog, Text.class).get(0)).setText(text == null ? "" : text);
                List buttons = find(dialog, Button.class);
                for (int i = 0; i < buttons.size(); i++) {
                    Button button = (Button) buttons.get(i);
                    if (button.getText().equals(text == null ? "Cancel" : "OK")) {
                        button.notifyListeners(SWT.Selection, new Event());
                        return null;
                    }
                }
                return null;
            }
        });
        closed(dialog);
    }

    /** Waits for the message and closes it. */
    public void dismiss(String message) throws Exception {
        final Shell box = shellShowing(message);
        ui(new Callable() {
            public Object call() {
                box.dispose();
                return null;
            }
        });
    }

    /** The index-th control of this class in the composite, found on the UI thread. */
    public Object widget(final Control control, final Class type, final int index) throws Exception {
        return ui(new Callable() {
            public Object call() {
                return find(control, type).get(index);
            }
        });
    }

    /** Every control of this class in the composite, depth first. */
    public static List find(Control control, Class type) {
        List found = new ArrayList();
        if (type.isInstance(control)) {
            found.add(control);
        }
        if (control instanceof Composite) {
            Control[] children = ((Composite) control).getChildren();
            for (int i = 0; i < children.length; i++) {
                found.addAll(find(children[i], type));
            }
        }
        return found;
    }

    /**
     * Selects the widget and clicks the button with this label in the GTK dialog it opens
     * (MessageBox, ColorDialog...) that shows the text, or in any when the text is null; waits
     * until the dialog is gone. A timer does the click, as GTK's dialog loops run no syncExec.
     */
    public void selectNative(final Widget widget, final String text, final String label) throws Exception {
        final long[] dialog = new long[1];
        display.asyncExec(new Runnable() {
            public void run() {
                display.timerExec(100, new Runnable() {
                    public void run() {
                        long found = nativeDialog(text);
                        long button = found == 0 ? 0 : nativeButton(found, label);
                        if (button == 0) {
                            display.timerExec(100, this);
                            return;
                        }
                        synchronized (dialog) {
                            dialog[0] = found;
                        }
                        GTK.gtk_widget_activate(button);
                    }
                });
                widget.notifyListeners(SWT.Selection, new Event());
            }
        });
        waitFor(new Callable() {
            public Object call() {
                synchronized (dialog) {
                    return Boolean.valueOf(dialog[0] != 0 && nativeDialog(text) != dialog[0]);
                }
            }
        });
    }

    public static long nativeDialog(String text) {
        for (long l = GTK.gtk_window_list_toplevels(); l != 0; l = OS.g_list_next(l)) {
            long window = OS.g_list_data(l);
            if (typeName(window).endsWith("Dialog") && GTK.gtk_widget_get_visible(window)
                    && (text == null || shows(window, text))) {
                return window;
            }
        }
        return 0;
    }

    private static String typeName(long widget) {
        return Converter.cCharPtrToJavaString(OS.G_OBJECT_TYPE_NAME(widget), false);
    }

    private static long nativeButton(long widget, String label) {
        String type = typeName(widget);
        if (type.equals("GtkLabel")) {
            return 0;
        }
        for (long l = GTK3.gtk_container_get_children(widget); l != 0; l = OS.g_list_next(l)) {
            long child = OS.g_list_data(l);
            if (type.equals("GtkButton") && label.equals(labelText(child))) {
                return widget;
            }
            long found = nativeButton(child, label);
            if (found != 0) {
                return found;
            }
        }
        return 0;
    }

    private static boolean shows(long widget, String text) {
        String own = labelText(widget);
        if (own != null) {
            return own.equals(text);
        }
        for (long l = GTK3.gtk_container_get_children(widget); l != 0; l = OS.g_list_next(l)) {
            if (shows(OS.g_list_data(l), text)) {
                return true;
            }
        }
        return false;
    }

    private static String labelText(long widget) {
        if (!typeName(widget).equals("GtkLabel")) {
            return null;
        }
        return Converter.cCharPtrToJavaString(OS.pango_layout_get_text(GTK.gtk_label_get_layout(widget)), false);
    }
}
