package com.sybase.jaguar.jcm;

import com.sybase.jdbc.SybDriver;
import com.sybase.jdbc.SybKey;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;

public class JagKey extends SybDriver implements SybKey {

	// Encoded jConnect key
	private byte[] KEY = null;

	// Private static variables that define Licencee and other information
	private static final String LICENCEE = "Jaguar";
	private static final String VERSION =
		"jConnect (TM) for JDBC(TM)/2.1/"
			+ "For Use Only With Jaguar/EBF7502/JDK11/"
			+ "Thu Aug 14  0:21:41 1997\n(Unlicenced)";
	/**
	 * k5 and k3 return these as null.
	 */
	private static final String NAG = null;
	private static final Date EXPIRES = null;

	/**
	 * Create a Java Driver for jConnect with the given key
	 */
	public JagKey(byte[] key) throws SQLException {
		KEY = key;

		// Deregister existing jConnect drivers
		Enumeration drivers = DriverManager.getDrivers();
		// Removes every SybDriver already registered with DriverManager, so only this instance
		// serves jConnect connections afterwards. Any failure while doing so is ignored.
		if (drivers != null)
			try {
				while (drivers.hasMoreElements()) {
					Driver driver = (Driver) drivers.nextElement();
					if (driver instanceof SybDriver) {
						DriverManager.deregisterDriver(driver);
					}
				}
			} catch (Exception sqle) {
			}

		// set the key
		setKey(this);

		// Register the JDBC driver
		try {
			// Registration errors are swallowed, so this constructor never reports them to the
			// caller.
			DriverManager.registerDriver(this);
		} catch (Exception sqle) {
		}
	}

	/**
	 * Returns encoded jConnect key
	 */
	public byte[] k1() {
		return KEY;
	}

	/**
	 * Returns the licencee information
	 */
	public String k2() {
		return LICENCEE;
	}

	/**
	 * Returns the date that the key expires
	 */
	public Date k3() {
		return EXPIRES;
	}

	/**
	 * Returns the version string
	 */
	public String k4() {
		return VERSION;
	}

	/**
	 * Returns the nag string
	 */
	public String k5() {
		return NAG;
	}
}
