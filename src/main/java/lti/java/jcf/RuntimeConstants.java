/*
 * Shares the class-file magic and the pool tag numbers as int constants. Classes implement this
 * interface to use the names unqualified, and JcfConstantPool switches on the tags to pick each
 * entry's class.
 */
package lti.java.jcf;

/* ****************************************************************************
 * RuntimeConstants:
 * - The class-file magic and the constant pool tag numbers
 * ****************************************************************************
 */
public interface RuntimeConstants
  {
    /**
     * JcfClassFile compares the file's first readInt with this value. The literal is larger than
     * Integer.MAX_VALUE, so as an int it is negative, the same value readInt returns for those
     * bytes.
     */
    public static final int   JAVA_MAGIC                   = 0xCAFEBABE;

    public static final int   CONSTANT_Utf8                = 1;
    public static final int   CONSTANT_Unicode             = 2;
    public static final int   CONSTANT_Integer             = 3;
    public static final int   CONSTANT_Float               = 4;
    public static final int   CONSTANT_Long                = 5;
    public static final int   CONSTANT_Double              = 6;
    public static final int   CONSTANT_Class               = 7;
    public static final int   CONSTANT_String              = 8;
    public static final int   CONSTANT_Fieldref            = 9;
    public static final int   CONSTANT_Methodref           = 10;
    public static final int   CONSTANT_InterfaceMethodref  = 11;
    public static final int   CONSTANT_NameAndType         = 12;
    /**
     * Tags 13 and 14 have no constant here and no case in the pool's switch, so either one ends
     * reading with a ClassFormatError.
     */
    public static final int   CONSTANT_MethodHandle        = 15;
    public static final int   CONSTANT_MethodType          = 16;
    public static final int   CONSTANT_Dynamic             = 17;
    public static final int   CONSTANT_InvokeDynamic       = 18;
    public static final int   CONSTANT_Module              = 19;
    public static final int   CONSTANT_Package             = 20;
  }
