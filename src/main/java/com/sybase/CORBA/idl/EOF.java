/*
 * Declares EOF as an Error subtype with no added state.
 */
package com.sybase.CORBA.idl;

class EOF extends Error
{
}
