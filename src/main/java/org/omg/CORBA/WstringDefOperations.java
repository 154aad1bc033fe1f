/*
 * Pure interface; the bound travels as an int in both the getter and the setter.
 */
package org.omg.CORBA;

/**
 * Operations of a wide string type in the interface repository: the IDLType ones plus its bound
 * attribute, a getter and a same-named setter.
 */
public interface WstringDefOperations extends IDLTypeOperations
{
    int bound();

    void bound(int bound);
}
