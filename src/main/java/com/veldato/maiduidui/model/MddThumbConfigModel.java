/*
 * Parses a JSON string into two lists, qn and tx, of origin/target string pairs. Parsing goes
 * through JsonUtils2, and no mapping between the pairs is applied here.
 */
package com.veldato.maiduidui.model;

import android.text.TextUtils;

import java.util.List;

import app.util5.JsonUtils2;

public class MddThumbConfigModel {
  private List<MddThumbConfigItem> qn;
  private List<MddThumbConfigItem> tx;

  public static MddThumbConfigModel toBean(String post) {
    // Null or empty input returns null, and any parse exception is swallowed and also yields null,
    // so callers must check for null.
    if(TextUtils.isEmpty(post)) return null;
    try {
      MddThumbConfigModel result = JsonUtils2.fromJson3(MddThumbConfigModel.class, post);
      return result;
    } catch (Exception e) {}
    return null;
  }

  public List<MddThumbConfigItem> getQn() {
    return qn;
  }

  public List<MddThumbConfigItem> getTx() {
    return tx;
  }

  public void setQn(List<MddThumbConfigItem> qn) {
    this.qn = qn;
  }

  public void setTx(List<MddThumbConfigItem> tx) {
    this.tx = tx;
  }

  /**
   * Each item is a plain origin and target string pair with no validation.
   */
  public static class MddThumbConfigItem {
    public String origin;
    public String target;
  }
}
