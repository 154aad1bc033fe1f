/*
 * Client-side proxy that forwards each FileViewer call to a remote object over CORBA through the
 * request machinery inherited from com.sybase.CORBA.ObjectRef. Every method follows one pattern:
 * open a request named after the operation, marshal its arguments in parameter order, invoke,
 * unmarshal the reply and close the request. A TRANSIENT failure restarts the whole call with a
 * fresh request, up to ten attempts in total, while a user exception from the server is turned
 * into CORBA UNKNOWN. No state is kept between calls apart from the object reference itself, so
 * any ordering between operations is up to the remote side.
 */
package com.sybase.jaguar.system;

class _st_FileViewer extends com.sybase.CORBA.ObjectRef implements com.sybase.jaguar.system.FileViewer {
    /**
     * Wraps an existing reference and tags it with the repository ID of the FileViewer IDL
     * interface, so the base class addresses requests to that interface.
     */
    _st_FileViewer(com.sybase.CORBA.ObjectRef __orig) {
        super("IDL:Jaguar/FileViewer:1.0", __orig);
    }

    public @Override int initialize(java.lang.String masterTxtFilePath) {
        // The counter numbers attempts starting at 1; the loop has no exit condition and is left
        // only by a return or a throw.
        for (int __counter = 1;;) {
            com.sybase.CORBA._Request __r = null;
            try {
                int __return = 0;
                // The operation name must match the remote interface's operation exactly; a new
                // request is built on every attempt because the previous one has already been
                // closed in finally.
                __r = this.__request("initialize");
                __r.getOutputStream().write_string(masterTxtFilePath);
                __r.invoke();
                // The reply is a 32-bit CORBA long, which maps directly onto a Java int.
                __return = __r.getInputStream().read_long();
                return __return;
            } catch (org.omg.CORBA.TRANSIENT __ex) {
                // Attempts 1 through 9 that fail with TRANSIENT increment the counter and loop
                // again; when attempt 10 fails the exception is rethrown, so the call is sent at
                // most ten times.
                if (__counter == 10) {
                    throw __ex;
                }
                ++__counter;
            } catch (com.sybase.CORBA.UserException __ex2) {
                // A server-side user exception is not passed through as itself and is not retried;
                // it becomes UNKNOWN keeping only its type.
                throw new org.omg.CORBA.UNKNOWN(__ex2.type);
            } finally {
                // This runs on success, retry and failure alike and releases each attempt's
                // request; the null check covers a failure inside __request before any request
                // exists.
                if (__r != null) {
                    __r.close();
                }
            }
        }
    }

    public @Override int[] logFileIds() {
        for (int __counter = 1;;) {
            com.sybase.CORBA._Request __r = null;
            try {
                int[] __return = null;
                __r = this.__request("logFileIds");
                __r.invoke();
                // The id sequence is decoded by LogFileIdHelper, whose layout must match what the
                // server writes for this reply.
                __return = LogFileIdHelper.read(__r.getInputStream());
                return __return;
            } catch (org.omg.CORBA.TRANSIENT __ex) {
                if (__counter == 10) {
                    throw __ex;
                }
                ++__counter;
            } catch (com.sybase.CORBA.UserException __ex2) {
                throw new org.omg.CORBA.UNKNOWN(__ex2.type);
            } finally {
                if (__r != null) {
                    __r.close();
                }
            }
        }
    }

    public @Override java.lang.String logName(int logFileId) {
        for (int __counter = 1;;) {
            com.sybase.CORBA._Request __r = null;
            try {
                java.lang.String __return = null;
                __r = this.__request("logName");
                __r.getOutputStream().write_long(logFileId);
                __r.invoke();
                __return = __r.getInputStream().read_string();
                return __return;
            } catch (org.omg.CORBA.TRANSIENT __ex) {
                if (__counter == 10) {
                    throw __ex;
                }
                ++__counter;
            } catch (com.sybase.CORBA.UserException __ex2) {
                throw new org.omg.CORBA.UNKNOWN(__ex2.type);
            } finally {
                if (__r != null) {
                    __r.close();
                }
            }
        }
    }

    public @Override int size(int logFileId) {
        for (int __counter = 1;;) {
            com.sybase.CORBA._Request __r = null;
            try {
                int __return = 0;
                __r = this.__request("size");
                __r.getOutputStream().write_long(logFileId);
                __r.invoke();
                __return = __r.getInputStream().read_long();
                return __return;
            } catch (org.omg.CORBA.TRANSIENT __ex) {
                if (__counter == 10) {
                    throw __ex;
                }
                ++__counter;
            } catch (com.sybase.CORBA.UserException __ex2) {
                throw new org.omg.CORBA.UNKNOWN(__ex2.type);
            } finally {
                if (__r != null) {
                    __r.close();
                }
            }
        }
    }

    public @Override int getPosition(int logFileId, int startToSearchPosition, int position) {
        for (int __counter = 1;;) {
            com.sybase.CORBA._Request __r = null;
            try {
                int __return = 0;
                __r = this.__request("getPosition");
                org.omg.CORBA.portable.OutputStream __out = __r.getOutputStream();
                // The three values are written in parameter order and the server reads them by
                // position, so reordering these writes would silently swap the arguments.
                __out.write_long(logFileId);
                __out.write_long(startToSearchPosition);
                __out.write_long(position);
                __r.invoke();
                __return = __r.getInputStream().read_long();
                return __return;
            } catch (org.omg.CORBA.TRANSIENT __ex) {
                if (__counter == 10) {
                    throw __ex;
                }
                ++__counter;
            } catch (com.sybase.CORBA.UserException __ex2) {
                throw new org.omg.CORBA.UNKNOWN(__ex2.type);
            } finally {
                if (__r != null) {
                    __r.close();
                }
            }
        }
    }

    public @Override int setPosition(int logFileId, int startPosition, int position) {
        for (int __counter = 1;;) {
            com.sybase.CORBA._Request __r = null;
            try {
                int __return = 0;
                __r = this.__request("setPosition");
                org.omg.CORBA.portable.OutputStream __out = __r.getOutputStream();
                __out.write_long(logFileId);
                __out.write_long(startPosition);
                __out.write_long(position);
                __r.invoke();
                __return = __r.getInputStream().read_long();
                return __return;
            } catch (org.omg.CORBA.TRANSIENT __ex) {
                if (__counter == 10) {
                    throw __ex;
                }
                ++__counter;
            } catch (com.sybase.CORBA.UserException __ex2) {
                throw new org.omg.CORBA.UNKNOWN(__ex2.type);
            } finally {
                if (__r != null) {
                    __r.close();
                }
            }
        }
    }

    public @Override java.lang.String text(int logFileId, int startPosition, int endPosition) {
        for (int __counter = 1;;) {
            com.sybase.CORBA._Request __r = null;
            try {
                java.lang.String __return = null;
                __r = this.__request("text");
                org.omg.CORBA.portable.OutputStream __out = __r.getOutputStream();
                // Same positional order as the other three-argument calls: log id, then the start
                // position, then the end position of the requested text range.
                __out.write_long(logFileId);
                __out.write_long(startPosition);
                __out.write_long(endPosition);
                __r.invoke();
                __return = __r.getInputStream().read_string();
                return __return;
            } catch (org.omg.CORBA.TRANSIENT __ex) {
                if (__counter == 10) {
                    throw __ex;
                }
                ++__counter;
            } catch (com.sybase.CORBA.UserException __ex2) {
                throw new org.omg.CORBA.UNKNOWN(__ex2.type);
            } finally {
                if (__r != null) {
                    __r.close();
                }
            }
        }
    }

    public @Override void destroy() {
        for (int __counter = 1;;) {
            com.sybase.CORBA._Request __r = null;
            try {
                __r = this.__request("destroy");
                __r.invoke();
                // There is no reply payload to read, so the method returns right after invoke and
                // finally still closes the request; a TRANSIENT failure can cause this operation
                // to be sent again.
                return;
            } catch (org.omg.CORBA.TRANSIENT __ex) {
                if (__counter == 10) {
                    throw __ex;
                }
                ++__counter;
            } catch (com.sybase.CORBA.UserException __ex2) {
                throw new org.omg.CORBA.UNKNOWN(__ex2.type);
            } finally {
                if (__r != null) {
                    __r.close();
                }
            }
        }
    }
}
