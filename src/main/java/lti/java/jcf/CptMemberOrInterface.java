package lti.java.jcf;

import java.io.IOException;

/* ****************************************************************************
 * CptMemberOrInterface:
 * - CONSTANT_Fieldref, CONSTANT_Methodref or CONSTANT_InterfaceMethodref
 *   entry: the indices of the class and of the name and type
 * ****************************************************************************
 */
public class CptMemberOrInterface
  extends CptGeneric
  {
    public short  classIndex;
    public short  nameTypeIndex;

    protected void writeBody(JcfClassOutput classOutput) throws IOException
      {
        classOutput.writeCPRef(classIndex);
        classOutput.writeCPRef(nameTypeIndex);
      }

    CptMemberOrInterface(int tag, JcfClassInput classInput) throws IOException
      {
        super(tag);
        classIndex    = classInput.readCPRef();
        nameTypeIndex = classInput.readCPRef();
      }
  }
