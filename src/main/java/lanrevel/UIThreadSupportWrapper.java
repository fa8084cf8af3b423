/*
 * Forwards a Runnable to eSWT's UIThreadSupport so it starts in the UI thread.
 */
package lanrevel;

import org.eclipse.ercp.swt.midp.UIThreadSupport;

public class UIThreadSupportWrapper {
	public static void startInUIThread(Runnable r)
	{
		UIThreadSupport.startInUIThread(r);
	}
}
