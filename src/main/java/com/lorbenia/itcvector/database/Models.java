/*
 * Registers the fourteen entity types below in one requery entity model named "default"; an entity
 * class missing from this list is not part of that model, so each new entity type has to be added
 * here.
 */
package com.lorbenia.itcvector.database;

import io.requery.meta.EntityModel;
import io.requery.meta.EntityModelBuilder;

public class Models {

    public static final EntityModel DEFAULT =
        new EntityModelBuilder("default")
            .addType(LoginIdsEntity.$TYPE)
            .addType(ToDoVillagesEntity.$TYPE)
            .addType(ImageUrlEntity.$TYPE)
            .addType(To_doEntity.$TYPE)
            .addType(StoreDetailsEntity.$TYPE)
            .addType(PolygonCornersEntity.$TYPE)
            .addType(MapperInfoEntity.$TYPE)
            .addType(GpsCoordinatedEntity.$TYPE)
            .addType(DeviceInfoEntity.$TYPE)
            .addType(StoreDataEntity.$TYPE)
            .addType(MatchingScoreEntity.$TYPE)
            .addType(ErrorReportEntity.$TYPE)
            .addType(SyncInfoEntity.$TYPE)
            .addType(VillageStoreDataEntity.$TYPE).build();

    /**
     * No instances are made; the class only holds the model constant.
     */
    private Models() {
    }
}
