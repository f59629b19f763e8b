/*
 * Reply of a hotel query: a status plus a list of DataBean rows, each describing one hotel. The
 * list is read with getData and can be swapped with setData. Rows are Serializable, so a single
 * hotel can travel as an Intent extra; the tests pass one under hotelData and read it back on the
 * next screen.
 */
package com.valdeza.alatrip.models;

import java.io.Serializable;
import java.util.List;

/**
 * 酒店查询返回：errno、errmsg 为结果，data 为酒店列表。
 */
public class Hotel {

    private int errno;
    private String errmsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一家酒店。Serializable，以便放进 Bundle 传给详情页。
     */
    public static class DataBean implements Serializable {
        /**
         * A fixed serialVersionUID keeps rows that were serialized into a Bundle readable by the
         * same class on restore.
         */
        private static final long serialVersionUID = 1L;
        private int hotelId;
        /**
         * hotelCode is the text key the tests check after a row crosses an Intent, for example
         * QD001. hotelId is a separate int.
         */
        private String hotelCode;
        private String hotelName;
        /**
         * Score, price and coordinates are kept as the strings received, so any numeric use needs
         * parsing. The detail page in the tests shows a score of 4.8 unchanged.
         */
        private String hotelScore;
        private String hotelPrice;
        private String hotelAddress;
        /**
         * 服务端算出的与查询点的距离，单位米。
         */
        private double dis;
        /**
         * Star level is an int. The tests expect level 5 to show as 5星级 on the detail page.
         */
        private int hotelStarLevel;
        private String hotelPic;
        private String hotelPhone;
        /**
         * Latitude and longitude are strings. The map test expects them parsed to 36.0586 and
         * 120.3614 for the marker.
         */
        private String hotelLatitude;
        private String hotelLongitude;
        /**
         * 退房时刻，如 "12:00:00"。
         */
        private String hotelDeadline;

        public int getHotelId() {
            return hotelId;
        }

        public String getHotelCode() {
            return hotelCode;
        }

        public String getHotelName() {
            return hotelName;
        }

        public String getHotelScore() {
            return hotelScore;
        }

        public String getHotelPrice() {
            return hotelPrice;
        }

        public String getHotelAddress() {
            return hotelAddress;
        }

        public double getDis() {
            return dis;
        }

        public int getHotelStarLevel() {
            return hotelStarLevel;
        }

        public String getHotelPic() {
            return hotelPic;
        }

        public String getHotelPhone() {
            return hotelPhone;
        }

        public String getHotelLatitude() {
            return hotelLatitude;
        }

        public String getHotelLongitude() {
            return hotelLongitude;
        }

        public String getHotelDeadline() {
            return hotelDeadline;
        }
    }
}
