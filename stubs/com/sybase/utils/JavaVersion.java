/*
 * Stand-in for the Java version check of the vendor JDBC driver's utilities.
 */
package com.sybase.utils;

public class JavaVersion {

	private JavaVersion() {
	}

	/** True when the running Java is at or above version, e.g. "1.2.0" or "11". */
	public static boolean atOrAboveVersion(String version) {
		int[] running = parse(System.getProperty("java.version"));
		int[] wanted = parse(version);
		for (int i = 0; i < Math.max(running.length, wanted.length); i++) {
			int r = i < running.length ? running[i] : 0;
			int w = i < wanted.length ? wanted[i] : 0;
			if (r != w)
				return r > w;
		}
		return true;
	}

	/** "1.8.0_392" gives 8, 0, 392 and "17.0.9" gives 17, 0, 9: the old "1." prefix is dropped. */
	private static int[] parse(String version) {
		String v = version.startsWith("1.") ? version.substring(2) : version;
		String[] parts = v.split("[^0-9]+");
		int n = 0;
		int[] nums = new int[parts.length];
		for (int i = 0; i < parts.length; i++)
			if (parts[i].length() > 0)
				nums[n++] = Integer.parseInt(parts[i]);
		int[] out = new int[n];
		System.arraycopy(nums, 0, out, 0, n);
		return out;
	}
}
