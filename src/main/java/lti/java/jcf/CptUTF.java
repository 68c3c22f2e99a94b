/*
 * Holds a CONSTANT_Utf8 entry as a decoded Java String. DataInput's readUTF and DataOutput's
 * writeUTF both use a two-byte length followed by modified UTF-8.
 */
package lti.java.jcf;

import java.io.IOException;

/* ****************************************************************************
 * CptUTF:
 * - CONSTANT_Utf8 entry: a string in the class file's modified UTF-8
 * ****************************************************************************
 */
public class CptUTF
  extends CptGeneric
  {
    public String  value;

    protected void writeBody(JcfClassOutput classOutput) throws IOException
      {
        classOutput.writeUTF(value);
      }

    CptUTF(JcfClassInput classInput) throws IOException
      {
        super(CONSTANT_Utf8);
        value = classInput.readUTF();
      }
  }
