/*
 * Holds a CONSTANT_NameAndType entry as two constant pool indices, read and written in the same
 * order, name first.
 */
package lti.java.jcf;

import java.io.IOException;

/* ****************************************************************************
 * CptNameType:
 * - CONSTANT_NameAndType entry: the indices of the name and the signature
 * ****************************************************************************
 */
public class CptNameType
  extends CptGeneric
  {
    public short  nameIndex;
    public short  signatureIndex;

    protected void writeBody(JcfClassOutput classOutput) throws IOException
      {
        classOutput.writeCPRef(nameIndex);
        classOutput.writeCPRef(signatureIndex);
      }

    CptNameType(JcfClassInput classInput) throws IOException
      {
        super(CONSTANT_NameAndType);
        // The indices are kept as signed shorts, so an index above 32767 reads as negative but is
        // written back with the same bits.
        nameIndex      = classInput.readCPRef();
        signatureIndex = classInput.readCPRef();
      }
  }
