package jcs.xml.resultset;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

import jcs.util.ExecSql;
import jcs.util.StringUtil;

/**
 * SQL to result-set XML: runs a query and writes its column metadata and rows in the form that
 * ResultSetXml.DTD describes, with a DOCTYPE naming resultset.dtd.
 */
public class RX {
    private RX() {} // prevent instantiation
    private static final String LINE_FEED  = "\n";
    /** ColumnMetaData attributes, in DTD order; an "is" attribute holds true or false. */
    private static final String[] ATTRS = {
        "getCatalogName", "getColumnDisplaySize", "getColumnLabel", "getColumnName",
        "getColumnType", "getColumnTypeName", "getPrecision", "getScale", "getSchemaName",
        "getTablename", "isAutoIncrement", "isCaseSensitive", "isCurrency",
        "isDefinitelyWritable", "isNullable", "isReadOnly", "isSearchable", "isSigned",
        "isWritable" };

    /**
     * Runs query on server and returns its result as XML text. A JDBC null becomes a Column
     * with null="true" and no text. A user goes with its password into the URL's properties.
     */
    public static String sql2Xml(String query, String server, String user, String password)
                         throws Exception {
        if (!StringUtil.isNothing(user))
            server = server + (server.indexOf('?') == -1 ? "?" : "&") + "user=" + user
                     + "&password=" + (password == null ? "" : password);
        ResultSet rs = ExecSql.query(query, server);
        ResultSetMetaData md = rs.getMetaData();
        int count = md.getColumnCount();
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\"?>").append(LINE_FEED)
          .append("<!DOCTYPE ResultSet SYSTEM \"").append(ResultSetXml.DTD_NAME).append("\">")
          .append(LINE_FEED).append("<ResultSet>").append(LINE_FEED)
          .append("   <ResultSetMetaData getColumnCount=\"").append(count).append("\">");
        for (int j = 1; j <= count; j++) {
            sb.append(LINE_FEED).append("      <ColumnMetaData");
            for (int a = 0; a < ATTRS.length; a++) {
                String value = metaData(md, j, a);
                if (value != null)
                    sb.append(LINE_FEED).append("         ").append(ATTRS[a]).append("=\"")
                      .append(StringUtil.entityize(value)).append("\"");
            }
            sb.append("/>");
        }
        sb.append(LINE_FEED).append("   </ResultSetMetaData>")
          .append(LINE_FEED).append("   <ResultSetData>");
        while (rs.next()) {
            sb.append(LINE_FEED).append("      <Row>");
            for (int j = 1; j <= count; j++) {
                String value = rs.getString(j);
                String name = StringUtil.entityize(md.getColumnName(j));
                sb.append(LINE_FEED).append("         <Column name=\"").append(name).append("\"");
                if (value == null || rs.wasNull())
                    sb.append(" null=\"true\"/>");
                else
                    sb.append(">").append(StringUtil.entityize(value)).append("</Column>");
            }
            sb.append(LINE_FEED).append("      </Row>");
        }
        sb.append(LINE_FEED).append("   </ResultSetData>")
          .append(LINE_FEED).append("</ResultSet>").append(LINE_FEED);
        ExecSql.closeAll(rs);
        return sb.toString();
    }

    /** Attribute number a of column j, or null where the driver gives none. */
    private static String metaData(ResultSetMetaData md, int j, int a) {
        try {
            switch (a) {
            case 0:  return md.getCatalogName(j);
            case 1:  return String.valueOf(md.getColumnDisplaySize(j));
            case 2:  return md.getColumnLabel(j);
            case 3:  return md.getColumnName(j);
            case 4:  return String.valueOf(md.getColumnType(j));
            case 5:  return md.getColumnTypeName(j);
            case 6:  return String.valueOf(md.getPrecision(j));
            case 7:  return String.valueOf(md.getScale(j));
            case 8:  return md.getSchemaName(j);
            case 9:  return md.getTableName(j);
            case 10: return String.valueOf(md.isAutoIncrement(j));
            case 11: return String.valueOf(md.isCaseSensitive(j));
            case 12: return String.valueOf(md.isCurrency(j));
            case 13: return String.valueOf(md.isDefinitelyWritable(j));
            case 14: return String.valueOf(md.isNullable(j) != ResultSetMetaData.columnNoNulls);
            case 15: return String.valueOf(md.isReadOnly(j));
            case 16: return String.valueOf(md.isSearchable(j));
            case 17: return String.valueOf(md.isSigned(j));
            default: return String.valueOf(md.isWritable(j));
            }
        } catch (Exception e) {
            // getColumnType is required: an answer of 1111 (java.sql.Types.OTHER) keeps it
            return a == 4 ? "1111" : null;
        }
    }
}
