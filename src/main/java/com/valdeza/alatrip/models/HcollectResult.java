package com.valdeza.alatrip.models;

/**
 * 收藏酒店的返回：result 为 "true" 表示已加入，"false" 表示已经存在。
 */
public class HcollectResult {

    private String result;

    public String getResult() {
        return result;
    }
}
