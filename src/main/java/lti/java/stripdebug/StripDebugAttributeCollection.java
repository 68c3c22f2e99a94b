/*
 * Attribute collection that, just before writing, removes every LineNumberTable,
 * LocalVariableTable and SourceFile attribute, found by its name in the constant pool, then writes
 * the rest through the base class.
 */
package lti.java.stripdebug;

import java.io.IOException;

import lti.java.jcf.JcfAttributeCollection;
import lti.java.jcf.JcfClassInput;
import lti.java.jcf.JcfClassOutput;
import lti.java.jcf.JcfConstantPool;

public class StripDebugAttributeCollection extends JcfAttributeCollection
  {
    public void write(JcfClassOutput cfo) throws IOException
      {
        int i, attributeCount = size();
    
        for (i=0;i<attributeCount;i++)
          {
            String attribName = constPool.utfAt(attributeAt(i).getNameIndex());
            
	    if ( attribName.equals("LineNumberTable") ||
                 attribName.equals("LocalVariableTable") ||
                 attribName.equals("SourceFile") )
              {
                // The removal changes the collection itself, not only what is written.
                removeElementAt(i);  // remove debug attribute
                // Stepping back re-checks the element that slid into slot i; e.g. removing index 2
                // of 5 re-checks the new index 2 and stops before 4.
                i--;
                attributeCount--;
              } // if
          } // for

        super.write(cfo);
      } // write    
      
    public StripDebugAttributeCollection(JcfClassInput classInput, JcfConstantPool constPool)
      throws ClassFormatError, IOException 
      {
        super(classInput, constPool);
      }
  }
