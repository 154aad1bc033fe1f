/*
 * Fills the database with customers, items and one stored order before the tests run. The order is
 * then read back through DoOrder's sql2order action and through the OrderXml constructor that
 * takes a date, a customer id and a server. createOrderTable runs twice to show that it tolerates
 * an existing table.
 */
package jcs.xml.order;

import static org.junit.Assert.assertEquals;

import java.io.File;

import jcs.util.ExecSql;
import jcs.util.FileUtil;
import jcs.util.StandInDatabase;

import org.junit.BeforeClass;
import org.junit.Test;

public class OrderDbTest extends StandInDatabase {

    /** customers and items by plain SQL; orders by createOrderTable (twice) and order2Sql. */
    @BeforeClass
    public static void database() throws Exception {
        ExecSql.statement("create table customers (customer_id varchar(5), customer_name varchar(40))", SERVER);
        ExecSql.statement("create table items (item_id varchar(5), item_name varchar(40), unit smallint)", SERVER);
        ExecSql.statement("insert into customers values ('123', 'Acme')", SERVER);
        ExecSql.statement("insert into items values ('987', 'Widget', 1)", SERVER);
        ExecSql.statement("insert into items values ('654', 'Gadget', 12)", SERVER);
        OrderXml.createOrderTable("orders", SERVER);
        OrderXml.createOrderTable("orders", SERVER);
        // Stores the sample order's lines under its date and customer id.
        new OrderXml(DoOrderTest.ORDER).order2Sql("orders", SERVER);
    }

    /** DoOrder sql2order builds the order that order2Sql stored. */
    @Test
    public void sql2order() throws Exception {
        String out = new File(dir.getRoot(), "order.xml").getPath();
        DoOrder.main(new String[] {"-A", "sql2order", "-DATE", "1999-07-04", "-CID", "123",
                                   "-S", SERVER, "-O", out});
        OrderXml xml = new OrderXml(FileUtil.file2String(out));
        assertEquals("Acme", xml.getOrderElement("CustomerName"));
        // The Widget line had no unit attribute, so its unit reads empty, while Gadget's 12 comes
        // back.
        assertEquals("987 Widget 5 ", DoOrderTest.item(xml, 0));
        assertEquals("654 Gadget 3 12", DoOrderTest.item(xml, 1));
    }

    /** No order lines: the name stays *** and there are no items; a unit of 1 is stored as 1. */
    @Test
    public void emptyOrderAndDefaultUnit() throws Exception {
        // No order lines exist for this date and customer, so the name stays *** and there are no
        // items.
        OrderXml none = new OrderXml("2001-01-01", "123", SERVER);
        assertEquals("***", none.getOrderElement("CustomerName"));
        assertEquals("", none.getItemElement(0, "ItemId"));
        // The Widget line, stored without a unit, reads back as 1.
        assertEquals(1, ExecSql.querySingleInt("select unit from orders where item_id = '987'", SERVER));
    }
}
