package lanrevel.modules;

import org.eclipse.swt.widgets.Shell;

/**
 * Definition for an demo module.
 * 
 */
public interface DemoModule {
  /**
   * Method will retrieve the title for the module.
   * 
   * @return title text
   */
  public String getTitle();
  
  /**
   * Method will retrieve the description of the demo module.
   * 
   * @return description text
   */
  public String getDescription();
  
  /**
   * Method will run the demo of the module.
   * 
   * @param parent shell for the module to show UI
   */
  public void runDemo(Shell parent);
}
