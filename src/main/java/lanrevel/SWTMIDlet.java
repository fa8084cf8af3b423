package lanrevel;

import javax.microedition.midlet.MIDlet;

/**
 * MIDlet whose UI runs on eSWT's UI thread: startApp hands runMain to that thread.
 */
public abstract class SWTMIDlet extends MIDlet {
    protected void startApp() {
        UIThreadSupportWrapper.startInUIThread(new Runnable() {
            public void run() {
                runMain();
            }
        });
    }

    /**
     * Builds the UI and runs its event loop on the UI thread.
     */
    protected abstract void runMain();

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
