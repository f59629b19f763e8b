/*
 * Converts server JSON responses into model objects with Gson. Most responses map straight onto
 * their result class. List endpoints instead go through getDataList, which pulls out just the
 * "data" array, or through splitHotels, which breaks one hotel response into one Hotel per hotel
 * for the list adapters.
 */
package com.valdeza.alatrip.common;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.valdeza.alatrip.models.AlaResult;
import com.valdeza.alatrip.models.HcollectResult;
import com.valdeza.alatrip.models.Horder;
import com.valdeza.alatrip.models.HorderDetail;
import com.valdeza.alatrip.models.Hotel;
import com.valdeza.alatrip.models.HroomPic;
import com.valdeza.alatrip.models.MyRoom;
import com.valdeza.alatrip.models.Scene;
import com.valdeza.alatrip.models.Sorder;
import com.valdeza.alatrip.models.User;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 把服务端返回的 JSON 解析成各个实体类。
 */
public class MyJson {
    /**
     * One Gson instance, reused for every parse.
     */
    private Gson gson = new Gson();

    public User Login(String json) {
        return gson.fromJson(json, User.class);
    }

    public AlaResult getResult(String json) {
        return gson.fromJson(json, AlaResult.class);
    }

    public Hotel getHotelbyList(String json) {
        return gson.fromJson(json, Hotel.class);
    }

    public ArrayList<Hotel> getHfeaturedbyList(String json) {
        return splitHotels(json);
    }

    public ArrayList<Hotel> getHcollectionbyList(String json) {
        return splitHotels(json);
    }

    /**
     * 每家酒店一个 Hotel，其 data 只有这一家，列表每行对应一个元素。
     */
    private ArrayList<Hotel> splitHotels(String json) {
        ArrayList<Hotel> hotels = new ArrayList<Hotel>();
        Hotel all = getHotelbyList(json);
        // A response without data yields an empty list rather than null.
        if (all.getData() != null) {
            for (Hotel.DataBean bean : all.getData()) {
                Hotel one = new Hotel();
                // singletonList gives an immutable one-element list, so callers must not add to a
                // split Hotel's data.
                one.setData(Collections.singletonList(bean));
                hotels.add(one);
            }
        }
        return hotels;
    }

    /**
     * 没有房型时返回 null。
     */
    public ArrayList<MyRoom> getMyRoombyList(String json) {
        ArrayList<MyRoom> rooms = getDataList(json, new TypeToken<ArrayList<MyRoom>>() {}.getType());
        // An empty or missing data array returns null, so callers must check for null, not for an
        // empty list.
        return rooms.isEmpty() ? null : rooms;
    }

    public HroomPic getHroomPic(String json) {
        return gson.fromJson(json, HroomPic.class);
    }

    public HcollectResult getHcollectResult(String json) {
        return gson.fromJson(json, HcollectResult.class);
    }

    public Horder getHorderbyList(String json) {
        return gson.fromJson(json, Horder.class);
    }

    public HorderDetail getHorderDetail(String json) {
        return gson.fromJson(json, HorderDetail.class);
    }

    public ArrayList<Scene> getSfeaturedbyList(String json) {
        return getDataList(json, new TypeToken<ArrayList<Scene>>() {}.getType());
    }

    public ArrayList<Scene> getScollectionbyList(String json) {
        return getDataList(json, new TypeToken<ArrayList<Scene>>() {}.getType());
    }

    public ArrayList<Sorder> getSorderbyList(String json) {
        return getDataList(json, new TypeToken<ArrayList<Sorder>>() {}.getType());
    }

    /**
     * 取出返回中 data 数组的各项，没有 data 时为空表。
     */
    private <T> ArrayList<T> getDataList(String json, Type type) {
        // Throws if the response text is not a JSON object.
        JsonObject object = new JsonParser().parse(json).getAsJsonObject();
        // When "data" is absent, null or not an array, an empty JsonArray stands in, so the result
        // is an empty list.
        JsonArray data = object.has("data") && object.get("data").isJsonArray()
                ? object.getAsJsonArray("data") : new JsonArray();
        // The TypeToken type tells Gson the element class, which generic erasure would otherwise
        // lose.
        return gson.fromJson(data, type);
    }
}
