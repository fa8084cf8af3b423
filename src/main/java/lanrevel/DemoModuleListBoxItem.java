/*
 * Wraps a demo module as a list box row, passing its description and title as the row's two texts
 * with no icons, and forwards demo launches to that module.
 */
package lanrevel;

import lanrevel.modules.DemoModule;

import org.eclipse.ercp.swt.mobile.ListBoxItem;
import org.eclipse.swt.widgets.Shell;

public class DemoModuleListBoxItem extends ListBoxItem {
    private DemoModule module;
    public DemoModuleListBoxItem(DemoModule module)
    {
        super(module.getDescription(),null,module.getTitle(),null);
        
        this.module=module;
    }

    public void runDemo(Shell parent)
    {
        this.module.runDemo(parent);
    }
}
