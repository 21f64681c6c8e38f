/*
 * Holds event report codes as String constants, plus a shared INSTANCE. Each value is the digits
 * in its constant's name, and the declaration order is not numeric.
 */
package app.config12;

import org.jetbrains.annotations.NotNull;

/**
 * Event report codes
 */
public final class ReportCodes {
  @NotNull
  public static final ReportCodes INSTANCE = new ReportCodes();

  @NotNull
  public static final String CODE_1000 = "1000";
  @NotNull
  public static final String CODE_1001 = "1001";
  @NotNull
  public static final String CODE_1222 = "1222";
  @NotNull
  public static final String CODE_1012 = "1012";
  @NotNull
  public static final String CODE_1003 = "1003";
  @NotNull
  public static final String CODE_1004 = "1004";

  @NotNull
  public static final String CODE_1002 = "1002";
}
