/*
 * Holds a CONSTANT_String entry as the pool index of its UTF-8 entry. The index is stored, not
 * resolved, so the text comes from passing it to the pool's utfAt.
 */
package lti.java.jcf;

import java.io.IOException;

/* ****************************************************************************
 * CptString:
 * - CONSTANT_String entry: the index of the string's UTF-8 entry
 * ****************************************************************************
 */
public class CptString
  extends CptGeneric
  {
    public short  StringIndex;

    protected void writeBody(JcfClassOutput classOutput) throws IOException
      {
        classOutput.writeCPRef(StringIndex);
      }

    CptString(JcfClassInput classInput) throws IOException
      {
        super(CONSTANT_String);
        StringIndex = classInput.readCPRef();
      }
  }
