package com.sybase.ribo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads standard input on its own thread so the rest of Ribo keeps running while it waits.
 */
public class WaitForQuitKey extends Thread {

    private String _quitKey;

    /**
     * Initializes the WaitForQuitKey object.
     *
     * @param quitKey The key to listen for to stop Ribo.
     */
    public WaitForQuitKey(String quitKey) {
	_quitKey = quitKey;
    }

    /**
     * This is a thread that listens for a keystroke on Standard Input and shuts down Ribo.
     */
    public void run() {
	String response = null;
	BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
	// A whole line equal to the quit key, ignoring case, or the end of standard input ends the
	// loop. Surrounding spaces keep it waiting.
	do  {
	    try {
		response = in.readLine();
	    } catch (IOException e) {
		// Standard input could not be read, so stop Ribo.
		RiboMgr.getInstance().shutdown();
		return;
	    }
	} while (response != null && response.equalsIgnoreCase(_quitKey) == false);
	RiboMgr.getInstance().shutdown();
    }
}
