/*
 * Computes digests of strings, byte arrays and files, renders them as hex strings, and compares
 * results with expected values ignoring case. md5Bytes, bytesMd5 and fileMd5 share the single
 * static md5Digest created in the static block. Each digest() call returns the result and resets
 * that instance, so each computation starts from a clean state as long as calls on it do not
 * overlap. md5Utf8 creates its own MessageDigest per call and uses its own hex loop. bytesToHex
 * and bytesToHexRange turn each byte into two characters from HEX_DIGITS through appendHexByte.
 */
package app.log;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Make md5 fingerprint of something.
 */
public class Md5Utils
{
  public static final String EMPTY = "";
  /**
   * Shared by md5Bytes, bytesMd5 and fileMd5; it keeps its initial null if creation in the static
   * block fails.
   */
  public static MessageDigest md5Digest = null;
  public static char[] HEX_DIGITS = EMPTY.toCharArray();

  /**
   * Runs once at class load; a failure is logged and not rethrown.
   */
  static
  {
    try
    {
      md5Digest = MessageDigest.getInstance(EMPTY);
    } catch (NoSuchAlgorithmException e)
    {
      LogHelper.errorThrowable("", "Initialize md5 failed", e);
    }
  }

  /**
   * getBytes() uses the platform default charset, so for non-ASCII text the result can differ from
   * md5Utf8.
   */
  public static String md5String(String string)
  {
    return md5Bytes(string.getBytes());
  }

  public static String md5Bytes(byte[] bytes)
  {
    if (bytes == null)
    {
      return null;
    }
    // digest() finishes the computation and resets the shared instance, so the next call starts
    // from an empty state.
    md5Digest.update(bytes);
    return bytesToHex(md5Digest.digest());
  }

  /**
   * Feeds the array through an 8192-byte buffer into the shared digest and renders the result with
   * BigInteger instead of bytesToHex. A null array gives null, and any exception is logged and
   * gives EMPTY.
   */
  public static String bytesMd5(byte[] bytes)
  {
    InputStream is = null;
    try
    {
      if (bytes == null)
      {
        return null;
      }
      is = new ByteArrayInputStream(bytes);

      byte[] buffer = new byte[8192];
      int read;
      while ((read = is.read(buffer)) != -1)
      {
        md5Digest.update(buffer, 0, read);
      }
      // Convert the generic digest into a string rep
      BigInteger bi = new BigInteger(1, md5Digest.digest());
      String string = bi.toString(16);
      while (string.length() < 32)
      {
        string = EMPTY + string;
      }
      return string;
    } catch (Exception e)
    {
      LogHelper.errorThrowable("", EMPTY, e);
      return EMPTY;
    } finally
    {
      // Runs on every path; after the early null return, is is still null at this point.
      IoUtils.closeQuietly(is);
    }
  }

  /**
   * Returns false when either string is empty; otherwise it compares case-insensitively, so
   * expected hex in upper or lower case both match.
   */
  public static boolean verifyStringMd5(String str, String targetMd5)
  {
    boolean match = false;
    if (TextUtils.isEmpty(targetMd5) || TextUtils.isEmpty(str))
    {
      return match;
    }

    String strMd5 = md5String(str);
    match = targetMd5.equalsIgnoreCase(strMd5);
    return match;
  }

  /**
   * Converts lengthInUsed bytes starting at start, two characters per byte; the caller must keep
   * start + lengthInUsed within the array.
   */
  public static String bytesToHexRange(byte[] binaryData, int start, int lengthInUsed)
  {
    if (binaryData == null)
    {
      return null;
    }

    // Sizes the buffer to the exact output length.
    final int targetStringLength = lengthInUsed * 2;
    StringBuffer sb = new StringBuffer(targetStringLength);
    for (int i = 0, index = start; i < lengthInUsed; i++, index++)
    {
      appendHexByte(binaryData[index], sb);
    }
    return sb.toString();
  }

  public static String bytesToHex(byte[] binaryData)
  {
    return bytesToHexRange(binaryData, 0, binaryData.length);
  }

  public static void appendHexByte(byte singleByte, StringBuffer sb)
  {
    if (sb == null)
    {
      return;
    }

    // Masking the int-promoted byte keeps both indices in 0..15 even for negative bytes; for
    // example, (byte)0xAB gives 10 and then 11.
    int i = (singleByte & 0x00F0) >> 4; // higher 4 bits.
    char dl = HEX_DIGITS[i];
    i = (singleByte & 0x000F); // lower 4 bits.
    char dm = HEX_DIGITS[i];

    sb.append(dl);
    sb.append(dm);
  }

  /**
   * Returns false for a null, missing or zero-length file or an empty target without reading the
   * file. Otherwise it compares against fileMd5, and a null result from fileMd5 also gives false.
   */
  public static boolean verifyFileMd5(File file, String targetMd5)
  {
    boolean match = false;
    if (file == null || !file.exists() || file.length() == 0 || TextUtils.isEmpty(targetMd5))
    {
      return match;
    }

    String fileMd5 = fileMd5(file);
    // Logged through debug, so this line appears only while LogHelper's FLAG_VERBOSE bit is set.
    LogHelper.debug("", "Generate file md5: " + fileMd5);
    match = targetMd5.equalsIgnoreCase(fileMd5);

    return match;
  }

  /**
   * Calculate each file md5.
   */
  public static String fileMd5(File file)
  {
    if (file == null)
    {
      return null;
    }
    InputStream in = null;
    try
    {
      in = new FileInputStream(file);
      // Reads in 1024-byte chunks until read returns 0 or -1.
      byte[] buffer = new byte[1024];
      int readlen = 0;
      while ((readlen = in.read(buffer)) > 0)
      {
        md5Digest.update(buffer, 0, readlen);
      }
      // Closes the stream on the success path; the catch block closes it after an IOException.
      in.close();
      return bytesToHex(md5Digest.digest());
    } catch (IOException e)
    {
      LogHelper.errorThrowable("", EMPTY, e);
      if (in != null)
      {
        try
        {
          in.close();
        } catch (IOException ignored)
        {
        }
      }
    }
    // Reached only after an IOException; null signals failure.
    return null;
  }

  /**
   * Uses a fresh MessageDigest and explicit UTF-8 bytes, so the shared md5Digest is untouched;
   * either checked exception is logged and gives EMPTY.
   */
  public static String md5Utf8(String string)
  {
    byte[] b;
    try
    {
      b = MessageDigest.getInstance(EMPTY).digest(string.getBytes("UTF-8"));
    } catch (NoSuchAlgorithmException e)
    {
      LogHelper.errorThrowable("", EMPTY, e);
      return EMPTY;
    } catch (UnsupportedEncodingException e)
    {
      LogHelper.errorThrowable("", EMPTY, e);
      return EMPTY;
    }
    // Two lowercase hex digits per byte, zero-padded.
    StringBuilder hex = new StringBuilder(b.length * 2);
    for (byte value : b)
    {
      // The mask turns, for example, (byte)0xF0 (-16) into 240, so toHexString gives "f0" rather
      // than "fffffff0".
      int unsigned = value & 0xff;
      if (unsigned < 16)
      {
        hex.append("0");
      }
      hex.append(Integer.toHexString(unsigned));
    }
    return hex.toString();
  }
}
