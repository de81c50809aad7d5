/*
 * Copies three values out of a raw string map by exact key match and ignores every other key.
 * toString joins the three values into one line of text.
 */
package com.talrozo.medical.other;

import android.text.TextUtils;

import java.util.Map;

public class AliPayResult {

  public String resultStatus;
  public String result;
  public String memo;

  public AliPayResult(Map<String, String> rawResult) {
    // A null map leaves all three fields null instead of throwing.
    if (rawResult == null) {
      return;
    }

    // TextUtils.equals copes with a null key without throwing; a key absent from the map leaves
    // its field null.
    for (String key : rawResult.keySet()) {
      if (TextUtils.equals(key, "resultStatus")) {
        resultStatus = rawResult.get(key);
      } else if (TextUtils.equals(key, "result")) {
        result = rawResult.get(key);
      } else if (TextUtils.equals(key, "memo")) {
        memo = rawResult.get(key);
      }
    }
  }

  public String getResultStatus() {
    return resultStatus;
  }

  public String getMemo() {
    return memo;
  }

  public String getResult() {
    return result;
  }

  @Override
  public String toString() {
    return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
  }
}
