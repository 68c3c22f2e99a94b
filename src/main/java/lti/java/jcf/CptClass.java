/*
 * Holds a CONSTANT_Class entry: the constructor reads one constant pool index after the tag that
 * the pool already consumed, and writeBody writes that index back.
 */
package lti.java.jcf;

import java.io.IOException;

/* ****************************************************************************
 * CptClass:
 * - CONSTANT_Class entry: the index of the class name
 * ****************************************************************************
 */
public class CptClass
  extends CptGeneric
  {
    public short  nameIndex;

    protected void writeBody(JcfClassOutput classOutput) throws IOException
      {
        classOutput.writeCPRef(nameIndex);
      }

    CptClass(JcfClassInput classInput) throws IOException
      {
        super(CONSTANT_Class);
        nameIndex = classInput.readCPRef();
      }
  }
