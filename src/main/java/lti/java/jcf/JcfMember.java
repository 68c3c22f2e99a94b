/*
 * Holds one field or method entry of a class file: its access flags, two constant pool indexes and
 * its attribute list. The constructor reads these from a JcfClassInput in class-file order. The
 * owning class file, reached through the constant pool, reads the attributes, so that class file's
 * readAttributes picks the collection type. write emits the same items in the same order.
 */
package lti.java.jcf;

import java.io.IOException;

/* ****************************************************************************
 * JcfMember:  
 * - Class representing a field or method
 * ****************************************************************************  
 */
public class JcfMember
  implements RuntimeConstants
  {
    public short  mbrAccessFlags;
    public short  mbrNameIndex;
    public short  mbrSignatureIndex;
    
    protected JcfAttributeCollection  mbrAttributes;	
            
    //*-------------------------------------------------------------------*
    protected JcfConstantPool  constPool;  // pointer to creator constant pool
    //*-------------------------------------------------------------------*

    //=======================================================================*
    // MemberInfo methods for internal use:
    //=======================================================================*

    public final JcfAttributeCollection getAttributes() { return mbrAttributes; }
       
    /**
     * The three shorts go out in the order the constructor read them, with the attribute
     * collection last, matching the member layout of a class file.
     */
    public void write(JcfClassOutput classOutput) throws IOException
      {
        classOutput.writeShortVerbatim(mbrAccessFlags);
        classOutput.writeCPRef(mbrNameIndex);
        classOutput.writeCPRef(mbrSignatureIndex);
        
        mbrAttributes.write(classOutput);
      } // write 

   
    //=======================================================================*
    // Constructor:
    //=======================================================================*

    JcfMember(JcfClassInput classInput, JcfConstantPool constPool) throws IOException, ClassFormatError
      {
        // Stored first because the attribute read below reaches the class file through this pool.
        this.constPool = constPool;

        // Order matters: flags, name index, then descriptor index, each consuming two bytes;
        // reading them out of order would misalign every later byte of the stream.
        mbrAccessFlags     = classInput.readShortVerbatim();
        mbrNameIndex        = classInput.readCPRef();
        mbrSignatureIndex  = classInput.readCPRef();
        
        // Delegating to the class file lets a JcfClassFile subclass that overrides readAttributes
        // decide what kind of attribute collection each member gets.
        mbrAttributes    = this.constPool.getClassFile().readAttributes(classInput);
     } // constructor


    //=======================================================================*
    // Internal methods:
    //=======================================================================*

    public final JcfConstantPool getConstPool() { return constPool; }
  }
