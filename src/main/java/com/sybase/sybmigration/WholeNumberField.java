/*
 * Text field for whole numbers whose document model drops every non-digit with a beep and refuses
 * inserts once the text exceeds the size limit. A locale number format converts between text and
 * int. Because setText goes through the document, a value that setValue formats as 12,345 is
 * stored as 12345 after one beep.
 */
package com.sybase.sybmigration;

import java.awt.Toolkit;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class WholeNumberField extends JTextField
{
  Toolkit toolkit;
  private NumberFormat integerFormatter;
  int              length = 6;

  /**
   * Protects the text being entered always to be a whole number of a given size
   */
  protected static class WholeNumberDocument extends PlainDocument
  {
    final WholeNumberField numberField;

    public void insertString(int offs, String str, AttributeSet a)
      throws BadLocationException
    {
      // Only text already present is checked, so with length 6 a seventh character is still
      // accepted and a longer pasted string is not cut.
      if ( getLength() > numberField.length )
      {
        numberField.toolkit.beep();
        return;
      }

      char[] source = str.toCharArray();
      char[] result = new char[source.length];
      int j = 0;

      for (int i = 0; i < result.length; i++)
      {
        if (Character.isDigit(source[i]))
          result[j++] = source[i];
        else
        {
          numberField.toolkit.beep();
        }
      }
      super.insertString(offs, new String(result, 0, j), a);
    }//end insertString

    WholeNumberDocument( final WholeNumberField numberField )
    {
      this.numberField = numberField;
    }//end Constructor WholeNumberDocument
  }

  public WholeNumberField(int value, int columns, int size)
  {
    super(columns);
    toolkit = Toolkit.getDefaultToolkit();
    integerFormatter = NumberFormat.getNumberInstance();
    integerFormatter.setParseIntegerOnly(true);
    // Runs while length is still the default 6; the size argument applies only afterwards.
    setValue(value);
    length = size;
  }//end Constructor WholeNumberField

  public int getValue()
  {
    // Empty or non-numeric text yields 1; parse reads leading digits only, so later characters do
    // not cause failure.
    int retVal = 1;
    try
    {
      retVal = integerFormatter.parse(getText()).intValue();
    }
    catch (ParseException e)
    {
      // text is empty or not a number
      toolkit.beep();
    }
    return retVal;
  }//end getValue()

  public void setValue(int value)
  {
    setText(integerFormatter.format(value));
  }//end setValue()

  public Document createDefaultModel()
  {
    return new WholeNumberDocument(this);
  }//end createDefaultModel()

}//end class WholeNumberField
