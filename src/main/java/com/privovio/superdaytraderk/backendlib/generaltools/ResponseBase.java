/*
 * Common response fields: a success flag and a numeric response code.
 */
package com.privovio.superdaytraderk.backendlib.generaltools;

public class ResponseBase {
    // 抓到的資料是否成功
    public boolean isSuccess;

    public int responseCode;
}
