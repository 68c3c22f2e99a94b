/*
 * Holds a counted run of members read back to back from a class file, kept as a Vector whose
 * internals are filled directly. The constructor reads a count and then builds that many JcfMember
 * objects in stream order; write emits the current size followed by each member in index order.
 */
package lti.java.jcf;

import java.io.IOException;
import java.util.Vector;

/* ****************************************************************************
 * JcfMemberCollection: 
 * - Class representing a collection of JcfMember's (fields/methods/etc).
 * ****************************************************************************
 */
public class JcfMemberCollection
  extends Vector
  implements RuntimeConstants
  {
    //=======================================================================*
    // MemberCollection methods for internal use:
    //=======================================================================*

    public final JcfMember memberAt(int index)
      { 
        return (JcfMember) elementAt(index); 
      } // memberAt
      
    public void write(JcfClassOutput cfo) throws IOException
      { 
        // Uses the live size, so members removed or added after reading change the count written.
        cfo.writeShort(size());
        
        for (int i=0;i<size();i++)
          {
            memberAt(i).write(cfo);
          }
      } // write

    //=======================================================================*
    // Constructor:
    //=======================================================================*

    protected JcfConstantPool  constPool;  // pointer to creator constant pool

    public final JcfConstantPool getConstPool() { return constPool; }
    
    public JcfMemberCollection(JcfClassInput classInput, JcfConstantPool constPool) 
      throws ClassFormatError, IOException
      {
        this.constPool = constPool;
        
        short mbrCount = classInput.readShort();
        
        // The backing array is sized exactly to the count so reading never grows it; later
        // additions grow it by 4 at a time.
        elementData   = new Object[mbrCount];
        capacityIncrement = 4;
        elementCount  = 0;                    /* init Vector */
        
        for (int i=0;i<mbrCount;i++)
          {
            // Each JcfMember consumes its own bytes from classInput, so members must be built one
            // after another in this order.
            addElement(new JcfMember(classInput, constPool));
          }
      } // constructor
  }
