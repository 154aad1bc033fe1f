package com.sybase.ejb;

import com.sybase.ejb.CosNaming.BindingIteratorHolder;
import com.sybase.ejb.CosNaming.BindingListHolder;

import java.util.NoSuchElementException;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

import org.omg.CosNaming.Binding;

/**********************************************************************
A NamingEnumeration implementation for the name service.
*/
public class nameServiceBindingEnumeration implements NamingEnumeration {
    private NamingContext _context;
    private com.sybase.ejb.CosNaming.NamingContext _nc;
    private BindingListHolder _blh;
    private BindingIteratorHolder _bih;
    private int _howMany;
    private int _counter;
    /**
     * This is static and not final, so changing it affects only enumerations constructed
     * afterwards.
     */
    static int MAX_BINDINGS = 9999;

    nameServiceBindingEnumeration(NamingContext context) {
	_context = context;
	_nc = _context.getNamingContext();
	_blh = new BindingListHolder();
	_bih = new BindingIteratorHolder();

	// fetch at most MAX_BINDINGS entries in a single list call
	_nc.list(MAX_BINDINGS, _blh, _bih);
	_howMany = _blh.value.length;
	_counter = 0;
    }

    public Object next() throws NamingException {
	if (_counter >= _howMany) {
	    throw new NoSuchElementException();
	}

	Binding b = _blh.value[_counter];
	_counter = _counter + 1;
	// The caller gets the binding's name converted to a string, not the Binding object.
	return JEJBUtils.NameComponentToString(b.binding_name);
    }

    public boolean hasMore() throws NamingException {
	if (_counter >= _howMany) {
	    return false;
	} else {
	    return true;
	}
    }

    // drops the name service's iterator of the bindings past MAX_BINDINGS
    public void close() {
	if (_bih.value != null) {
	    _bih.value.destroy();
	}
    }

    // supplied for convenience
    public boolean hasMoreElements() {
	try {
	    return hasMore();
	} catch (Exception ex) {
	    // Any failure is reported as "no more elements" rather than propagated to the caller.
	    return false;
	}
    }

    // Enumeration variant of next(); failures are printed and yield null
    public Object nextElement() {
	try {
	    return next();
	}
	catch (Exception ex) {
	    ex.printStackTrace();
	    return null;
	}
    }
}
