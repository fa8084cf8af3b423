/*
 * Builds a full-screen shell with a scrollable column of captioned drop-down lists. The lists
 * choose a message box kind, an icon, the message text and a button set, and the Display command
 * opens a box built from those choices. runDemo creates every widget and must run before any
 * listener method, because widgetSelected, controlResized and displayBox all read the fields it
 * sets. This object is the single SelectionListener for both commands and all four lists, and it
 * routes each event by comparing the event's widget. getStyle and getCommands turn list indexes
 * into SWT style bits that displayBox ORs together.
 */
package lanrevel.modules;

import org.eclipse.ercp.swt.mobile.CaptionedControl;
import org.eclipse.ercp.swt.mobile.Command;
import org.eclipse.ercp.swt.mobile.TimedMessageBox;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class ComboMessageBoxDemoModule implements DemoModule,
    SelectionListener, ControlListener {
  // GUI Elements
  private Shell demoShell;
  private Composite demoComposite;
  /**
   * Vertical scroller that hosts demoComposite; runDemo and controlResized size it to the shell so
   * the column can scroll when it is taller than the screen.
   */
  private ScrolledComposite scrolledComposite;

  private Command backCommand;
  private Command displayBoxCommand;

  private Combo typeCombo;
  private Combo iconCombo;
  private Combo textCombo;
  private Combo commandsCombo;

  /**
   * Kept as a field so widgetSelected can hide the whole captioned row, not only the list, when
   * the timed box type is chosen.
   */
  private CaptionedControl commandsCaption;

  public String getTitle() {
    return "Combo & MessageBox";
  }

  public String getDescription() {
    return "Demonstrates the Combo and MessageBox components";
  }

  /**
   * The parent argument is not used here; the shell is created top-level with SWT.MAX.
   */
  public void runDemo(Shell parent) {
    // Create the demo shell
    demoShell = new Shell(SWT.MAX);
    demoShell.setText("Combos and MessageBoxes");
    demoShell.setLayout(new FillLayout(SWT.VERTICAL));

    // Create a scrolledComposite
    scrolledComposite = new ScrolledComposite(demoShell, SWT.V_SCROLL);

    // Create demo widgets
    demoComposite = new Composite(scrolledComposite, SWT.NONE);
    demoComposite.setLayout(new FillLayout(SWT.VERTICAL));

    // Assign content to scrolledComposite
    scrolledComposite.setContent(demoComposite);

    // Create commands
    backCommand = new Command(demoShell, 7, 0);
    backCommand.setText("Back");
    backCommand.addSelectionListener(this);

    displayBoxCommand = new Command(demoShell, 3, 0);
    displayBoxCommand.setText("Display");
    displayBoxCommand.addSelectionListener(this);

    CaptionedControl typeCaption = new CaptionedControl(demoComposite, SWT.NONE);
    typeCaption.setText("Message Box Type");

    typeCombo = new Combo(typeCaption, SWT.DROP_DOWN | SWT.READ_ONLY);
    typeCombo.setItems(new String[] { "MessageBox", "TimedMessageBox" });
    typeCombo.addSelectionListener(this);
    // Starting at index 0 matches the initial state of the commands row, which is enabled and
    // visible; in SWT a programmatic select does not fire widgetSelected, so the two must agree
    // from the start.
    typeCombo.select(0);

    CaptionedControl iconCaption = new CaptionedControl(demoComposite, SWT.NONE);
    iconCaption.setText("Icon");

    iconCombo = new Combo(iconCaption, SWT.DROP_DOWN | SWT.READ_ONLY);
    iconCombo.setItems(new String[] { "Error", "Information", "Question",
        "Warning", "Working" });
    iconCombo.addSelectionListener(this);
    iconCombo.select(0);

    CaptionedControl textCaption = new CaptionedControl(demoComposite, SWT.NONE);
    textCaption.setText("Text");

    // Without READ_ONLY this list is editable, and displayBox reads getText, so a typed message is
    // used as well as the two preset items.
    textCombo = new Combo(textCaption, SWT.SINGLE);
    textCombo.setItems(new String[] { "This is a message box.", "Hooray!" });
    textCombo.addSelectionListener(this);
    textCombo.select(0);

    commandsCaption = new CaptionedControl(demoComposite, SWT.NONE);
    commandsCaption.setText("Commands");

    commandsCombo = new Combo(commandsCaption, SWT.DROP_DOWN | SWT.READ_ONLY);
    commandsCombo.setItems(new String[] { "OK", "OK & Cancel", "Yes & No",
        "Yes, No & Cancel", "Retry & Cancel" });
    commandsCombo.addSelectionListener(this);
    commandsCombo.select(0);

    // Layout the shell
    demoShell.layout();

    // Resize the scrolledComposite to be the size of the shell
    scrolledComposite.setBounds(scrolledComposite.getParent().getClientArea());

    // Resize the demo composite to be the size of the scrolledComposite
    demoComposite.setSize(demoComposite
        .computeSize(scrolledComposite.getClientArea().width, SWT.DEFAULT));

    // Relayout just the composite
    demoComposite.layout();

    // Open the demo
    demoShell.open();
    demoShell.setActive();

    // Register control listener
    demoShell.addControlListener(this);

  }

  /**
   * Routes by the source widget; selections in iconCombo, textCombo and commandsCombo match no
   * branch, because displayBox reads their current state only when Display fires.
   */
  public void widgetSelected(SelectionEvent e) {
    if (e.widget.equals(backCommand)) {
      back();
    } else if (e.widget.equals(displayBoxCommand)) {
      displayBox();
    } else if (e.widget.equals(typeCombo)) {
      // Index 0 is the plain MessageBox; the timed box is built without button bits, so the
      // commands row is disabled and hidden for it.
      if (typeCombo.getSelectionIndex() == 0) {
        commandsCombo.setEnabled(true);
        commandsCaption.setVisible(true);
      } else {
        commandsCombo.setEnabled(false);
        commandsCaption.setVisible(false);
      }
    }
  }

  public void widgetDefaultSelected(SelectionEvent e) {
    // No default widget selected event defined
  }

  public void controlMoved(ControlEvent e) {
    // No size changes implemented
  }

  /**
   * The isDisposed check skips events that arrive once back has disposed the shell and its
   * children; redraw is off during the resize so intermediate sizes are not painted.
   */
  public void controlResized(ControlEvent e) {
    if (!scrolledComposite.isDisposed()) {
      // Turn redraw off
      scrolledComposite.setRedraw(false);

      // Resize the scrolledComposite to be the size of the shell
      scrolledComposite.setBounds(scrolledComposite.getParent()
          .getClientArea());

      // Resize the demo composite to be the size of the scrolledComposite
      demoComposite.setSize(demoComposite.computeSize(scrolledComposite
          .getClientArea().width, SWT.DEFAULT));

      // Relayout just the composite
      demoComposite.layout();

      // Turn redraw on again
      scrolledComposite.setRedraw(true);
    }
  }

  /**
   * Disposing the shell also disposes the commands and lists created on it.
   */
  private void back() {
    demoShell.dispose();
    demoShell = null;
  }

  /**
   * Icon bits from getStyle always apply, and getCommands' button bits are ORed in only for the
   * plain MessageBox. For example, icon index 2 with commands index 2 gives SWT.ICON_QUESTION |
   * SWT.YES | SWT.NO. The value returned by open is not used.
   */
  private void displayBox() {
    int style = getStyle();
    if (typeCombo.getSelectionIndex() == 0) {
      style |= getCommands();
      MessageBox box = new MessageBox(demoShell, style);
      box.setMessage(textCombo.getText());
      box.open();
    } else {
      TimedMessageBox box = new TimedMessageBox(demoShell, style);
      box.setMessage(textCombo.getText());
      box.open();
    }
  }

  /**
   * Follows the item order Error, Information, Question, Warning, Working; any other index, such
   * as -1 when nothing is selected, falls back to ICON_ERROR.
   */
  private int getStyle() {
    switch (iconCombo.getSelectionIndex()) {
    case 0:
      return SWT.ICON_ERROR;
    case 1:
      return SWT.ICON_INFORMATION;
    case 2:
      return SWT.ICON_QUESTION;
    case 3:
      return SWT.ICON_WARNING;
    case 4:
      return SWT.ICON_WORKING;
    default:
      return SWT.ICON_ERROR;
    }
  }

  /**
   * Indexes follow the item order of commandsCombo; any index outside 0 to 4 falls back to a
   * single OK button.
   */
  private int getCommands() {
    switch (commandsCombo.getSelectionIndex()) {
    case 0:
      return SWT.OK;
    case 1:
      return SWT.OK | SWT.CANCEL;
    case 2:
      return SWT.YES | SWT.NO;
    case 3:
      return SWT.YES | SWT.NO | SWT.CANCEL;
    case 4:
      return SWT.RETRY | SWT.CANCEL;
    default:
      return SWT.OK;
    }
  }
}
