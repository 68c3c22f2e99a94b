package lti.java.jcf;

import java.io.IOException;
import java.util.Vector;

/* ****************************************************************************
 * JcfConstantPool:
 * - The constant pool of a class file. The Vector index is the constant pool
 *   index: slot 0 and the slot after each Long and Double hold null, so
 *   size() is the constant pool count of the class file.
 * ****************************************************************************
 */
public class JcfConstantPool
  extends Vector
  implements RuntimeConstants
  {
    protected JcfClassFile  classFile;  // pointer to owning class file

    //=======================================================================*
    // ConstantPool methods for internal use:
    //=======================================================================*

    public final JcfClassFile getClassFile() { return classFile; }

    /**
     * @return the string of a UTF-8 entry, or null for an empty slot.
     */
    public String utfAt(int index)
      {
        CptUTF utf = (CptUTF) elementAt(index);

        return (utf == null) ? null : utf.value;
      } // utfAt

    /**
     * @return the name of a Class entry, or null for an empty slot.
     */
    public String classNameAt(int index)
      {
        CptClass cls = (CptClass) elementAt(index);

        return (cls == null) ? null : utfAt(cls.nameIndex);
      } // classNameAt

    public void write(JcfClassOutput cfo) throws IOException
      {
        cfo.writeShort(size());

        for (int i=1;i<size();i++)
          {
            if (elementAt(i) != null)
              ((CptGeneric) elementAt(i)).write(cfo);
          }
      } // write

    //=======================================================================*
    // Constructor:
    //=======================================================================*

    public JcfConstantPool(JcfClassInput classInput, JcfClassFile classFile)
      throws ClassFormatError, IOException
      {
        this.classFile = classFile;

        int cpCount = classInput.readUnsignedShort();

        addElement(null);  // slot 0 is not in the file

        while (size() < cpCount)
          {
            int tag = classInput.readUnsignedByte();

            switch (tag)
              {
                case CONSTANT_Utf8:    addElement(new CptUTF(classInput));      break;
                case CONSTANT_Unicode: addElement(new CptUnicode(classInput));  break;
                case CONSTANT_Integer: addElement(new CptInteger(classInput));  break;
                case CONSTANT_Float:   addElement(new CptFloat(classInput));    break;
                case CONSTANT_Class:   addElement(new CptClass(classInput));    break;
                case CONSTANT_String:  addElement(new CptString(classInput));   break;

                // A Long or Double takes two slots; the second one stays empty.
                case CONSTANT_Long:
                  addElement(new CptLong(classInput));
                  addElement(null);
                  break;
                case CONSTANT_Double:
                  addElement(new CptDouble(classInput));
                  addElement(null);
                  break;

                case CONSTANT_Fieldref:
                case CONSTANT_Methodref:
                case CONSTANT_InterfaceMethodref:
                  addElement(new CptMemberOrInterface(tag, classInput));
                  break;

                case CONSTANT_NameAndType:
                  addElement(new CptNameType(classInput));
                  break;

                // Newer tags have no class of their own; their bodies are kept as read.
                case CONSTANT_MethodHandle:
                  addElement(new CptGeneric(tag, classInput, 3));
                  break;
                case CONSTANT_MethodType:
                case CONSTANT_Module:
                case CONSTANT_Package:
                  addElement(new CptGeneric(tag, classInput, 2));
                  break;
                case CONSTANT_Dynamic:
                case CONSTANT_InvokeDynamic:
                  addElement(new CptGeneric(tag, classInput, 4));
                  break;

                default:
                  throw new ClassFormatError("Unknown constant pool tag " + tag + " at index " + size());
              } // switch
          } // while
      } // constructor
  }
