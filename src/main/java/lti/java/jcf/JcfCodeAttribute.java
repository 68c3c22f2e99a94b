package lti.java.jcf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/* ****************************************************************************
 * JcfCodeAttribute:
 * - The Code attribute of a method: stack and local sizes, bytecode,
 *   exception table and the nested attributes
 * ****************************************************************************
 */
public class JcfCodeAttribute
  extends JcfAttribute
  {
    public short   catMaxStack;
    public short   catMaxLocals;
    public byte[]  catCode;
    public byte[]  catExceptionTable;  // kept as read, 8 bytes an entry

    public JcfAttributeCollection  catExtraAttributes;

    /**
     * Writes the body first, so the length written is that of the body as it goes out: a
     * subclass's collection may drop nested attributes on the way.
     */
    public void write(JcfClassOutput classOutput) throws IOException
      {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        JcfClassOutputStream bodyOutput = new JcfClassOutputStream(body);

        bodyOutput.writeShortVerbatim(catMaxStack);
        bodyOutput.writeShortVerbatim(catMaxLocals);
        bodyOutput.writeInt(catCode.length);
        bodyOutput.write(catCode);
        bodyOutput.writeShort(catExceptionTable.length / 8);
        bodyOutput.write(catExceptionTable);
        catExtraAttributes.write(bodyOutput);

        classOutput.writeCPRef(attrNameIndex);
        classOutput.writeInt(body.size());
        classOutput.write(body.toByteArray());
      } // write

    //=======================================================================*
    // Constructor:
    //=======================================================================*

    JcfCodeAttribute(short nameIndex, JcfClassInput classInput, JcfConstantPool constPool)
      throws ClassFormatError, IOException
      {
        super(nameIndex, classInput);

        JcfClassInputStream bodyInput = new JcfClassInputStream(new ByteArrayInputStream(attrData));

        catMaxStack  = bodyInput.readShortVerbatim();
        catMaxLocals = bodyInput.readShortVerbatim();
        catCode      = new byte[bodyInput.readInt()];
        bodyInput.readFully(catCode);
        catExceptionTable = new byte[bodyInput.readUnsignedShort() * 8];
        bodyInput.readFully(catExceptionTable);

        // The owning class file decides which collection is built, as for members.
        catExtraAttributes = constPool.getClassFile().readAttributes(bodyInput);
      } // constructor
  }
