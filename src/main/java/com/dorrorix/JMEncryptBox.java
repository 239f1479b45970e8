/*
 * Encrypts and decrypts bytes through two native functions of the JMEncryptBox library, with
 * helpers that convert strings via UTF-8 and base64. Text goes from String to UTF-8 bytes, then
 * through encryptEcbdata, then to base64 via Base642, and decryptFromBase64 undoes each step in
 * reverse.
 */
package com.dorrorix;

public class JMEncryptBox {
  static {
    // A failed load is only printed, so the class still initializes, but any later native call
    // throws UnsatisfiedLinkError.
    try {
      System.loadLibrary("JMEncryptBox");
    } catch (Exception | UnsatisfiedLinkError e) {
      System.out.println("load 失败，出现异常了!!!!!!!!!!");
      e.printStackTrace();
    }
  }

  public static String encryptToBase64(String stringtoencrypt)
      throws Exception {
    return Base642.encode(encryptString(stringtoencrypt));
  }

  public static byte[] encrypt(byte[] sour) throws Exception {

    return encryptEcbdata(sour);
  }

  public static String decryptToString(byte[] encryptedData) throws Exception {
    return new String(decrypt(encryptedData), "UTF-8");
  }

  public static byte[] encryptString(String stringtoencrypt)
      throws Exception {
    return encrypt(stringtoencrypt.getBytes("UTF-8"));
  }

  public static String decryptFromBase64(String encryptedtext)
      throws Exception {
    byte[] encryptedData = Base642.decode(encryptedtext);
    return decryptToString(encryptedData);
  }

  public static byte[] decrypt(byte[] encryptedData) throws Exception {
    return dencryptEcbdata(encryptedData);
  }

  public static native byte[] encryptEcbdata(byte[] data);

  public static native byte[] dencryptEcbdata(byte[] data);
}
