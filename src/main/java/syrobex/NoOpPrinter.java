/*
 * Implements the platform Printer interface by discarding every line passed to println.
 */
package syrobex;

import android.util.Printer;

public class NoOpPrinter implements Printer {
  public static final String TAG = NoOpPrinter.class.getSimpleName();

  @Override
  public void println(String x) {
    //do nothing
  }
}
