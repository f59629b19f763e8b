/*
 * Holds a reply's status code and the record number in data, and exposes only those two through
 * getters.
 */
package com.valdeza.alatrip.models;

/**
 * 注册、下单、改状态的返回：errno 为 0 表示成功，data 为新记录的编号。
 */
public class AlaResult {

    private int errno;
    private String errmsg;
    private int data;

    public int getErrno() {
        return errno;
    }

    public int getData() {
        return data;
    }
}
