/*
 * Pairs a row count with a Column array; the constructor stores both arguments as given, without
 * checks.
 */
package RenteFen;

/**
 * IDL:RenteFen/ResultSet:1.0
 */
public final class ResultSet
	implements org.omg.CORBA.portable.IDLEntity
{
	public int rows;
	public Column[] columns;
	
	public ResultSet() {
	}

	public ResultSet( int rows, Column [] columns) {
		this.rows = rows;
		this.columns = columns;
	}
}
