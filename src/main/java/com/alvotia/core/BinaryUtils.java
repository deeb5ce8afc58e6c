/*
 * Converts between objects and Java-serialized bytes, and between byte arrays and lowercase hex
 * text. The two stream methods each wrap an in-memory buffer in an object stream and close it in a
 * finally block, discarding close failures.
 */
package com.alvotia.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Locale;

public class BinaryUtils {

  private static final String logTag = LogTags.classTag(BinaryUtils.class);

  public static Object deserialize(byte[] serialized)
      throws java.io.IOException, java.lang.ClassNotFoundException {
    ByteArrayInputStream bis = new ByteArrayInputStream(serialized);
    ObjectInputStream in = null;

    try {
      in = new ObjectInputStream(bis);

      // Failures from readObject, including ClassNotFoundException when the stored class cannot be
      // loaded, propagate to the caller.
      return in.readObject();
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (IOException ex) {
          // closing failures are ignored
        }
      }
    }
  }

  public static byte[] hexToBytes(String hex) {
    byte[] bytes = new byte[(hex.length() + 1) / 2];
    int j = 0;

    for (int i = 0; i < hex.length(); i += 2, j++) {
      // Each pair of characters becomes one byte, so "0aff" gives {10, -1}.
      bytes[j] = (byte) Integer.parseInt(hex.substring(i, i + 2), 16);
    }

    return bytes;
  }

  public static String bytesToHex(byte[] bytes) {
    StringBuilder sb = new StringBuilder(bytes.length * 2);

    for (byte b : bytes) {
      // toHexString sign-extends negative bytes: -1 gives "ffffffff", which is cut to its last two
      // characters "ff", while 10 gives "a" and is padded to "0a".
      String hex = Integer.toHexString(b);

      if (hex.length() == 1) {
        sb.append("0");
      } else if (hex.length() == 8) {
        hex = hex.substring(6);
      }

      sb.append(hex);
    }

    return sb.toString().toLowerCase(Locale.getDefault());
  }

  public static byte[] serialize(Object obj) throws java.io.IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = null;

    try {
      out = new ObjectOutputStream(bytes);
      out.writeObject(obj);

      return bytes.toByteArray();
    } finally {
      if (out != null) {
        try {
          out.close();
        } catch (IOException ex) {
          // closing failures are ignored
        }
      }
    }
  }
}
