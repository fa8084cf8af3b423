/*
 * Stand-in for the phone's eSWT runtime: UIThreadSupport of eSWT's MIDP support.
 */
package org.eclipse.ercp.swt.midp;

public class UIThreadSupport {
	/**
	 * Runs r on a new thread, which becomes the UI thread.
	 */
	public static void startInUIThread(Runnable r)
	{
		new Thread(r, "eSWT UI thread").start();
	}
}
