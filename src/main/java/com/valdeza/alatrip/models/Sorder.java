/*
 * Serializable holder of one sight-order id string, so it can be put in an Intent or Bundle.
 */
package com.valdeza.alatrip.models;

import java.io.Serializable;

/**
 * 景点订单实体类
 */
public class Sorder implements Serializable {

    private static final long serialVersionUID = 1L;

    private String SorderId;

    public String getSorderId() {
        return SorderId;
    }
}
