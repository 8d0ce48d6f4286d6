package com.lorbenia.itcvector;

/**
 * One row of the AE's dashboard table: a count for each of the first five TLs and their total.
 */
public class dashBoardData {
    int no1, no2, no3, no4, no5, total;

    public int getNo1() {
        return no1;
    }

    public int getNo2() {
        return no2;
    }

    public int getNo3() {
        return no3;
    }

    public int getNo4() {
        return no4;
    }

    public int getNo5() {
        return no5;
    }

    public int getTotal() {
        return total;
    }
}
