/*
 * Command-line check of single-cell access on a ResultSetXml file: it reads one cell, overwrites
 * it with the -U value, reads it back, prints all three steps and saves the changed XML to the
 * output file. The cell is found by row index plus either a column index or, when -N is given, a
 * column name.
 */
package jcs.xml.resultset;

import jcs.util.FileUtil;
import jcs.util.StringUtil;

/**
 * This is the command line driver routine for the class <code>ResultSetXml</code>. 
 */
public class DoVectorOps {
   private DoVectorOps() {} // prevent instantiation 
   public static void main(String[] args) {
        try 
        {
            String[] sKeyword =    { "-I",   "-O",   "-R",   "-C",   "-N",   "-U" };
            // defaults, replaced in place by the parsed argument values
            String[] sValue =      { "",     "",     "0",    "0",    "",    "" };
            StringUtil.doCommandArgs(args,sKeyword,sValue);
            String inFileName  = sValue[0];
            String outFileName = sValue[1];
            int row   = Integer.parseInt(sValue[2]);
            int col   = Integer.parseInt(sValue[3]);
            String colName   =  sValue[4];
            String update =  sValue[5];
            if (inFileName.equals("") || outFileName.equals(""))     {
            System.out.println("\nUsage:  java jcsexec.DoVectorOps " 
                  + "  -I input-file-name -O output-file-name \n "
                  + "             -R row-number -C column-number [-N column-name] -U update-value \n");
            return;
            }
            String source = FileUtil.file2String(inFileName);

            // The constructor parses and checks the text against the resultset DTD, so a malformed
            // file fails here before any cell is touched.
            ResultSetXml inFile = new ResultSetXml(source);
            String retrieve = null;             
            String newValue = "";
            String refCol = "";
            if (colName.equals("")) {  
                // Gives null, printed as 'null', when the row or column is absent or the cell has
                // null="true".
                retrieve = 
                inFile.getColumn(row,col);
                // Unlike getColumn, this throws when the row or column is absent, which skips the
                // printout and the output file.
                inFile.setColumn(row,col,update);
               if (inFile != null) {
                 newValue = inFile.getColumn(row,col);
               } else {
                 newValue = "***update returned null***";
               } 
               refCol = String.valueOf(col);                     
            } else {
                retrieve = 
                inFile.getColumn(row,colName);
                inFile.setColumn(row,colName,update);
               if (inFile != null) {
                 newValue = inFile.getColumn(row,colName);
               } else {
                 newValue = "update returned null";
               }
               refCol = colName;
            }

            System.out.println( "Result of inFile.getColumn (" 
                        + row + ", " + refCol + ") is '" + retrieve + "'");
            System.out.println( "Performed inFile.setColumn("
                        + row + ", " + refCol + ", " + update + ") " 
                        );
            System.out.println( "   result.getColumn(" 
                        + row + ", " + refCol + ") is " + newValue + "\n" );
           
            if (inFile == null) {return;}         
            FileUtil.string2File(outFileName, inFile.toString());
        }
        // Any Exceptions
        catch (Exception e)     {
           System.out.println("Exception: \n" + StringUtil.stackTrace2String(e));
        }    
    }
}
