/*
 * Extends RepositoryModel with two nullable read-only values, an Integer isNewAccount flag and
 * regularTips text, with no setters in this class.
 */
package com.veldato.maiduidui.libs.repository.model;

import org.jetbrains.annotations.Nullable;

public final class CodeModel extends RepositoryModel {
  @Nullable
  private Integer isNewAccount;
  @Nullable
  private String regularTips;

  @Nullable
  public final String getRegularTips() {
    return this.regularTips;
  }

  @Nullable
  public final Integer isNewAccount() {
    return this.isNewAccount;
  }
}
