/*
 * Holds the server endpoint paths as shared constants; callers build a full request URL by joining
 * the base service address, a path and any parameters.
 */
package com.valdeza.alatrip.common;

/**
 * 服务端接口路径，接在 R.string.serviceurl 之后。以 "?" 结尾的路径后面直接跟 "name=value" 参数。
 */
public class ApiModel {
    public static final String LOGIN = "/user/login";
    public static final String REGISTET = "/user/register";
    public static final String HOTEL_SEARCH = "/hotel/search?";
    public static final String HOTEL_FEATURED = "/hotel/featured?";
    public static final String HOTEL_ROOMTYPE = "/hotel/roomtype?";
    public static final String HROOM_PIC = "/hotel/roompic?";
    public static final String HOTEL_COLLECTION = "/hotel/collection";
    public static final String HCOLLECTION_BYPAGE = "/hotel/collection/bypage?";
    public static final String HOTEL_MAKEORDER = "/horder/make";
    public static final String HOTEL_ORDERLIST = "/horder/list?";
    public static final String HORDER_STATE = "/horder/state";
    /**
     * HorderdetailActivity appends "hroomorderId=" and the order id directly after this path.
     */
    public static final String HORDER_DETAIL = "/horder/detail?";
    public static final String SCENE_FEATURED = "/scene/featured?";
    public static final String SCOLLECTION_BYPAGE = "/scene/collection/bypage?";
    public static final String SORDER_BYPAGE = "/scene/order/bypage?";
}
