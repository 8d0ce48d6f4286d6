/*
 * Implements the StoreData entity as a concrete class whose values live in plain fields but are
 * read and written through a per-instance EntityProxy. Each static QueryAttribute describes one
 * column. Its Property reads or writes the raw field directly, and its state accessor reads or
 * writes the matching PropertyState field. $TYPE gathers those attributes with a factory and a
 * proxy provider, and every instance builds its proxy from $TYPE. The public getters and setters
 * call the proxy rather than the fields, and equals, hashCode and toString also defer to it.
 */
package com.lorbenia.itcvector.database;

import io.requery.proxy.BooleanProperty;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;

/**
 * Persistable lets the requery store accept instances, and the StoreData getters are satisfied by
 * the proxy-backed methods below.
 */
public class StoreDataEntity implements StoreData, io.requery.Persistable {
    /**
     * Describes the storeId column. setKey(true) here and on ATTRIBUTE_ID makes the two a
     * composite key. setGenerated(false) means nothing supplies key values, so a new entity keeps
     * whatever was set on it: null and 0 if nothing was. The anonymous Property touches the field
     * directly, bypassing $proxy and its state tracking.
     */
    public static final io.requery.meta.QueryAttribute<StoreDataEntity, String> STORE_ID = new io.requery.meta.AttributeBuilder<StoreDataEntity, String>("storeId", String.class).setProperty(new io.requery.proxy.Property<StoreDataEntity, String>() {
        @Override
        public String get(StoreDataEntity storeData) {
            return storeData.storeId;
        }

        @Override
        public void set(StoreDataEntity storeData, String storeId) {
            storeData.storeId = storeId;
        }
    }).setPropertyName("getStoreId").setPropertyState(new Property<StoreDataEntity, PropertyState>() {
        // Exposes $storeId_state so the proxy can keep this column's PropertyState beside its
        // value.
        @Override
        public PropertyState get(StoreDataEntity instance) {
            return instance.$storeId_state;
        }

        @Override
        public void set(StoreDataEntity instance, PropertyState value) {
            instance.$storeId_state = value;
        }
    }).setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * IntProperty adds getInt and setInt so the int key can be moved without boxing, while the
     * boxed get and set stay for generic callers. The column is not nullable because the backing
     * field is a primitive int.
     */
    public static final io.requery.meta.QueryAttribute<StoreDataEntity, Integer> ATTRIBUTE_ID = new io.requery.meta.AttributeBuilder<StoreDataEntity, Integer>("attributeId", int.class).setProperty(new IntProperty<StoreDataEntity>() {
        @Override
        public Integer get(StoreDataEntity storeData) {
            return storeData.attributeId;
        }

        @Override
        public void set(StoreDataEntity storeData, Integer attributeId) {
            // Auto-unboxing throws NullPointerException if a null Integer is passed.
            storeData.attributeId = attributeId;
        }

        @Override
        public int getInt(StoreDataEntity entity) {
            return entity.attributeId;
        }

        @Override
        public void setInt(StoreDataEntity entity, int value) {
            entity.attributeId = value;
        }
    }).setPropertyName("getAttributeId").setPropertyState(new Property<StoreDataEntity, PropertyState>() {
        @Override
        public PropertyState get(StoreDataEntity instance) {
            return instance.$attributeId_state;
        }

        @Override
        public void set(StoreDataEntity instance, PropertyState value) {
            instance.$attributeId_state = value;
        }
    }).setKey(true).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    /**
     * ATTRIBUTE_VALUE, AGENT_ID and SURVEY_TIME follow the STORE_ID pattern but without setKey, so
     * they are ordinary nullable String columns.
     */
    public static final io.requery.meta.QueryAttribute<StoreDataEntity, String> ATTRIBUTE_VALUE = new io.requery.meta.AttributeBuilder<StoreDataEntity, String>("attributeValue", String.class).setProperty(new io.requery.proxy.Property<StoreDataEntity, String>() {
        @Override
        public String get(StoreDataEntity storeData) {
            return storeData.attributeValue;
        }

        @Override
        public void set(StoreDataEntity storeData, String attributeValue) {
            storeData.attributeValue = attributeValue;
        }
    }).setPropertyName("getAttributeValue").setPropertyState(new Property<StoreDataEntity, PropertyState>() {
        @Override
        public PropertyState get(StoreDataEntity instance) {
            return instance.$attributeValue_state;
        }

        @Override
        public void set(StoreDataEntity instance, PropertyState value) {
            instance.$attributeValue_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    public static final io.requery.meta.QueryAttribute<StoreDataEntity, String> AGENT_ID = new io.requery.meta.AttributeBuilder<StoreDataEntity, String>("agentId", String.class).setProperty(new io.requery.proxy.Property<StoreDataEntity, String>() {
        @Override
        public String get(StoreDataEntity storeData) {
            return storeData.agentId;
        }

        @Override
        public void set(StoreDataEntity storeData, String agentId) {
            storeData.agentId = agentId;
        }
    }).setPropertyName("getAgentId").setPropertyState(new Property<StoreDataEntity, PropertyState>() {
        @Override
        public PropertyState get(StoreDataEntity instance) {
            return instance.$agentId_state;
        }

        @Override
        public void set(StoreDataEntity instance, PropertyState value) {
            instance.$agentId_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    public static final io.requery.meta.QueryAttribute<StoreDataEntity, String> SURVEY_TIME = new io.requery.meta.AttributeBuilder<StoreDataEntity, String>("surveyTime", String.class).setProperty(new io.requery.proxy.Property<StoreDataEntity, String>() {
        @Override
        public String get(StoreDataEntity storeData) {
            return storeData.surveyTime;
        }

        @Override
        public void set(StoreDataEntity storeData, String surveyTime) {
            storeData.surveyTime = surveyTime;
        }
    }).setPropertyName("getSurveyTime").setPropertyState(new Property<StoreDataEntity, PropertyState>() {
        @Override
        public PropertyState get(StoreDataEntity instance) {
            return instance.$surveyTime_state;
        }

        @Override
        public void set(StoreDataEntity instance, PropertyState value) {
            instance.$surveyTime_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * BooleanProperty mirrors the int case with unboxed getBoolean and setBoolean. The column is
     * not nullable since the field is a primitive boolean, so a new entity reads false until set.
     */
    public static final io.requery.meta.QueryAttribute<StoreDataEntity, Boolean> SYNC_STATUS = new io.requery.meta.AttributeBuilder<StoreDataEntity, Boolean>("syncStatus", boolean.class).setProperty(new BooleanProperty<StoreDataEntity>() {
        @Override
        public Boolean get(StoreDataEntity storeData) {
            return storeData.syncStatus;
        }

        @Override
        public void set(StoreDataEntity storeData, Boolean syncStatus) {
            // As with attributeId, a null Boolean here throws NullPointerException on unboxing.
            storeData.syncStatus = syncStatus;
        }

        @Override
        public boolean getBoolean(StoreDataEntity entity) {
            return entity.syncStatus;
        }

        @Override
        public void setBoolean(StoreDataEntity entity, boolean value) {
            entity.syncStatus = value;
        }
    }).setPropertyName("getSyncStatus").setPropertyState(new Property<StoreDataEntity, PropertyState>() {
        @Override
        public PropertyState get(StoreDataEntity instance) {
            return instance.$syncStatus_state;
        }

        @Override
        public void set(StoreDataEntity instance, PropertyState value) {
            instance.$syncStatus_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * Ties the six attributes into one entity type, with StoreData as its base type. It must stay
     * below the attribute constants: static fields initialize in textual order, and addAttribute
     * needs them already built. The addAttribute order differs from the declaration order but
     * covers the same six columns.
     */
    public static final io.requery.meta.Type<StoreDataEntity> $TYPE = new io.requery.meta.TypeBuilder<>(StoreDataEntity.class, "StoreData")
            .setBaseType(StoreData.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new io.requery.util.function.Supplier<StoreDataEntity>() {
                @Override
                public StoreDataEntity get() {
                    // Creates a blank instance: null strings, 0, false and no property states
                    // recorded.
                    return new StoreDataEntity();
                }
            }).setProxyProvider(new io.requery.util.function.Function<StoreDataEntity, io.requery.proxy.EntityProxy<StoreDataEntity>>() {
                @Override
                public io.requery.proxy.EntityProxy<StoreDataEntity> apply(StoreDataEntity entity) {
                    // Returns the instance's own proxy, so code holding only the entity can reach
                    // its values and states.
                    return entity.$proxy;
                }
            }).addAttribute(SYNC_STATUS).addAttribute(AGENT_ID).addAttribute(STORE_ID).addAttribute(ATTRIBUTE_ID).addAttribute(ATTRIBUTE_VALUE).addAttribute(SURVEY_TIME).build();

    /**
     * Built from $TYPE during construction, which is safe because static initialization finishes
     * before any instance exists. transient keeps it out of Java serialization.
     */
    private transient final io.requery.proxy.EntityProxy<StoreDataEntity> $proxy = new io.requery.proxy.EntityProxy<>(this, $TYPE);
    /**
     * The raw values are touched only by the attribute Property objects. The public accessors
     * reach them through $proxy.
     */
    private String storeId;
    private int attributeId;
    private String attributeValue;
    private String agentId;
    private String surveyTime;
    private boolean syncStatus;
    /**
     * These stay null until the proxy records a state for the matching column through the state
     * accessors.
     */
    private PropertyState $storeId_state;
    private PropertyState $attributeId_state;
    private PropertyState $attributeValue_state;
    private PropertyState $agentId_state;
    private PropertyState $surveyTime_state;
    private PropertyState $syncStatus_state;

    @Override
    public String getStoreId() {
        // Reads through the proxy instead of the field, so the proxy controls how the value is
        // obtained for this column.
        return $proxy.get(STORE_ID);
    }

    public void setStoreId(String storeId) {
        // Setting through the proxy lets it record the attribute's state alongside the new value.
        // Writing the field directly would skip that.
        $proxy.set(STORE_ID, storeId);
    }

    @Override
    public int getAttributeId() {
        // The proxy returns a boxed Integer that is unboxed to int on return.
        return $proxy.get(ATTRIBUTE_ID);
    }

    public void setAttributeId(int attributeId) {
        $proxy.set(ATTRIBUTE_ID, attributeId);
    }

    @Override
    public String getAttributeValue() {
        return $proxy.get(ATTRIBUTE_VALUE);
    }

    public void setAttributeValue(String attributeValue) {
        $proxy.set(ATTRIBUTE_VALUE, attributeValue);
    }

    @Override
    public String getAgentId() {
        return $proxy.get(AGENT_ID);
    }

    public void setAgentId(String agentId) {
        $proxy.set(AGENT_ID, agentId);
    }

    @Override
    public String getSurveyTime() {
        return $proxy.get(SURVEY_TIME);
    }

    public void setSurveyTime(String surveyTime) {
        $proxy.set(SURVEY_TIME, surveyTime);
    }

    @Override
    public boolean getSyncStatus() {
        // As with the int getter, the boxed Boolean from the proxy is unboxed on return.
        return $proxy.get(SYNC_STATUS);
    }

    public void setSyncStatus(boolean syncStatus) {
        $proxy.set(SYNC_STATUS, syncStatus);
    }

    @Override
    public boolean equals(Object obj) {
        // Two entities are equal exactly when their proxies are equal. The instanceof test returns
        // false for null or any other type.
        return obj instanceof StoreDataEntity && ((StoreDataEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        // Delegates to the same proxy as equals so the two stay consistent. Changing one without
        // the other would break hash-based collections.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // The text comes entirely from the proxy, not from the fields.
        return $proxy.toString();
    }
}
