/*
 * Command-line entry point that loads a rectangular result set, either from a ResultSetXml file or
 * by running a SQL query on a named server, and writes its cells to a text file. Arguments are
 * parsed and validated, one of the two ResultSetVector sources is chosen, and the rows are
 * flattened into lines; errors are printed rather than thrown.
 */
package jcs.xml.resultset;

import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.Vector;

import jcs.util.FileUtil;
import jcs.util.StringUtil;

/**
 * This is the command line driver routine for the class 
 *          ResultSetVector         and        ResultSetXml.  
 * @see  jcs.xml.resultset.ResultSetXml
 * @see  jcs.xml.resultset.ResultSetVector
 */
public class Do2Vector implements Serializable  {
   private Do2Vector() {} // prevent instantiation 
   public static void main(String[] args)  {
        try	{
            String[] sKeyword = {   "-I",   "-O",   "-Q",   "-S" };
            // defaults, replaced in place by the parsed argument values
            String[] sValue   = {     "",     "",     "",     "" };
            // The two arrays are parallel: the value after -I lands in slot 0, -O in 1, -Q in 2
            // and -S in 3.
            StringUtil.doCommandArgs(args,sKeyword,sValue);
            String inFileName  = sValue[0];
            String outFileName = sValue[1];
            String sysId       = sValue[2];   
            String serverName  = sValue[3];
            String sysIdLc = "";     
            ResultSetVector result = null;

            // Usage is printed when the output name is missing, when neither a file nor a query is
            // given, or when a query has no server, so -Q alone fails the third test.
            if ((outFileName.equals("")) 
                || (   inFileName.equals("") && sysId.equals("") )
                || ( !sysId.equals("") && serverName.equals("") ))      
            {
                System.out.println("\nUsage:" +
                     "  java Do2Vector  -I input-file-name  -O output-file-name  \n"
                     + "or java Do2Vector  -Q sql-query -S server-name -O output-file-name  \n");
            } else {         
                // A query wins: when both -I and -Q are given, the input file is ignored.
                if (sysId.equals("")) {
                    String source = FileUtil.file2String(inFileName);
                    ResultSetXml in = new ResultSetXml(source);
                    result = in.toResultSetVector();
                } else {       
                    result = new ResultSetVector(sysId,serverName);
                }

                String jDaTo = "";
                String jDaRo = "";
                int nrow = result == null ? 0 : result.content().size(); 
          
                // Each value is prefixed by a space and each row by a newline, so rows [a,b] and
                // [c,d] give "\n a b\n c d"; a null cell is written as the text null by string
                // concatenation.
                for (int i = 0; i < nrow; i++ ) {
                    Vector row = (Vector) result.content().elementAt(i);
                    for (int j = 0; j < row.size(); j++) {
                        jDaRo = jDaRo + " " + (String) row.elementAt(j);
                    }
                    jDaTo = jDaTo + "\n" + jDaRo;
                    jDaRo = "";
                }
                FileUtil.string2File(outFileName,jDaTo);
                return;
            }
        // IllegalArgumentException                    
        }   catch (IllegalArgumentException iae2) {
            System.out.println("\nInvalid arguments: "  + iae2.getMessage() + "\n"
                + "Usage:  java Do2Vector -I file-name -O file-name " 
                + "[-T table-name] [-X column-prefix]"  + "\n");
           
        // FileNotFoundException
        }   catch (FileNotFoundException fnfe) {
            // Only missing-file errors go to standard error; the other messages go to standard
            // output.
            System.err.println("\n Error: File not found (" + fnfe.getMessage() + ")\n");
        }
        // Any other Exceptions
        catch (Exception ionio2)     {
            System.out.println("Exception: \n" + StringUtil.stackTrace2String(ionio2));
        }
    }
}
