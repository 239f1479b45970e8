/*
 * Converts bytes to standard base64 text with '=' padding, and back again, using the A–Z, a–z,
 * 0–9, '+', '/' alphabet. encode packs every three bytes into a 24-bit int and emits four 6-bit
 * indices, then pads a final one- or two-byte remainder. decode reads groups of four characters
 * through decodeChar into a byte stream and stops at the first padding character.
 */
package com.dorrorix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base642 {
 private static final char[] alphabet =
     "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
     .toCharArray();

 /**
  * Maps a base64 character to its 6-bit value, so 'a' gives 26 and '0' gives 52. '=' yields 0, so
  * padded groups add only zero bits, and any other character throws.
  */
 private static int decodeChar(char c) {
   if (c >= 'A' && c <= 'Z') {
     return c - 'A';
   } else if (c >= 'a' && c <= 'z') {
     return (c - 'a') + 26;
   } else if (c >= '0' && c <= '9') {
     return (c - '0') + 26 + 26;
   } else {
     switch (c) {
       case '+':
         return 62;
       case '/':
         return 63;
       case '=':
         return 0;
       default:
         throw new RuntimeException("unexpected code: " + c);
     }
   }
 }

 /**
  * Encodes the given bytes as base64.
  *
  * @param string the bytes to encode
  * @return the encoded string
  */

 public static String encode(byte[] string) {
   int i = 0;
   int len = string.length;
   int ptr = 0;
   StringBuffer sb = new StringBuffer(string.length * 3 / 2);
   // Consumes whole three-byte groups only, so after the loop i points at the 0, 1 or 2 bytes that
   // remain.
   for (i = 0; i <= len - 3; i += 3) {
     int d = ((string[i] & 0xFF) << 16)
         | ((string[i + 1] & 0xFF) << 8)
         | (string[i + 2] & 0xFF);
     sb.append(alphabet[(d >> 18) & 0x3F]);
     sb.append(alphabet[(d >> 12) & 0x3F]);
     sb.append(alphabet[(d >> 6) & 0x3F]);
     sb.append(alphabet[d & 0x3F]);
   }
   // ptr is always 0, so this tests for two leftover bytes. For "Ma", d is 0x4D6100, the indices
   // are 19, 22 and 4, and the output is "TWE=". An empty array matches neither branch and returns
   // "".
   if (i == ptr + len - 2) {
     int d = ((string[i] & 0xFF) << 16)
         | ((string[i + 1] & 0xFF) << 8);
     sb.append(alphabet[(d >> 18) & 0x3F]);
     sb.append(alphabet[(d >> 12) & 0x3F]);
     sb.append(alphabet[(d >> 6) & 0x3F]);
     sb.append("=");
   } else if (i == ptr + len - 1) {
     int d = ((string[i] & 0xFF) << 16);
     sb.append(alphabet[(d >> 18) & 0x3F]);
     sb.append(alphabet[(d >> 12) & 0x3F]);
     sb.append("==");
   }
   return sb.toString();
 }

 private static void decodeInto(String base64, OutputStream out) throws IOException {
   int len = base64.length();
   int i = 0;
   int u1;
   int u2;
   int u3;
   int u4;
   int d;
   while (true) {
     // Characters up to ' ' are skipped only between four-character groups. Each group must be
     // complete, or charAt throws.
     while (i < len && base64.charAt(i) <= ' ') {
       i++;
     }
     if (i == len) {
       return;
     }

     u1 = decodeChar(base64.charAt(i));
     u2 = decodeChar(base64.charAt(i + 1));
     u3 = decodeChar(base64.charAt(i + 2));
     u4 = decodeChar(base64.charAt(i + 3));
     // Reassembles the 24-bit group. For "TWE=" this is 0x4D6100, so the writes below emit 0x4D
     // and 0x61 before the '=' in the fourth place returns.
     d = (u1 << 18) + (u2 << 12) + (u3 << 6) + u4;

     // Padding in the third or fourth place ends the input
     out.write((d >> 16) & 0xff);
     if (base64.charAt(i + 2) == '=') {
       return;
     }
     out.write((d >> 8) & 0xff);
     if (base64.charAt(i + 3) == '=') {
       return;
     }
     out.write(d & 0xff);
     i += 4;
   }
 }

 public static byte[] decode(String base64) {

   ByteArrayOutputStream baos = new ByteArrayOutputStream();
   try {
     decodeInto(base64, baos);
   } catch (IOException e) {
     // Writes to a ByteArrayOutputStream do not throw IOException, and closing one has no effect.
     throw new RuntimeException();
   }
   byte[] result = baos.toByteArray();
   try {
     baos.close();
   } catch (IOException e) {
     System.err.println("Error while decoding BASE64: " + e.toString());
   }
   return result;
 }

}
