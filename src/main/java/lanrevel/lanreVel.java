/*
 * MIDlet whose runMain builds the main menu and runs its event loop.
 */
package lanrevel;

public class lanreVel extends SWTMIDlet {
	private MainMenuScreen mainMenuScreen;
    
    protected void runMain() {
    	mainMenuScreen=new MainMenuScreen(this);
    	mainMenuScreen.run();
    }
}
