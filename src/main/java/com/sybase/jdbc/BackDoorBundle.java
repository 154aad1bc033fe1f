/*
 * Supplies fixed key values through the SybKey accessors while also acting as a driver.
 * Constructing one removes every SybDriver currently registered with DriverManager and registers
 * the new instance in their place. k1 returns the byte array passed to the constructor, and k2 to
 * k5 return the constants below.
 */
package com.sybase.jdbc;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;

public class BackDoorBundle extends SybDriver implements SybKey {
    private byte KEY[];
    private static final String LICENCEE = "Back Door Test";
    private static final String VERSION = "jConnect (TM) for JDBC(TM)/4.5" +
	"(Build 3094)/";
    private static final String NAG = "Some nifty nag message, eh?";
    /**
     * k3 returns this null value.
     */
    private static final Date EXPIRES = null;

    public BackDoorBundle(byte[]key) throws SQLException {
	KEY = key;

        // Deregister any SybDriver already registered before registering
        // this one in its place.

        Enumeration drivers = DriverManager.getDrivers();

        if(drivers != null) {
            // Exceptions during deregistration are swallowed, so the registration below still runs
            // even if a driver could not be removed.
            try {
                while (drivers.hasMoreElements()) {
                    Driver d = (Driver)drivers.nextElement();

                    if(d instanceof SybDriver) {
                        DriverManager.deregisterDriver(d);
                    }
                }
            }
            catch(Exception e) {}
        }

        try {
            // A registration failure is ignored too, leaving the instance usable through its
            // accessors even if it is not registered.
            DriverManager.registerDriver(this);
        }
        catch(Exception e) {}
    }

    public byte[] k1() {
	return KEY;
    }

    public String k2() {
	return LICENCEE;
    }

    public Date k3() {
	return EXPIRES;
    }

    public String k4() {
	return VERSION;
    }

    public String k5() {
	return NAG;
    }
}
