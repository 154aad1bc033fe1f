/*
 * Looks up management texts in a properties bundle that is loaded once, and falls back to the
 * caller's default text.
 */
package com.sybase.jaguar.management.common;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** The texts shared by the management windows, from the bundle CommonResources.properties beside this class. */
public class CommonResources {

	private static ResourceBundle bundle;

	/** Returns the text of the key, or defaultText when the bundle or the key is missing. */
	public static synchronized String getString(String key, String defaultText) {
		try {
			// Loaded on first use under the class lock, and the Control accepts .properties files
			// only. If loading fails, bundle stays null and the next call tries again.
			if (bundle == null)
				bundle = ResourceBundle.getBundle(CommonResources.class.getName(),
					ResourceBundle.Control.getControl(ResourceBundle.Control.FORMAT_PROPERTIES));
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return defaultText;
		}
	}
}
