/*
 * Pure interface; digits and scale are shorts, so callers cannot pass values outside that range.
 */
package org.omg.CORBA;

/**
 * Operations of a fixed-point type in the interface repository: the IDLType ones plus its digits
 * and scale attributes, each a getter and a same-named setter.
 */
public interface FixedDefOperations extends IDLTypeOperations
{
    short digits();

    void digits(short digits);

    short scale();

    void scale(short scale);
}
