/*
 * Groups one dashboard response: an AECount, a MatchPercent and two lists, mapData and
 * dashBoardData. The lists start empty, so their getters return an empty list rather than null
 * until a setter replaces them. ae_count and match_data stay null until set.
 */
package com.lorbenia.itcvector.amObjects;

import java.util.ArrayList;
import java.util.List;

public class AmDashBoardResponse {
    AECount ae_count;

    public AECount getAe_count() {
        return ae_count;
    }

    public void setAe_count(AECount ae_count) {
        this.ae_count = ae_count;
    }

    public List<MapData> getMapData() {
        return mapData;
    }

    public MatchPercent getMatch_data() {
        return match_data;
    }

    public void setMatch_data(MatchPercent match_data) {
        this.match_data = match_data;
    }

    public void setMapData(List<MapData> mapData) {
        this.mapData = mapData;
    }

    MatchPercent match_data;
    List<MapData> mapData=new ArrayList<>();

    public List<DashBoardData> getDashBoardData() {
        return dashBoardData;
    }

    public void setDashBoardData(List<DashBoardData> dashBoardData) {
        this.dashBoardData = dashBoardData;
    }

    List<DashBoardData> dashBoardData=new ArrayList<>();
}
