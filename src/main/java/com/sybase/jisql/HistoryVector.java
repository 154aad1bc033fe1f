package com.sybase.jisql;

import java.util.Vector;

/**
 * This is the class for the history buffer. This buffer contains all valid isql statements for this session.
 */

public class HistoryVector extends Vector {

    /**
     * Zero means no limit: addElement never drops entries while the size is 0.
     */
    private int     _histBufferSize = 50; // The maximum size of the
    // history buffer.
    private boolean _startDeleting  = false; // Used to determine when to
    // start deleting the buffer.

    HistoryVector() {

        setStartDeleting(false);

    }

    /**
     * Add a new element to the buffer. To keep the history buffer at the size you specify, delete the oldest element
     * from the buffer when the buffer is full.
     */
    
    public void addElement(Object toAdd) {

        // When the buffer is full, the oldest entry is dropped first so the size stays at the
        // limit.
        if ((size() == getHistBufferSize()) && (getHistBufferSize() != 0)) {
            removeElementAt(0);
            setStartDeleting(true);
        }

        if (getHistBufferSize() == 0) {
            setStartDeleting(false);
        }

        super.addElement(toAdd);

    }

    /**
     * Clear the history buffer and update the buttons of the current window.
     */

    protected void clearVector() {

        removeAllElements();
        // Tells the current window to update its buttons now that the history is empty.
        Jisql._jisqlInst.getCurrentWindow().checkButtons(0);
        setStartDeleting(false);

    }

    /**
     * Return the settings of the history buffer.
     */
    
    protected int getHistBufferSize() {

        return _histBufferSize;

    }

    /**
     * Return the settings of _startDeleting.
     */

    protected boolean getStartDeleting() {

        return _startDeleting;

    }

    /**
     * Set the history buffer.
     */
    
    protected void setHistBufferSize(int newValue) {

        int _oldValue = getHistBufferSize();

        // If the new value is not zero and is smaller
        // than the user's current settings then shrink
        // the buffer to the new size.
        if (((newValue < (_oldValue)) || (_oldValue == 0)) && (newValue != 0)) {

            setStartDeleting(true);

            // Coming from an unlimited buffer, trim it down to
            // the new size; otherwise drop the entries beyond
            // the new size.
            if (_oldValue == 0) {

                int _size = size();

                // Example: with 80 entries and a new size of 20, the 60 oldest are removed. With
                // 20 or fewer, nothing is removed.
                for (int j = 0; j < _size - newValue; j++) {
                    removeElementAt(0);
                }

            } else {

                // Example: with a limit of 50, 30 entries and a new size of 20, the 10 oldest are
                // removed. A negative count removes nothing.
                int moveOver = Math.min(size(), _oldValue) - newValue;

                for (int j = 0; j < moveOver; j++) {
                    removeElementAt(0);
                }

            }

        }

        if (newValue > _oldValue) {
            setStartDeleting(false);
        }

        _histBufferSize = newValue;

    }

    /**
     * Set _startDeleting.
     */
    
    protected void setStartDeleting(boolean v) {

        _startDeleting = v;

    }

}
