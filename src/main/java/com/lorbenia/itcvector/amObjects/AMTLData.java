package com.lorbenia.itcvector.amObjects;

/**
 * One TL of the AM's team: name, id, and the id of the AE the TL reports to.
 */
public class AMTLData {
    String tlName, tlId, parentId;

    public String getTlName() {
        return tlName;
    }

    public String getTlId() {
        return tlId;
    }

    public String getParentId() {
        return parentId;
    }
}
