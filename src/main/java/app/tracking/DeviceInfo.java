/*
 * Reports the device brand string from the platform build info.
 */
package app.tracking;

import android.annotation.SuppressLint;
import android.os.Build;

@SuppressLint("NewApi")
public class DeviceInfo {

  public static String getBrand() {
    String brand = Build.BRAND;
    return brand;
  }
}
