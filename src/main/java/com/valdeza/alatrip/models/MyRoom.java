/*
 * Holds one room type together with the rooms listed under it, as plain fields with getters and
 * setters and no checks or logic of its own. MyRoom and its nested RoomsBean both implement
 * Serializable, so a whole room type and its rooms can be written and read as one object graph
 * with Java serialization, as long as the list assigned to rooms is itself serializable. Prices
 * and deposits are kept as String, so any parsing or arithmetic on them is left to callers.
 */
package com.valdeza.alatrip.models;

import java.io.Serializable;
import java.util.List;

public class MyRoom implements Serializable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize, with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private int hroomtypeId;
    private String hroomtypeName;
    private int hotelId;
    /**
     * hroomtypeCount and hroomtypeLeft are separate ints; nothing here keeps one within the other,
     * and both read 0 until set.
     */
    private int hroomtypeCount;
    private int hroomtypeLeft;
    /**
     * Kept as text, so no rounding or numeric format is applied here; null until set.
     */
    private String hroomtypePrice;
    private String hroomtypeDeposit;
    /**
     * Null until setRooms is called; the setter stores the caller's list reference and getRooms
     * hands back that same reference, so changes made through either side are seen by the other.
     */
    private List<RoomsBean> rooms;

    public int getHroomtypeId() {
        return hroomtypeId;
    }

    public void setHroomtypeId(int hroomtypeId) {
        this.hroomtypeId = hroomtypeId;
    }

    public String getHroomtypeName() {
        return hroomtypeName;
    }

    public void setHroomtypeName(String hroomtypeName) {
        this.hroomtypeName = hroomtypeName;
    }

    public int getHotelId() {
        return hotelId;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public int getHroomtypeCount() {
        return hroomtypeCount;
    }

    public void setHroomtypeCount(int hroomtypeCount) {
        this.hroomtypeCount = hroomtypeCount;
    }

    public int getHroomtypeLeft() {
        return hroomtypeLeft;
    }

    public void setHroomtypeLeft(int hroomtypeLeft) {
        this.hroomtypeLeft = hroomtypeLeft;
    }

    public String getHroomtypePrice() {
        return hroomtypePrice;
    }

    public void setHroomtypePrice(String hroomtypePrice) {
        this.hroomtypePrice = hroomtypePrice;
    }

    public String getHroomtypeDeposit() {
        return hroomtypeDeposit;
    }

    public void setHroomtypeDeposit(String hroomtypeDeposit) {
        this.hroomtypeDeposit = hroomtypeDeposit;
    }

    public List<RoomsBean> getRooms() {
        return rooms;
    }

    public void setRooms(List<RoomsBean> rooms) {
        this.rooms = rooms;
    }

    /**
     * Static nested class, so instances exist without an outer MyRoom; it needs its own
     * Serializable because serializing MyRoom writes every element of rooms.
     */
    public static class RoomsBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private int hroomId;
        /**
         * hotelId and hroomtypeId repeat fields of MyRoom; nothing here checks that they match the
         * enclosing room type's values.
         */
        private int hotelId;
        private int hroomSale;
        private int hroomtypeId;
        /**
         * All five price and deposit fields are String, like those of MyRoom, and are stored
         * exactly as set.
         */
        private String hroomOriPrice;
        private String hroomRealPrice;
        private String hroomSummary;
        private String hroomPic;
        private int hroomSate;
        private int hroomFloor;
        private String hroomNum;
        private String hroomHourPrice;
        private String hroomPerPrice;
        private String hroomDeposit;

        public int getHroomId() {
            return hroomId;
        }

        public void setHroomId(int hroomId) {
            this.hroomId = hroomId;
        }

        public int getHotelId() {
            return hotelId;
        }

        public void setHotelId(int hotelId) {
            this.hotelId = hotelId;
        }

        public int getHroomSale() {
            return hroomSale;
        }

        public void setHroomSale(int hroomSale) {
            this.hroomSale = hroomSale;
        }

        public int getHroomtypeId() {
            return hroomtypeId;
        }

        public void setHroomtypeId(int hroomtypeId) {
            this.hroomtypeId = hroomtypeId;
        }

        public String getHroomOriPrice() {
            return hroomOriPrice;
        }

        public void setHroomOriPrice(String hroomOriPrice) {
            this.hroomOriPrice = hroomOriPrice;
        }

        public String getHroomRealPrice() {
            return hroomRealPrice;
        }

        public void setHroomRealPrice(String hroomRealPrice) {
            this.hroomRealPrice = hroomRealPrice;
        }

        public String getHroomSummary() {
            return hroomSummary;
        }

        public void setHroomSummary(String hroomSummary) {
            this.hroomSummary = hroomSummary;
        }

        public String getHroomPic() {
            return hroomPic;
        }

        public void setHroomPic(String hroomPic) {
            this.hroomPic = hroomPic;
        }

        public int getHroomSate() {
            return hroomSate;
        }

        public void setHroomSate(int hroomSate) {
            this.hroomSate = hroomSate;
        }

        public int getHroomFloor() {
            return hroomFloor;
        }

        public void setHroomFloor(int hroomFloor) {
            this.hroomFloor = hroomFloor;
        }

        public String getHroomNum() {
            return hroomNum;
        }

        public void setHroomNum(String hroomNum) {
            this.hroomNum = hroomNum;
        }

        public String getHroomHourPrice() {
            return hroomHourPrice;
        }

        public void setHroomHourPrice(String hroomHourPrice) {
            this.hroomHourPrice = hroomHourPrice;
        }

        public String getHroomPerPrice() {
            return hroomPerPrice;
        }

        public void setHroomPerPrice(String hroomPerPrice) {
            this.hroomPerPrice = hroomPerPrice;
        }

        public String getHroomDeposit() {
            return hroomDeposit;
        }

        public void setHroomDeposit(String hroomDeposit) {
            this.hroomDeposit = hroomDeposit;
        }
    }
}
