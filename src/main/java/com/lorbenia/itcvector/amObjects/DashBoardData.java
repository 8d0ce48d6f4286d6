/*
 * Holds one dashboard entry as an integer attribute_id, an integer count_no and a string
 * attribute_value, all set by the constructor and each replaceable through its setter.
 */
package com.lorbenia.itcvector.amObjects;

public class DashBoardData {

    /**
     * The two ints come first, id then count, so swapping them still compiles.
     */
    public DashBoardData(int attribute_id, int count_no, String attribute_value) {
        this.attribute_id = attribute_id;
        this.count_no = count_no;
        this.attribute_value = attribute_value;
    }

    public String getAttribute_value() {
        return attribute_value;
    }

    public void setAttribute_value(String attribute_value) {
        this.attribute_value = attribute_value;
    }

    public int getAttribute_id() {
        return attribute_id;
    }

    public void setAttribute_id(int attribute_id) {
        this.attribute_id = attribute_id;
    }

    public int getCount_no() {
        return count_no;
    }

    public void setCount_no(int count_no) {
        this.count_no = count_no;
    }

    int attribute_id;
    int count_no;
    String attribute_value;

}
