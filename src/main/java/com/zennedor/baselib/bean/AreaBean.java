package com.zennedor.baselib.bean;

import java.util.List;

/**
 * A region of the backend's region tree (province, city, area), and the picker's answer: the ids
 * and names of the chosen levels and the joined address. The app's city list reads nickname.
 */
public class AreaBean {
    private String id;
    private String name;
    private String nickname;
    private List<AreaBean> sonRegionList;
    private List<AreaBean> sonRegionOptList;
    private String oneId;
    private String twoId;
    private String threeId;
    private String oneName;
    private String twoName;
    private String address;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public List<AreaBean> getSonRegionList() {
        return sonRegionList;
    }

    public List<AreaBean> getSonRegionOptList() {
        return sonRegionOptList;
    }

    public void setOneId(String oneId) {
        this.oneId = oneId;
    }

    public void setTwoId(String twoId) {
        this.twoId = twoId;
    }

    public void setThreeId(String threeId) {
        this.threeId = threeId;
    }

    public void setOneName(String oneName) {
        this.oneName = oneName;
    }

    public void setTwoName(String twoName) {
        this.twoName = twoName;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
