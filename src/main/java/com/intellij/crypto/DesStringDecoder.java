/*
 * Decrypts a table of DES-encrypted strings on demand and maps between small integer indexes and
 * their plaintext messages. Class loading derives a DES key from the seed, decrypts the packed
 * literals into cipherStrings, and leaves decryptedStrings empty. getMessage and indexOf XOR the
 * caller's id with the seed, then XOR per-entry constants into it. decryptEntry derives a table
 * slot and a second DES key from the result and caches the plaintext per slot. Cipher objects are
 * reused per thread through threadCiphers.
 */
package com.intellij.crypto;

import app.table.KeyNode;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesStringDecoder {

  /**
   * Set to 112 in the static initialiser; computeCode returns 122 only while it is 0.
   */
  private static int state;

  /**
   * Base of every key: the initialiser XORs it with a constant, and the public methods XOR it with
   * the caller's id.
   */
  private static final long seed = KeyNode.newRange(-2829785770618124821L, -8118554300779561055L, null).next(36456969431515L);

  /**
   * Second-stage ciphertexts, one per slot, held as ISO-8859-1 strings so each char maps back to
   * exactly one byte.
   */
  private static final String[] cipherStrings;
  /**
   * Filled lazily by decryptEntry; a null slot means that entry has not been decrypted yet.
   */
  private static final String[] decryptedStrings;

  // Per-thread cipher, key factory and IV, keyed by thread id
  static private final Map threadCiphers = new HashMap(13);

  // Decrypts the packed string table with a DES key derived from the seed
  static {
    try {
      long l = seed ^ 0x2af5ff96e450L;
      setState(112);
      Cipher cipher;
      cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
      {
        SecretKeyFactory kf = SecretKeyFactory.getInstance("DES");
        byte[] bb = new byte[8];
        bb[0] = (byte) (l >>> 56);
        // Splits the long into 8 big-endian bytes: for i=1 the left shift by 8 drops the top byte,
        // and the unsigned shift by 56 keeps the next one.
        for (int i = 1; i < 8; i++) {
          bb[i] = (byte) ((l << (i * 8)) >>> 56);
        }
        DESKeySpec spec = new DESKeySpec(bb);
        SecretKey sk = kf.generateSecret(spec);
        // decryptEntry uses the same fixed eight-zero-byte IV.
        cipher.init(Cipher.DECRYPT_MODE, sk, new IvParameterSpec(new byte[8]));
      }
      int i = 0;
      // 18 slots, matching decryptedStrings, so both packed literals together must yield at most
      // 18 chunks.
      String[] arr = new String[18];
      {
        String s = "";
        int length = s.length();
        // Only the first chunk length is fixed, 16 here and 32 below; every later length is read
        // from the string itself.
        int chunkLen = 16;
        int j = -1;
        // Each chunk after the first is preceded by a char holding its length
        while (true) {
          // Steps over the length char; on the first pass this only moves j from -1 to 0. For
          // example, a 16-char chunk ends at 16, and the next chunk starts at 17.
          j++;
          arr[i++] = bytesToString(cipher.doFinal(s.substring(j, j + chunkLen).getBytes("ISO-8859-1"))).intern();
          if ((j += chunkLen) >= length) {
            break;
          }
          // The char value is taken directly as the next chunk's length.
          chunkLen = s.charAt(j);
        }
      }
      {
        String s = "";
        int length = s.length();
        int chunkLen = 32;
        int j = -1;
        while (true) {
          j++;
          arr[i++] = bytesToString(cipher.doFinal(s.substring(j, j + chunkLen).getBytes("ISO-8859-1"))).intern();
          if ((j += chunkLen) >= length) {
            break;
          }
          chunkLen = s.charAt(j);
        }
      }
      cipherStrings = arr;
      decryptedStrings = new String[18];
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Changing id changes both the slot and the key for every case, including the message of the
   * exception thrown for indexes outside 0-7.
   */
  public static String getMessage(long id, int index) {
    long key = seed ^ id;
    try {
      switch (index) {
        case 0:
          return decryptEntry(7970, 0x404d416a6703ea5eL ^ key);
        case 1:
          return decryptEntry(6656, 0x61802f5e0a07ef7bL ^ key);
        case 2:
          return decryptEntry(23292, 0x268373cf54e9af86L ^ key);
        case 3:
          return decryptEntry(97, 0x352ab50046f17515L ^ key);
        case 4:
          return decryptEntry(22445, 0x4824df76658622ddL ^ key);
        case 5:
          return decryptEntry(29801, 0x72a3345e5a11010fL ^ key);
        case 6:
          return decryptEntry(14648, 0x37880a0eb242cc41L ^ key);
        case 7:
          return decryptEntry(12113, 0x5a33ade8e77d5a2fL ^ key);
        default:
          throw new IllegalArgumentException(decryptEntry(2482, 0x617ec3e23188fccaL ^ key) + index);
      }
    } catch (IllegalArgumentException e) {
      // unwrap returns the same exception, so it propagates unchanged.
      throw unwrap(e);
    }
  }

  // Maps a message back to its index; the context value and the key's sign decide which entries are compared
  public static int indexOf(long id, String message) {
    long key = seed ^ id;
    // With a null context value every block is skipped, so only the first entry is compared and
    // the result is 1 on a match, else 0.
    String s2 = ContextHolder.getValue();
    boolean b = decryptEntry(10767, 0x5d66d9c3770fad94L ^ key).equals(message);
    if (s2 != null) {
      if (b) {
        return 0;
      }
      b = decryptEntry(27305, 0x211e3f627916d2aL ^ key).equals(message);
    }
    // With a negative key and a non-null context, only entries one and two are compared; a match
    // on the second returns 7. The fourth and fifth comparisons return 4 and then 3, not in test
    // order.
    if (key >= 0 && s2 != null) {
      if (b) {
        return 1;
      }
      b = decryptEntry(5226, 0x4e39b7d510d13e1L ^ key).equals(message);
    }
    if (key >= 0 && s2 != null) {
      if (b) {
        return 2;
      }
      b = decryptEntry(10129, 0xfc7a675f34c2018L ^ key).equals(message);
    }
    if (key > 0 && s2 != null) {
      if (b) {
        return 4;
      }
      b = decryptEntry(13277, 0x513d00b75ca9b453L ^ key).equals(message);
    }
    if (key > 0 && s2 != null) {
      if (b) {
        return 3;
      }
      b = decryptEntry(638, 0x5b363c38f57585ffL ^ key).equals(message);
    }
    if (key > 0 && s2 != null) {
      if (b) {
        return 5;
      }
      b = decryptEntry(9624, 0x4899d710d6b2212L ^ key).equals(message);
    }
    if (key > 0 && s2 != null) {
      if (b) {
        return 6;
      }
      b = decryptEntry(6203, 0xe2162b5a4839fb4L ^ key).equals(message);
    }
    if (s2 == null) {
      return b ? 1 : 0;
    }
    if (b) {
      return 7;
    }
    throw new IllegalArgumentException(decryptEntry(28651, 0x317d2cd23edde866L ^ key) + message);
  }

  public static void setState(int i) {
    state = i;
  }

  public static int getState() {
    return state;
  }

  public static int computeCode() {
    return (getState() == 0) ? 122 : 0;
  }

  private static IllegalArgumentException unwrap(IllegalArgumentException e) {
    return e;
  }

  // Decodes modified UTF-8 style bytes into a string
  private static String bytesToString(byte[] bytes) {

    // Each char consumes at least one byte, so the byte count is enough room.
    char[] buf = new char[bytes.length];

    int length = 0;

    for (int i = 0, len = bytes.length; i < len; i++) {
      int val = bytes[i] & 0xff;
      // Bytes below 0xC0, including lone continuation bytes, become one char each.
      if (val < 0xc0) {
        buf[length++] = (char) val;
      } else if (val < 0xe0) {
        char c2 = (char) ((val & 0x1F) << 6);
        c2 |= bytes[++i] & 0x3f;
        buf[length++] = c2;
      } else if (i < len - 2) {
        char c2 = (char) ((val & 0x0f) << 12);
        c2 |= (bytes[++i] & 0x3f) << 6;
        c2 |= (bytes[++i] & 0x3f);
        buf[length++] = c2;
      }
    }
    return new String(buf, 0, length);

  }

  // Decrypts and caches one table entry; the slot and the DES key both come from the arguments
  private static String decryptEntry(int o, long key) {
    try {
      // The slot is o XOR the low 15 bits of key XOR 0x4746, and it must fall within 0..17.
      int n = (o ^ (int) (key & 0x7fff) ^ 0x4746);
      if (decryptedStrings[n] == null) {
        Object[] ll;
        try {
          Long tid = Thread.currentThread().getId();
          ll = (Object[]) threadCiphers.get(tid);
          if (ll == null) {
            ll = new Object[3];
            ll[0] = Cipher.getInstance("DES/CBC/PKCS5Padding"); // NON-NLS
            ll[1] = SecretKeyFactory.getInstance("DES"); // NON-NLS
            ll[2] = new IvParameterSpec(new byte[8]);
            threadCiphers.put(tid, ll);
          }
        } catch (Exception e) {
          throw new RuntimeException("com/intellij/a/e/b", e);
        }
        byte[] bb = new byte[8];
        bb[0] = (byte) (key >>> 56);
        for (int i = 1; i < 8; i++) {
          bb[i] = (byte) ((key << (i * 8)) >>> 56);
        }
        DESKeySpec spec = new DESKeySpec(bb);
        SecretKey sk = ((SecretKeyFactory) ll[1]).generateSecret(spec);
        ((Cipher) ll[0]).init(Cipher.DECRYPT_MODE, sk, (IvParameterSpec) ll[2]);
        // ISO-8859-1 reverses the char-per-byte packing.
        byte[] bytes = cipherStrings[n].getBytes("ISO-8859-1");
        decryptedStrings[n] = bytesToString(((Cipher) ll[0]).doFinal(bytes));
      }
      return decryptedStrings[n];
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
