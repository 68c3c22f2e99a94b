package lti.java.stripdebug;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import lti.java.jcf.JcfClassFile;
import lti.java.jcf.JcfClassInputStream;
import lti.java.jcf.JcfClassOutputStream;

/* ****************************************************************************
 * stripdebug
 *
 * Remove any debugging information from a .class file(s) - including line number
 * information (allowing cause of Exception to be determined) and debugger
 * related information (local variable names)
 *
 * Leaves the .class file executable just as before. From the JVM's perspective,
 * the .class file looks and works exactly the same as before except that debugging
 * information (such as source file name, line numbers, and local variable names)
 * are now unavailable.
 *
 * This version processes an entire (flat) directory, non-recursive.
 * ****************************************************************************
 */
public class stripdebug
  {	
    public static void main(String argv[]) throws Exception
      {
        System.out.println("StripDebug 1.0  Copyright 1997 Alex Example");
        System.out.println("");
        
        if (argv.length<1)
          {
            System.out.println("Syntax is: stripdebug [base directory]");
            return;
          }
        
        File d = new File(argv[0]);
        // list() gives bare names, or null if the argument is not a directory, and then the next
        // line throws.
        String filelist[] = d.list();  // file names only, no path!
        // Counts every entry, not only .class files, so the count printed below can be larger than
        // the number processed.
        int ninputs = filelist.length;
        int input_bytes=0, output_bytes=0;
        
        System.out.println("Stripping debug information from " +
          argv[0] +
          ", " +
          ninputs +
          " classes");
        
        for (int i=0;i<filelist.length;i++)
          {
            if (!filelist[i].endsWith(".class")) 
              continue;
            
            String input_name = argv[0] + File.separator + filelist[i];
            
            try 
              {
                //* read original .class file into Java object
                FileInputStream input_file = new FileInputStream(input_name);
                // Taken as the file size. An empty file gives a buffer size of 0, which
                // BufferedInputStream rejects with IllegalArgumentException, not IOException.
                int input_size = input_file.available();   
                
                input_bytes+=input_size;
                
                JcfClassInputStream d_input = 
                  new JcfClassInputStream(new BufferedInputStream(input_file, 
                                                                      Math.min(input_size,32767)));  
                //limit buffer size to 32K
                
                JcfClassFile clsFile = new StripDebugClassFile(d_input);
                
                // The whole class is already in memory, and the input is closed before the same
                // path is opened for output. Opening it for output truncates it.
                input_file.close();
                
                //* write modified .class file back over the original
                FileOutputStream output_file = new FileOutputStream(input_name);
                JcfClassOutputStream d_output = 
                  new JcfClassOutputStream(new BufferedOutputStream(output_file,
                                                                        Math.min(input_size, 32767)));
                
                clsFile.write(d_output);
                // Flushed before the size is read and the file is closed, so buffered bytes are
                // written and counted.
                d_output.flush();
                
                int output_size = d_output.size();
                
                output_bytes+=output_size;
                output_file.close();
                
                System.out.print(".");
              }
            catch (IOException e)
              {
                // Any IOException, including one while writing, skips the file. Its input size may
                // already be counted in the totals.
                System.err.println("Warning: Cannot read class file " + input_name);
              } // try/catch
          } // for
        System.out.println("");
        System.out.println("Finished! " + input_bytes + " bytes reduced to " + 
          output_bytes + " bytes");
        System.out.println("");
      } // main   
  } // stripdebug
