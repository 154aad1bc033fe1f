/*
 * JNDI factory that hands the environment to NamingContext.connect, which reads the provider URL
 * and returns the root context.
 */
package com.sybase.ejb;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;

/**
 * The initial-context factory of the provider (Context.INITIAL_CONTEXT_FACTORY): a NamingContext
 * on the name service at the environment's Context.PROVIDER_URL.
 */
public class InitialContextFactory implements javax.naming.spi.InitialContextFactory
{
    public Context getInitialContext(Hashtable environment) throws NamingException
    {
        // Without a provider URL the returned context serves java: names only.
        return NamingContext.connect(environment);
    }
}
