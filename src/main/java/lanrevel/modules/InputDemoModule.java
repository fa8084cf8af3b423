/*
 * Builds a full-screen form of four captioned input fields inside a vertically scrolling area, and
 * closes it with a Back command. runDemo creates the shell, the scrolled content, the command and
 * the fields in one pass and keeps them in fields. widgetSelected reacts only to Back, which
 * disposes the shell through back(). No code in this class reads the entered values, so the form
 * is for display and editing only.
 */
package lanrevel.modules;

import org.eclipse.ercp.swt.mobile.CaptionedControl;
import org.eclipse.ercp.swt.mobile.Command;
import org.eclipse.ercp.swt.mobile.ConstrainedText;
import org.eclipse.ercp.swt.mobile.DateEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Acts as its own selection listener, so the Back command's events arrive at widgetSelected.
 */
public class InputDemoModule implements DemoModule, SelectionListener
{
    private Shell demoShell;
    private ScrolledComposite scrolledComposite;
    private Composite demoComposite;
    private Command backCommand;
    private Text nameBox;
    private DateEditor dateBox;
    private ConstrainedText productCodeBox;
    private Text descriptionBox;

    /**
     * Method getTitle.
     * @return String
     * @see lanrevel.modules.DemoModule#getTitle()
     */
    public String getTitle()
    {
        return "Inputs";
    }

    /**
     * Method getDescription.
     * @return String
     * @see lanrevel.modules.DemoModule#getDescription()
     */
    public String getDescription()
    {
        return "Text, DateEditor and ConstrainedText";
    }

    /**
     * Method runDemo.
     * @param parent
     * @see lanrevel.modules.DemoModule#runDemo(Shell)
     */
    public void runDemo(final Shell parent)
    {
        // The shell is built without the parent argument, so it is a top-level window rather than
        // a child of parent.
        demoShell = new Shell(SWT.MAX);
        demoShell.setText("Input Demo");
        demoShell.setLayout(new FillLayout(SWT.VERTICAL));
        // Because the form sits inside a ScrolledComposite, content taller than the shell can be
        // scrolled vertically.
        scrolledComposite = new ScrolledComposite(demoShell, SWT.V_SCROLL);
        demoComposite = new Composite(scrolledComposite, SWT.NONE);
        demoComposite.setLayout(new FormLayout());
        scrolledComposite.setContent(demoComposite);
        // The Back command is created on demoShell, so disposing that shell in back() disposes the
        // command with it.
        backCommand = new Command(demoShell, 7, 0);
        backCommand.setText("Back");
        backCommand.addSelectionListener(this);
        CaptionedControl cControl = new CaptionedControl(demoComposite, SWT.NONE);
        cControl.setText("Product Name");
        nameBox = new Text(cControl, SWT.SINGLE);
        // Each caption row takes a percentage band of the composite's height: name 0–20, date
        // 20–40, product code 40–60, description 60–100. Each row is also inset 2 pixels from the
        // left and right edges. For example, if the content is 300 pixels high, the description
        // runs from y = 180 to y = 300.
        FormData fData = new FormData();
        fData.top = new FormAttachment(0);
        fData.bottom = new FormAttachment(20);
        fData.left = new FormAttachment(0, 2);
        fData.right = new FormAttachment(100, -2);
        cControl.setLayoutData(fData);
        cControl = new CaptionedControl(demoComposite, SWT.NONE);
        cControl.setText("Date of Manufacture");
        dateBox = new DateEditor(cControl, SWT.NONE, 3);
        fData = new FormData();
        fData.top = new FormAttachment(20);
        fData.bottom = new FormAttachment(40);
        fData.left = new FormAttachment(0, 2);
        fData.right = new FormAttachment(100, -2);
        cControl.setLayoutData(fData);
        cControl = new CaptionedControl(demoComposite, SWT.NONE);
        cControl.setText("Product Code");
        productCodeBox = new ConstrainedText(cControl, SWT.NONE, 1);
        fData = new FormData();
        fData.top = new FormAttachment(40);
        fData.bottom = new FormAttachment(60);
        fData.left = new FormAttachment(0, 2);
        fData.right = new FormAttachment(100, -2);
        cControl.setLayoutData(fData);
        cControl = new CaptionedControl(demoComposite, SWT.NONE);
        cControl.setText("Description");
        // MULTI with WRAP lets the description span several wrapped lines, which is why it gets
        // the largest band.
        descriptionBox = new Text(cControl, SWT.MULTI | SWT.WRAP);
        fData = new FormData();
        fData.top = new FormAttachment(60);
        fData.bottom = new FormAttachment(100);
        fData.left = new FormAttachment(0, 2);
        fData.right = new FormAttachment(100, -2);
        cControl.setLayoutData(fData);
        // The scrolled composite shows its content at the content's own size, so that size is set
        // from the preferred size first, with no width or height hint. Only then are the rows laid
        // out.
        demoComposite.setSize(demoComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
        demoComposite.layout();
        demoShell.open();
        demoShell.setActive();
        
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
     * Method widgetSelected.
     * @param e
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e)
    {
        // All other selections are ignored.
        if (e.widget.equals(backCommand))
        {
            back();
        }
    }

    /**
     * Restores the demo shell to "not running" state.
     */
    private void back()
    {
        demoShell.dispose();
        // Clearing the field marks the demo as not running. A later runDemo builds a new shell and
        // new widgets.
        demoShell = null;
    }
}
