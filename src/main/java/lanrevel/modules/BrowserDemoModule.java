/*
 * Shows a full-window browser with Close, Back, Forward and Go To Web Page commands. runDemo
 * builds the shell, registers this object as the listener for every command, opens the shell and
 * loads a start page. widgetSelected then routes each command by comparing the event's widget to
 * the stored command fields. Go To Web Page prompts with a query dialog prefilled with the current
 * URL and adds a scheme when needed before loading it. The fields are reassigned on every runDemo
 * call, so one instance serves one open demo at a time.
 */
package lanrevel.modules;

import org.eclipse.ercp.swt.mobile.Command;
import org.eclipse.ercp.swt.mobile.QueryDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class BrowserDemoModule implements DemoModule, SelectionListener {
    private Shell demoShell;
    private Composite demoComposite;
    
    private Command closeCommand;
    private Command backCommand;
    private Command forwardCommand;
    private Command goToWebPageCommand;
    
    private Browser browser;
    
    public String getTitle() {
        return "Browser";
    }

    public String getDescription()
    {
        return "Demonstrates the Browser component";
    }

    public void runDemo(Shell parent) {
        demoShell=new Shell(SWT.MAX);
        demoShell.setText("Browser");
        demoShell.setLayout(new FillLayout(SWT.VERTICAL));
        
        demoComposite=new Composite(demoShell,SWT.NONE);
        demoComposite.setLayout(new FillLayout(SWT.VERTICAL));
        
        demoShell.layout();
        
        closeCommand=new Command(demoShell,7,SWT.NONE);
        closeCommand.setText("Close");
        closeCommand.addSelectionListener(this);
        
        backCommand=new Command(demoShell,6,SWT.NONE);
        backCommand.setText("Back");
        backCommand.addSelectionListener(this);
        
        forwardCommand=new Command(demoShell,3,SWT.NONE);
        forwardCommand.setText("Forward");
        forwardCommand.addSelectionListener(this);
        
        goToWebPageCommand=new Command(demoShell,3,SWT.NONE);
        goToWebPageCommand.setText("Go To Web Page");
        goToWebPageCommand.addSelectionListener(this);
        
        browser=new Browser(demoComposite,SWT.NONE);
        
        demoComposite.layout();
        
        demoShell.open();
        demoShell.setActive();
        
        browser.setUrl("http://mobile.example");
    }

    public void widgetSelected(SelectionEvent e) {
        if (e.widget.equals(closeCommand))
        {
            close();
        }
        else if (e.widget.equals(backCommand))
        {
            // Back and Forward do nothing when the browser has no history in that direction.
            if (browser.isBackEnabled())
				browser.back();
        }
        else if (e.widget.equals(forwardCommand))
        {
            if (browser.isForwardEnabled())
				browser.forward();
        }
        else if (e.widget.equals(goToWebPageCommand))
        {
            String url=getUrl();
            // A null URL, from a cancelled prompt, leaves the current page loaded.
            if (url!=null)
                browser.setUrl(url);
        }
    }

    public void widgetDefaultSelected(SelectionEvent e) {
        // do nothing
    }
    
    private void close()
    {
        // Stops any page load before the shell, and the browser inside it, are disposed.
        browser.stop();
        demoShell.dispose();
        demoShell=null;
    }
    
    private String getUrl()
    {
        QueryDialog dlg=new QueryDialog(demoShell);
        dlg.setPromptText("Enter URL:",browser.getUrl());
        String url=dlg.open();
        if (url!=null && !url.startsWith("http://") && !url.startsWith("https://"))
            url="http://"+url;
        return url;
    }
}
