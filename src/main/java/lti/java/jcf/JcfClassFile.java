package lti.java.jcf;

import java.io.IOException;

/* ****************************************************************************
 * JcfClassFile:
 * - Class representing a whole class file, read and written in file order
 * ****************************************************************************
 */
public class JcfClassFile
  implements RuntimeConstants
  {
    public short  hdrMinorVersion;
    public short  hdrMajorVersion;
    public short  hdrAccessFlags;
    public short  hdrThisClassName;
    public short  hdrSuperClassName;

    protected JcfConstantPool         constPool;
    protected JcfInterfaceCollection  interfaces;
    protected JcfMemberCollection     fields;
    protected JcfMemberCollection     methods;
    protected JcfAttributeCollection  attributes;

    //=======================================================================*
    // ClassFile methods:
    //=======================================================================*

    public final JcfConstantPool getConstantPool() { return constPool; }

    public final JcfInterfaceCollection getInterfaces() { return interfaces; }

    public final JcfMemberCollection getFields() { return fields; }

    public final JcfMemberCollection getMethods() { return methods; }

    public final JcfAttributeCollection getAttributes() { return attributes; }

    /** The name of this class as stored, with '/' separators. */
    public String getFullName() { return constPool.classNameAt(hdrThisClassName); }

    /**
     * Every attribute list of the class file is built here: the class's own, each member's
     * and each Code attribute's. A subclass returns its own collection.
     */
    public JcfAttributeCollection readAttributes(JcfClassInput classInput)
      throws IOException
      {
        return new JcfAttributeCollection(classInput, constPool);
      } // readAttributes

    public void write(JcfClassOutput classOutput) throws IOException
      {
        classOutput.writeInt(JAVA_MAGIC);
        classOutput.writeShortVerbatim(hdrMinorVersion);
        classOutput.writeShortVerbatim(hdrMajorVersion);
        constPool.write(classOutput);
        classOutput.writeShortVerbatim(hdrAccessFlags);
        classOutput.writeCPRef(hdrThisClassName);
        classOutput.writeCPRef(hdrSuperClassName);
        interfaces.write(classOutput);
        fields.write(classOutput);
        methods.write(classOutput);
        attributes.write(classOutput);
      } // write

    //=======================================================================*
    // Constructors:
    //=======================================================================*

    public JcfClassFile()
      {
      }

    public JcfClassFile(JcfClassInput classInput) throws IOException, ClassFormatError
      {
        if (classInput.readInt() != JAVA_MAGIC)
          throw new ClassFormatError("Not a class file: bad magic number");

        hdrMinorVersion = classInput.readShortVerbatim();
        hdrMajorVersion = classInput.readShortVerbatim();

        // Set before the members are read, since they reach this class file through the pool.
        constPool = new JcfConstantPool(classInput, this);

        hdrAccessFlags    = classInput.readShortVerbatim();
        hdrThisClassName  = classInput.readCPRef();
        hdrSuperClassName = classInput.readCPRef();

        interfaces = new JcfInterfaceCollection(classInput);
        fields     = new JcfMemberCollection(classInput, constPool);
        methods    = new JcfMemberCollection(classInput, constPool);
        attributes = readAttributes(classInput);
      } // constructor
  }
