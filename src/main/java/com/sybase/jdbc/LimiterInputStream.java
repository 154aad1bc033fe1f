package com.sybase.jdbc;

import java.io.IOException;
import java.io.InputStream;

/**
 * An InputStream wrapper that keeps library code from reading past stream
 * length.
 * 
 * It tracks the familiar read statuses: once the length limit has been
 * reached, -1 is returned by the read methods.
 * */
public class LimiterInputStream
  extends InputStream
{
  /**
   * Use constructor to set NO_LIMIT in a readable fashion.
   * */
  public static final int NO_LIMIT = -1;

  /**
   * Decrements as Stream read, to monitor the end of the allowed length.
   * */
  private int _lengthLimit;

  /**
   * The stream being watched over.
   * */
  private InputStream _in;

  /**
   * Constructor wraps provided InputStream:
   * 
   * @param   is
   *            The stream to be wrapped.
   * @param   streamLength
   *            The length of the <CODE>is</CODE> InputStream. use
   *            <CODE>LimiterInputStream.NO_LIMIT</CODE> to set no limit.
   *  
   * */
  public LimiterInputStream(InputStream is,
                            int streamLength)
    throws IOException
  {
    _lengthLimit = streamLength;
    _in = is;
  }

  /**
   * Returns -1 once <CODE>_lengthLimit</CODE> bytes have been read from
   * wrapped <CODE>InputStream</CODE> (<CODE>_in</CODE>).
   * Otherwise delegates to wrapped stream.
   * 
   * @return    An integer 0-255, or -1 if at end of stream.
   * */
  public int read()
    throws IOException
  {
    // Once the limit is used up, or after close() set it to zero, -1 is returned without calling
    // the wrapped stream.
    if(_lengthLimit == 0)
    {
      return -1;
    }

    // NO_LIMIT is -1, so in that mode the counter is never decremented and never reaches zero.
    // Otherwise one byte is counted per call, before delegating.
    if(_lengthLimit != NO_LIMIT)
    {
      _lengthLimit--;
    }

    return _in.read();
  }

  /**
   * Delegates to wrapped stream (<CODE>_in</CODE>). Never more bytes than
   * are left within the length limit will be read.
   *
   * @param   buff
   *            The buffer into which bytes are read.
   * @return    The number of bytes read into the buffer, or -1 if at end of
   *            stream.
   * */
  public int read(byte[] buff)
    throws IOException
  {
    return read(buff, 0, buff.length);
  }

  /**
   * Delegates to wrapped stream (<CODE>_in</CODE>). Note that there will be
   * no attempt to read off byte stream that goes beyond length limit specified
   * at creation time.
   *
   * @param   buff
   *            The buffer into which bytes are read.
   * @param   off
   *            The offset in <CODE>buff</CODE> at which to start storing.
   * @param   len
   *            The maximum number of bytes to be read from the wrapped
   *            InputStream
   * @return    The number of bytes read into the buffer, or -1 if at end of
   *            stream.
   * */
  public int read(byte[] buff,
                  int off,
                  int len)
    throws IOException
  {
    // A zero-length request at the limit is not answered with -1. It falls through and delegates
    // with length 0, so it returns 0 as InputStream requires.
    if(_lengthLimit == 0 && len > 0)
    {
      return -1;
    }

    int lengthToRead = len;

    // Don't attempt to read more than length remaining in stream
    if(_lengthLimit != NO_LIMIT &&
       (lengthToRead > _lengthLimit))
    {
      // For example, with 10 bytes left and len 100, at most 10 bytes are requested from the
      // wrapped stream.
      lengthToRead = _lengthLimit;
    }

    int lengthRead = _in.read(buff,
                              off,
                              lengthToRead);
    // A result of -1 or 0 from the wrapped stream leaves the remaining count unchanged.
    if(_lengthLimit != NO_LIMIT && lengthRead > 0)
    {
      _lengthLimit -= lengthRead;
    }

    return lengthRead;
  }

  /**
   * Delegates to wrapped stream (<CODE>_in</CODE>). Note that there will be
   * no attempt to skip bytes that goes beyond length limit specified at
   * creation time.
   *
   * @param   n
   *            Number of bytes to skip.
   * @return    The number of bytes actually skiped.
   * */
  public long skip(long n)
    throws IOException
  {
    long lengthToSkip = n;

    // Don't attempt to skip more than length remaining in stream
    if(_lengthLimit != NO_LIMIT &&
       (lengthToSkip > _lengthLimit))
    {
      // The int limit widens to long for the comparison, so any n up to Long.MAX_VALUE is capped
      // to the bytes remaining.
      lengthToSkip = _lengthLimit;
    }

    long lengthSkipped = _in.skip(lengthToSkip);

    if(_lengthLimit != NO_LIMIT)
    {
      // The count is reduced only by what the wrapped stream actually skipped, which may be less
      // than requested.
      _lengthLimit -= lengthSkipped;
    }

    return lengthSkipped;
  }

  /**
   * Available amount in this LimiterInputStream only differs from what wrapped
   * input stream (<CODE>_in</CODE>) reports if <CODE>_lengthLimit</CODE> is
   * less that what input stream shows available.
   *  
   * @return    The number of bytes available.
   * */
  public int available()
    throws IOException
  {
    int available = _in.available();
    if(_lengthLimit != NO_LIMIT &&
       available > _lengthLimit)
    {
      // This is never larger than the wrapped stream's report, and never larger than the bytes
      // left under the limit.
      return _lengthLimit;
    }
    else
    {
      return available;
    }
  }

  /**
   * Overrides default InputStream close method to pass call to wrapped stream.
   * Also sets the remaining length to zero.
   * 
   * @throws  IOException
   *            Unlikely.
   * */
  public void close()
    throws IOException
  {
    // Zeroing the count makes later reads return -1 without calling the closed wrapped stream.
    _lengthLimit = 0;
    _in.close();
  }
}
