package lanrevel.modules;

import org.eclipse.ercp.swt.mobile.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * Shows Commands on a shell: three top-level commands, a group command with three nested commands,
 * and Back.
 */
public class CommandDemoModule implements DemoModule, SelectionListener {
  // GUI Elements
  private Shell demoShell;
  private Composite demoComposite;

  private Command backCommand;

  private Command firstCommand;
  private Command secondCommand;

  private Command commandGroup;
  private Command firstGroupCommand;
  private Command secondGroupCommand;
  private Command thirdGroupCommand;

  private Command thirdCommand;

  public String getTitle() {
    return "Commands";
  }

  public String getDescription() {
    return "Demonstrates Commands";
  }

  public void runDemo(Shell parent) {
    // Create the demo shell
    demoShell = new Shell(SWT.MAX);
    demoShell.setText("Commands");
    demoShell.setLayout(new FillLayout(SWT.VERTICAL));

    // Create demo widgets
    demoComposite = new Composite(demoShell, SWT.NONE);
    demoComposite.setLayout(new FillLayout(SWT.VERTICAL));

    // Layout the shell
    demoShell.layout();

    // Initialize back command
    backCommand = new Command(demoShell, 7, 0);
    backCommand.setText("Back");
    backCommand.addSelectionListener(this);

    // Initialize first command
    firstCommand = new Command(demoShell, 2, 1);
    firstCommand.setText("First");
    firstCommand.addSelectionListener(this);

    // Initialize second command
    secondCommand = new Command(demoShell, 2, 1);
    secondCommand.setText("Second");
    secondCommand.addSelectionListener(this);

    // Initialize command group
    commandGroup = new Command(demoShell, 10, 1);
    // The three commands below are created with commandGroup as their parent, so they belong to
    // the group, not to the shell.
    commandGroup.setText("Group");
    commandGroup.addSelectionListener(this);

    // Initialize first group command
    firstGroupCommand = new Command(commandGroup, 2, 2);
    firstGroupCommand.setText("First");
    firstGroupCommand.addSelectionListener(this);

    // Initialize second group command
    secondGroupCommand = new Command(commandGroup, 2, 2);
    secondGroupCommand.setText("Second");
    secondGroupCommand.addSelectionListener(this);

    // Initialize third group command
    thirdGroupCommand = new Command(commandGroup, 2, 2);
    thirdGroupCommand.setText("Third");
    thirdGroupCommand.addSelectionListener(this);

    // Initialize third command
    thirdCommand = new Command(demoShell, 2, 1);
    thirdCommand.setText("Third");
    thirdCommand.addSelectionListener(this);

    // Relayout just the composite
    demoComposite.layout();

    // Open the demo
    demoShell.open();
    demoShell.setActive();

  }

  /**
   * Only Back acts. The other commands are matched but deliberately do nothing, because they exist
   * only to be shown.
   */
  public void widgetSelected(SelectionEvent e) {
    if (e.widget.equals(backCommand)) {
      back();
    } else if (e.widget.equals(firstCommand)) {
      // Just a test command
    } else if (e.widget.equals(secondCommand)) {
      // Just a test command
    } else if (e.widget.equals(firstGroupCommand)) {
      // Just a test command
    } else if (e.widget.equals(secondGroupCommand)) {
      // Just a test command
    } else if (e.widget.equals(thirdGroupCommand)) {
        // Just a test command
      } else if (e.widget.equals(thirdCommand)) {
        // Just a test command
      }
  }

  public void widgetDefaultSelected(SelectionEvent e) {
    // No default widget selected event defined
  }

  /**
   * Disposing the shell also disposes its child widgets, including the commands attached to it.
   */
  private void back() {
    demoShell.dispose();
    demoShell = null;
  }

}
