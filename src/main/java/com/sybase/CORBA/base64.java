/*
 * Converts between 8-bit data and base64 text using two static lookup tables. encode packs each
 * three input chars into 24 bits, emits four table symbols with '=' padding, and breaks the output
 * into lines. decode reverses this through a 256-entry table whose negative markers sort input
 * into whitespace, padding and invalid chars. The byte[] overload reaches encode(String) through
 * ISO-8859-1, and decode returns its bytes the same way, so each byte maps to one char of 0..255.
 * encodeUserAndPassword joins a user and password with ':', encodes them and passes the result
 * through stripCRLF so it ends up on one line.
 */
package com.sybase.CORBA;

 public final class base64
   {
   /**
    * Only LF and MAX_LINE_LENGTH are read, and since LINE_END_LF is the constant 1, every line end
    * that encode writes is '\n'.
    */
   private static final int LINE_END_CR = 0,LINE_END_LF= 1,MAX_LINE_LENGTH=64;
   //The following table defines the base64 encoding table. 
   private static final byte[] base64EncodingTable = { 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47 };
   //The following table defines the base64 decoding table.
   //-1 marks an invalid character, -2 whitespace and -3 the '=' padding.
   private static final byte[] base64Table = new byte[256];
   
   /**
    * Fills the decode table once at class load, before any decode call can index it; any entry not
    * set here keeps the array default of 0.
    */
   static
     {
     base64Table[0] = -1;
     base64Table[1] = -1;
     base64Table[2] = -1;
     base64Table[3] = -1;
     base64Table[4] = -1;
     base64Table[5] = -1;
     base64Table[6] = -1;
     base64Table[7] = -1;
     base64Table[8] = -1;
     base64Table[9] = -2;
     base64Table[10] = -2;
     base64Table[11] = -1;
     base64Table[12] = -1;
     base64Table[13] = -2;
     base64Table[14] = -1;
     base64Table[15] = -1;
     base64Table[16] = -1;
     base64Table[17] = -1;
     base64Table[18] = -1;
     base64Table[19] = -1;
     base64Table[20] = -1;
     base64Table[21] = -1;
     base64Table[22] = -1;
     base64Table[23] = -1;
     base64Table[24] = -1;
     base64Table[25] = -1;
     base64Table[26] = -1;
     base64Table[27] = -1;
     base64Table[28] = -1;
     base64Table[29] = -1;
     base64Table[30] = -1;
     base64Table[31] = -1;
     base64Table[32] = -2;
     base64Table[33] = -1;
     base64Table[34] = -1;
     base64Table[35] = -1;
     base64Table[36] = -1;
     base64Table[37] = -1;
     base64Table[38] = -1;
     base64Table[39] = -1;
     base64Table[40] = -1;
     base64Table[41] = -1;
     base64Table[42] = -1;
     base64Table[43] = 62;
     base64Table[44] = -1;
     base64Table[45] = -1;
     base64Table[46] = -1;
     base64Table[47] = 63;
     base64Table[48] = 52;
     base64Table[49] = 53;
     base64Table[50] = 54;
     base64Table[51] = 55;
     base64Table[52] = 56;
     base64Table[53] = 57;
     base64Table[54] = 58;
     base64Table[55] = 59;
     base64Table[56] = 60;
     base64Table[57] = 61;
     base64Table[58] = -1;
     base64Table[59] = -1;
     base64Table[60] = -1;
     base64Table[61] = -3;
     base64Table[62] = -1;
     base64Table[63] = -1;
     base64Table[64] = -1;
     base64Table[66] = 1;
     base64Table[67] = 2;
     base64Table[68] = 3;
     base64Table[69] = 4;
     base64Table[70] = 5;
     base64Table[71] = 6;
     base64Table[72] = 7;
     base64Table[73] = 8;
     base64Table[74] = 9;
     base64Table[75] = 10;
     base64Table[76] = 11;
     base64Table[77] = 12;
     base64Table[78] = 13;
     base64Table[79] = 14;
     base64Table[80] = 15;
     base64Table[81] = 16;
     base64Table[82] = 17;
     base64Table[83] = 18;
     base64Table[84] = 19;
     base64Table[85] = 20;
     base64Table[86] = 21;
     base64Table[87] = 22;
     base64Table[88] = 23;
     base64Table[89] = 24;
     base64Table[90] = 25;
     base64Table[91] = -1;
     base64Table[92] = -1;
     base64Table[93] = -1;
     base64Table[94] = -1;
     base64Table[95] = -1;
     base64Table[96] = -1;
     base64Table[97] = 26;
     base64Table[98] = 27;
     base64Table[99] = 28;
     base64Table[100] = 29;
     base64Table[101] = 30;
     base64Table[102] = 31;
     base64Table[103] = 32;
     base64Table[104] = 33;
     base64Table[105] = 34;
     base64Table[106] = 35;
     base64Table[107] = 36;
     base64Table[108] = 37;
     base64Table[109] = 38;
     base64Table[110] = 39;
     base64Table[111] = 40;
     base64Table[112] = 41;
     base64Table[113] = 42;
     base64Table[114] = 43;
     base64Table[115] = 44;
     base64Table[116] = 45;
     base64Table[117] = 46;
     base64Table[118] = 47;
     base64Table[119] = 48;
     base64Table[120] = 49;
     base64Table[121] = 50;
     base64Table[122] = 51;
     base64Table[123] = -1;
     base64Table[124] = -1;
     base64Table[125] = -1;
     base64Table[126] = -1;
     base64Table[127] = -1;
     base64Table[128] = -1;
     base64Table[129] = -1;
     base64Table[130] = -1;
     base64Table[131] = -1;
     base64Table[132] = -1;
     base64Table[133] = -1;
     base64Table[134] = -1;
     base64Table[135] = -1;
     base64Table[136] = -1;
     base64Table[137] = -1;
     base64Table[138] = -1;
     base64Table[139] = -1;
     base64Table[140] = -1;
     base64Table[141] = -1;
     base64Table[142] = -1;
     base64Table[143] = -1;
     base64Table[144] = -1;
     base64Table[145] = -1;
     base64Table[146] = -1;
     base64Table[147] = -1;
     base64Table[148] = -1;
     base64Table[149] = -1;
     base64Table[150] = -1;
     base64Table[151] = -1;
     base64Table[152] = -1;
     base64Table[153] = -1;
     base64Table[154] = -1;
     base64Table[155] = -1;
     base64Table[156] = -1;
     base64Table[157] = -1;
     base64Table[158] = -1;
     base64Table[159] = -1;
     base64Table[160] = -1;
     base64Table[161] = -1;
     base64Table[162] = -1;
     base64Table[163] = -1;
     base64Table[164] = -1;
     base64Table[165] = -1;
     base64Table[166] = -1;
     base64Table[167] = -1;
     base64Table[168] = -1;
     base64Table[169] = -1;
     base64Table[170] = -1;
     base64Table[171] = -1;
     base64Table[172] = -1;
     base64Table[173] = -1;
     base64Table[174] = -1;
     base64Table[175] = -1;
     base64Table[176] = -1;
     base64Table[177] = -1;
     base64Table[178] = -1;
     base64Table[179] = -1;
     base64Table[180] = -1;
     base64Table[181] = -1;
     base64Table[182] = -1;
     base64Table[183] = -1;
     base64Table[184] = -1;
     base64Table[185] = -1;
     base64Table[186] = -1;
     base64Table[187] = -1;
     base64Table[188] = -1;
     base64Table[189] = -1;
     base64Table[190] = -1;
     base64Table[191] = -1;
     base64Table[192] = -1;
     base64Table[193] = -1;
     base64Table[194] = -1;
     base64Table[195] = -1;
     base64Table[196] = -1;
     base64Table[197] = -1;
     base64Table[198] = -1;
     base64Table[199] = -1;
     base64Table[200] = -1;
     base64Table[201] = -1;
     base64Table[202] = -1;
     base64Table[203] = -1;
     base64Table[204] = -1;
     base64Table[205] = -1;
     base64Table[206] = -1;
     base64Table[207] = -1;
     base64Table[208] = -1;
     base64Table[209] = -1;
     base64Table[210] = -1;
     base64Table[211] = -1;
     base64Table[212] = -1;
     base64Table[213] = -1;
     base64Table[214] = -1;
     base64Table[215] = -1;
     base64Table[216] = -1;
     base64Table[217] = -1;
     base64Table[218] = -1;
     base64Table[219] = -1;
     base64Table[220] = -1;
     base64Table[221] = -1;
     base64Table[222] = -1;
     base64Table[223] = -1;
     base64Table[224] = -1;
     base64Table[225] = -1;
     base64Table[226] = -1;
     base64Table[227] = -1;
     base64Table[228] = -1;
     base64Table[229] = -1;
     base64Table[230] = -1;
     base64Table[231] = -1;
     base64Table[232] = -1;
     base64Table[233] = -1;
     base64Table[234] = -1;
     base64Table[235] = -1;
     base64Table[236] = -1;
     base64Table[237] = -1;
     base64Table[238] = -1;
     base64Table[239] = -1;
     base64Table[240] = -1;
     base64Table[241] = -1;
     base64Table[242] = -1;
     base64Table[243] = -1;
     base64Table[244] = -1;
     base64Table[245] = -1;
     base64Table[246] = -1;
     base64Table[247] = -1;
     base64Table[248] = -1;
     base64Table[249] = -1;
     base64Table[250] = -1;
     base64Table[251] = -1;
     base64Table[252] = -1;
     base64Table[253] = -1;
     base64Table[254] = -1;
     base64Table[255] = -1;
   }
   
   /**
   * This method converts a byte array into a base64 encoded string.
   */
   public static final String encode(byte[] data) throws Exception
     {
     // Each byte becomes one char (ISO-8859-1), and each char is then encoded as one byte.
     return encode(new String(data, java.nio.charset.StandardCharsets.ISO_8859_1));
     }
   
   /**
    * Each char is taken as an 8-bit value, as the byte[] overload guarantees; the whole output is
    * built in one byte array sized up front, and the running length is checked against that size
    * as each group and line end is added.
    */
   public static final String encode(String data) throws Exception
     {
      int modulus = 0;
      byte[] ret;
      int from = 0;
      if (base64EncodingTable.length != 64)
        throw new Exception("encode:base64 Encode Table size != 64");
      ;
      // Four symbols per started group of three chars plus two bytes per 48 chars for line ends;
      // for 5 chars this is 4*2 + 2*1 = 10 bytes, of which the encoder uses 9.
      int length = 4 * ((data.length() + 2) / 3) + 2 * ((data.length() + 47) / 48);
      ret = new byte[length]; 
      int destLength = length;
      length = 0;
      int linelength = 0;
      int l = data.length();
      int i = 0;
      int j = 0;
      byte [] bits = new byte[4];
      // l is the number of chars still to encode; it drops by 3 per pass and may go negative after
      // the last short group, which ends the loop.
      while (l > 0)
        {
        // Packs the next one to three chars into the top of a 24-bit value, so a short final group
        // is zero-filled on the right.
        switch (l) {
            case 1: modulus = data.charAt(i++) << 16 ;
            break;
            case 2: modulus = ((data.charAt(i++) << 8) + data.charAt(i++)) << 8 ;
            break;
            default: modulus = (((data.charAt(i++) << 8) + data.charAt(i++)) << 8) + data.charAt(i++);
            break;
            }
        length += 4;
        linelength += 4;
        if (length > destLength)
          throw new Exception("encode:Destination buffer too small");
        // Peels off four 6-bit digits from least to most significant, storing them right to left
        // so the first symbol comes from the top 6 bits.
        for (int k=3;k>=0;k--)
          {
          bits[k] = base64EncodingTable[(char)modulus & 0x3f] ;
          modulus >>= 6;
          }
        ;
        // One leftover char fills only two digits and two leftover chars only three, so the unused
        // trailing digits are replaced by '='.
        if (l == 1)
          {
          bits[3] = (byte)'=';
          bits[2] = (byte)'=';
          }
        else
          if (l == 2) bits[3] = (byte)'=';
        ;
        for (int k = 0; k < 4; k++) ret[j++] = bits[k];
        // The check runs after a group is written, so a break comes only once a line passes 64,
        // after the 17th group, giving lines of 68 symbols.
        if (linelength > MAX_LINE_LENGTH)
          {
          length += 1;
          if (length > destLength)
            throw new Exception("encode:Destination buffer too small");
          if (LINE_END_LF == 1) ret[j++] = (byte)'\n'; else ret[j++] = '\r';
          linelength = 0;
          }
        ;
        // A final partial group makes l negative here, which ends the loop.
        l -= 3;
        }
      ;
      // Any partly filled last line also gets a line end, so non-empty output always ends with
      // '\n'; empty input yields an empty string.
      if (linelength > 0)
        {
        length += 1;
        if (length > destLength) throw new Exception("encode:Destination buffer too small");
        if (LINE_END_LF == 1) ret[j++] = '\n'; else ret[j++] = '\r';
        }
      ;
      // length and j count the same bytes, so this holds whenever the loop above ran to
      // completion.
      if (length != j) throw new Exception("encode:Destination length incorrect.");
      return new String(ret,0,j);
      }
  
   /**
    * Reads input in groups of four significant symbols; decoding stops at the end of input, at
    * whitespace or an invalid char where a group would begin, or after the group holding '=', and
    * any text after that point is ignored.
    */
   public static final String decode(String data) throws Exception
     {
     boolean done = false ;
     byte[] buf;
     int count,countin,i,j,k;
     int modulus = 0,more,modulus2;
     int[] source = new int[4];
     //Convert each group of four 6-bit blocks back into three bytes
     countin = 3 * (data.length() / 4);
     // The size counts every input char, line ends included, so it is never below the bytes
     // actually produced; empty input gives a zero-length buffer and an empty result.
     buf = new byte[countin];
     count = 0;
     more = 0;
     modulus2 = 0;
     i = 0;
     k = data.length();
     // more counts the '=' pads in the current group, and 3 means the group is empty and adds no
     // bytes.
     while (!done)
       {
       j = 0;
       while (j < 4)
         {
         if (i < k)
           while ((base64Table[source[j] = Math.min(data.charAt(i++), 0xff)] == -2) && (i < k));
         // A stop char is accepted only where a group would begin; in the middle of a group it is
         // a format error.
         if ((base64Table[source[j]] == -1) || (base64Table[source[j]] == -2))
           {
           if (j != 0) throw new Exception("decode:Bad Data Format");
           done = true; more = 3;
           break;
           }
         // One or two '=' are allowed at the end of a group, and a third, or a data symbol after a
         // '=', is rejected.
         if (base64Table[source[j]] == -3)
           {
           done = true;
           if (++more > 2)
             throw new Exception("decode:Bad Data Format");
           }
         else
           if (done) throw new Exception("decode:Bad Data Format");
         j++;
         }
       ;
       // A group yields 3 - more bytes: two pads give one byte, one pad gives two.
       if (countin - count < (3 - more)) throw new Exception("decode:Destination too small");
       if (more < 3)
         {
         modulus = 0;
         // Padding entries still add 6 bits, but they land only in the low byte or bytes that the
         // writes below skip, so they never reach the output.
         for (j = 0; j < 4; j++)
           {
           modulus <<= 6;
           modulus |= (base64Table[source[j]]) & 0x3f;
           }
         ;
         buf[modulus2++] = (byte)((modulus >> 16) & 0xff);
         if (more < 2) buf[modulus2++] = (byte)((modulus >> 8) & 0xff);
         if (more < 1) buf[modulus2++] = (byte)(modulus & 0xff);
         count += 3 - more;
         }
       ;
       // Ends once all input is consumed, even when the last group carried no padding.
       if (i == k) done = true;
       }
     ;
     if (count != modulus2) throw new Exception("decode:Destination length incorrect.");
     // ISO-8859-1 maps each decoded byte to the char of the same value, mirroring the byte[]
     // encode path.
     return new String(buf,0,modulus2,java.nio.charset.StandardCharsets.ISO_8859_1);
     }
  
  /**
   * A ':' in the user name is rejected because the joined text is split at the first ':' when
   * decoded; the password may contain ':'.
   */
  public static final String encodeUserAndPassword (String uid, String pw) throws Exception
    {
    if (uid.indexOf(':') >= 0 )   // Check if the character ':' exist in the string
      throw new Exception("encodeUserAndPassword: User name cannot contain the ':' character if using HTTP Basic Authentication");
    // stripCRLF removes the '\n' that encode appends at line ends, so the result is a single line.
    return stripCRLF(encode(new StringBuffer(String.valueOf(uid)).append(":").append(pw).toString()));
    }      

/**
 * Works on the bytes from the platform default charset and deletes each line break in place by
 * shifting the rest of the array left.
 */
public static final String stripCRLF (String str)
  {
  byte buf[];
  int skip = 0,newlength,i,j,k;
  // newlength is the length of the kept prefix and shrinks by the size of each break removed.
  buf = str.getBytes();
  newlength = buf.length;
  i = 0;
  while (i < newlength)
    {
    // A CR LF or LF CR pair counts as one two-byte break, but two LFs in a row are two separate
    // one-byte breaks.
    if (buf[i] == '\n')
      if (i + 1 < newlength && buf[i + 1] == '\r') skip = 2;
      else skip = 1;
    else
      if (buf[i] == '\r')
        if (i + 1 < newlength && buf[i + 1] == '\n') skip = 2;
        else skip = 1;
      else skip = 0;
    ;
    if (skip > 0)
      {
      newlength -= skip;
      j = i + skip;
      k = i;
      // Shifts everything after the break left by skip; the zeroed byte lies past newlength and
      // never reaches the result.
      for (;j<buf.length;j++) buf[i++] = buf[j];
      buf[j - 1] = 0;
      // i returns to the break position so the byte shifted into it is checked too; "AB\r\nC"
      // becomes "ABC" in one removal.
      i = k;
      }
    else
        i += 1;
      ;
    }
  ;
  return new String(buf,0,newlength);
  }
}
