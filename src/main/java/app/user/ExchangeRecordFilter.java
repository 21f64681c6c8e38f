/*
 * Provides one shared filter instance whose accepts check takes an exchange record and rejects it
 * whatever its fields hold.
 */
package app.user;

import com.veldato.maiduidui.http.model.ExchangeRecord;

import org.jetbrains.annotations.NotNull;

public final class ExchangeRecordFilter {
  @NotNull
  public static final ExchangeRecordFilter instance = new ExchangeRecordFilter();

  /**
   * Always returns false.
   */
  public final boolean accepts(@NotNull ExchangeRecord record) {
    return false;
  }
}
