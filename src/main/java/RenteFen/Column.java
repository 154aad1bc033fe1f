/*
 * Plain data struct for one column: three integer attributes, a name and a label, the column's
 * values as a Data union and a boolean array, all public and unchecked. The no-argument
 * constructor leaves every reference null.
 */
package RenteFen;

final public class Column implements org.omg.CORBA.portable.IDLEntity
{
    public int flags;

    public int width;

    public int scale;

    public String name;

    public String label;

    public RenteFen.Data values;

    public boolean[] nulls;

    public Column() 
    {
    }

    public Column(int flags, int width, int scale, String name, String label, RenteFen.Data values, boolean[] nulls)
    {
        this.flags = flags;
        this.width = width;
        this.scale = scale;
        this.name = name;
        this.label = label;
        this.values = values;
        this.nulls = nulls;
    }
}
