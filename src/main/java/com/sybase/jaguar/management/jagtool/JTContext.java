/*
 * A plain holder: each setter stores its value unchecked, null included, and each getter returns
 * it as it is; nothing here connects or validates.
 */
package com.sybase.jaguar.management.jagtool;

/**
 * What jagtool's options set for the commands: the server's host and port, the user and password.
 * The commands file, a resource on the class path, is named by the system property
 * jagtool.commands (default com/sybase/jaguar/management/jagtool/commands.properties).
 */
public class JTContext {

    public static final String COMMANDS_PROP = "jagtool.commands";

    /**
     * Read once, when the context is built, so changing the system property later affects only
     * contexts made afterwards.
     */
    private String _commandFile = System.getProperty(COMMANDS_PROP, "com/sybase/jaguar/management/jagtool/commands.properties");
    private String _hostName = "localhost";
    /**
     * Kept as text, as given, with no check that it is a number.
     */
    private String _port = "9000";
    /**
     * User and password start empty, not null.
     */
    private String _userName = "";
    private String _password = "";

    public String getCommandFile() {
        return _commandFile;
    }

    public String getHostName() {
        return _hostName;
    }

    public void setHostName(String hostName) {
        _hostName = hostName;
    }

    public String getPort() {
        return _port;
    }

    public void setPort(String port) {
        _port = port;
    }

    public String getUserName() {
        return _userName;
    }

    public void setUserName(String userName) {
        _userName = userName;
    }

    public String getPassword() {
        return _password;
    }

    public void setPassword(String password) {
        _password = password;
    }
}
