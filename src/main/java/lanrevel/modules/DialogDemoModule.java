/*
 * Shows five rows, each a label and a push button, that open a color, directory, file, font or
 * text-query dialog and write the result into that row's label. FormLayout places the rows in
 * bands of 20 percent of the height, with labels across the left 70 percent and buttons across the
 * rest. runDemo builds the widgets and must run first, because every handler and helper reads the
 * fields it fills. A dialog that returns null leaves its label unchanged. The only graphics
 * resource the class creates itself is the color used as the color label's background, which it
 * disposes when replacing it and on back.
 */
package lanrevel.modules;

import org.eclipse.ercp.swt.mobile.Command;
import org.eclipse.ercp.swt.mobile.QueryDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.FontDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Class will demonstrate all the Dialogs of the eSWT package.
 * 
 */
public class DialogDemoModule implements DemoModule, SelectionListener,
    ControlListener {
  // GUI Elements
  private Shell demoShell;
  private Composite demoComposite;

  private Command backCommand;

  private Label colorLabel;
  /**
   * Created by this class and released by dispose in chooseColor and back, because SWT colors hold
   * OS resources.
   */
  private Color color;
  private Button colorButton;
  private Label directoryText;
  private Button directoryButton;
  private Label fileText;
  private Button fileButton;
  private Label fontText;
  private Button fontButton;
  private Label queryText;
  private Button queryButton;

  /**
   * The parent argument is not used; the shell is created top-level with SWT.MAX.
   */
  public void runDemo(Shell parent) {
    // Create the demo shell
    demoShell = new Shell(SWT.MAX);
    demoShell.setText("Dialog Demo");
    demoShell.setLayout(new FillLayout(SWT.VERTICAL));

    // Create demo widgets
    demoComposite = new Composite(demoShell, SWT.NONE);
    demoComposite.setLayout(new FormLayout());

    // Initialize commands
    backCommand = new Command(demoShell, 7, 0);
    backCommand.setText("Back");
    backCommand.addSelectionListener(this);

    // Init color dialogs
    colorLabel = new Label(demoComposite, SWT.SHADOW_NONE | SWT.CENTER);
    colorLabel.setText("Not yet chosen");
    // Offsets 0, 20, 40, 60 and 80 put the five rows in consecutive 20 percent bands.
    colorLabel.setLayoutData(createLayoutDataForText(0));
    colorButton = new Button(demoComposite, SWT.PUSH);
    colorButton.setText("Color");
    colorButton.addSelectionListener(this);
    colorButton.setLayoutData(createLayoutDataForButton(0));

    // Init directory dialogs
    directoryText = new Label(demoComposite, SWT.SHADOW_NONE | SWT.CENTER);
    directoryText.setText("Not yet chosen");
    directoryText.setLayoutData(createLayoutDataForText(20));
    directoryButton = new Button(demoComposite, SWT.PUSH);
    directoryButton.setText("Dir");
    directoryButton.addSelectionListener(this);
    directoryButton.setLayoutData(createLayoutDataForButton(20));

    // Init file dialogs
    fileText = new Label(demoComposite, SWT.SHADOW_NONE | SWT.CENTER);
    fileText.setText("Not yet chosen");
    fileText.setLayoutData(createLayoutDataForText(40));
    fileButton = new Button(demoComposite, SWT.FLAT | SWT.PUSH);
    fileButton.setText("File");
    fileButton.addSelectionListener(this);
    fileButton.setLayoutData(createLayoutDataForButton(40));

    // Init font dialogs
    fontText = new Label(demoComposite, SWT.SHADOW_NONE | SWT.CENTER);
    fontText.setText("Not yet chosen");
    fontText.setLayoutData(createLayoutDataForText(60));
    fontButton = new Button(demoComposite, SWT.PUSH);
    fontButton.setText("Font");
    fontButton.addSelectionListener(this);
    fontButton.setLayoutData(createLayoutDataForButton(60));

    // Init query dialogs
    queryText = new Label(demoComposite, SWT.SHADOW_NONE | SWT.CENTER);
    queryText.setText("Not yet chosen");
    queryText.setLayoutData(createLayoutDataForText(80));
    queryButton = new Button(demoComposite, SWT.PUSH);
    queryButton.setText("Query");
    queryButton.addSelectionListener(this);
    queryButton.setLayoutData(createLayoutDataForButton(80));

    // Layout the shell
    demoShell.layout();

    // Open the demo
    demoShell.open();
    demoShell.setActive();

    // Register control listener
    demoShell.addControlListener(this);
  }

  public String getTitle() {
    return "Dialogs";
  }

  public String getDescription() {
    return "Demonstrates all the Dialogs";
  }

  /**
   * Routes by the source widget to the dialog for that row; any other widget is ignored.
   */
  public void widgetSelected(SelectionEvent e) {
    if (e.widget.equals(backCommand)) {
      back();
    } else if (e.widget.equals(colorButton)) {
      chooseColor();
    } else if (e.widget.equals(directoryButton)) {
      chooseDirectory();
    } else if (e.widget.equals(fileButton)) {
      chooseFile();
    } else if (e.widget.equals(fontButton)) {
      chooseFont();
    } else if (e.widget.equals(queryButton)) {
      chooseText();
    }

  }

  public void widgetDefaultSelected(SelectionEvent e) {
    // No default event defined for the buttons
  }

  public void controlMoved(ControlEvent e) {
    // No size changes implemented
  }

  /**
   * The composite is set to the shell's client area and FormLayout then recomputes the percentage
   * attachments; redraw is off during this so intermediate states are not painted, and the
   * isDisposed check skips events after back.
   */
  public void controlResized(ControlEvent e) {
    if (!demoComposite.isDisposed()) {
      // Turn redraw off
      demoComposite.setRedraw(false);

      // Resize the demo composite to be the size of the shell
      demoComposite.setBounds(demoComposite.getParent().getClientArea());

      // Relayout just the composite
      demoComposite.layout();

      // Turn redraw on again
      demoComposite.setRedraw(true);
    }
  }

  /**
   * The color is disposed separately because disposing the shell does not free a Color this class
   * created.
   */
  private void back() {
    if (color != null) {
      color.dispose();
      color = null;
    }
    demoShell.dispose();
    demoShell = null;
  }

  /**
   * The label text is cleared so the chosen color shows as the label's background. A canceled
   * dialog returns early and keeps the previous color. Otherwise the old color is disposed, a new
   * one is built from the returned RGB on the shell's display, and the label is given it.
   */
  private void chooseColor() {
    // Open ColorDialog
    ColorDialog dialog = new ColorDialog(demoShell);
    RGB result = dialog.open();
    if (result == null) {
      return;
    }
    colorLabel.setText("");

    // Create the new color and replace it with the old one
    if (color != null) {
      color.dispose();
      color = null;
    }
    color = new Color(demoShell.getDisplay(), result);
    colorLabel.setBackground(color);
  }

  private void chooseDirectory() {
    // Open DirectoryDialog
    DirectoryDialog dialog = new DirectoryDialog(demoShell);
    String result = dialog.open();
    if (result == null) {
      return;
    }
    directoryText.setText(result);
  }

  private void chooseFile() {
    // Open FileDialog
    FileDialog dialog = new FileDialog(demoShell);
    String result = dialog.open();
    if (result == null) {
      return;
    }
    fileText.setText(result);
  }

  private void chooseFont() {
    // Open FontDialog
    FontDialog dialog = new FontDialog(demoShell);
    FontData result = dialog.open();
    if (result == null) {
      return;
    }
    // Only the font's name is shown, not its height or style.
    fontText.setText(result.getName());
  }

  private void chooseText() {
    // Open QueryDialog
    QueryDialog dialog = new QueryDialog(demoShell);
    dialog.setPromptText("Enter Text:", "Text");
    String result = dialog.open();
    if (result == null) {
      return;
    }
    queryText.setText(result);
  }

  /**
   * All four sides attach to percentages of the composite: y to y + 20 vertically and 0 to 70
   * horizontally. For y = 40 the label spans 40 to 60 percent of the height.
   */
  private FormData createLayoutDataForText(int y) {
    FormData formData = new FormData();
    formData.top = new FormAttachment(y);
    formData.left = new FormAttachment(0);
    formData.right = new FormAttachment(70);
    formData.bottom = new FormAttachment(y + 20);
    return formData;
  }

  /**
   * Uses the same band as the text label for the same y, to the right of the 70 percent line, with
   * every side inset 3 pixels by the attachment offsets. For y = 20 the button runs from 20
   * percent plus 3 pixels to 40 percent minus 3, and from 70 percent plus 3 pixels to the right
   * edge minus 3.
   */
  private FormData createLayoutDataForButton(int y) {
    FormData formData = new FormData();
    formData.top = new FormAttachment(y, 3);
    formData.left = new FormAttachment(70, 3);
    formData.right = new FormAttachment(100, -3);
    formData.bottom = new FormAttachment(y + 20, -3);
    return formData;
  }

}
