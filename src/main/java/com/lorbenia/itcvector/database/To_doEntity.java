/*
 * Maps a To_do record onto requery. Each of the twelve static QueryAttribute constants pairs a
 * column name and Java type with two accessors: one reads or writes the private value field, and
 * the other reads or writes the matching PropertyState field. $TYPE gathers all twelve attributes
 * together with a factory and a proxy provider, so the library can create instances and reach each
 * instance's EntityProxy. The public getters and setters never touch the fields themselves. They
 * call $proxy, which calls back into the attribute accessors, and equals, hashCode and toString
 * also defer to that same proxy.
 */
package com.lorbenia.itcvector.database;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.DoubleProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.FloatProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class To_doEntity implements To_do, Persistable {
    /**
     * Key attribute of the type. It is not marked generated, so its value comes from setStoreId
     * rather than from the database. It is still declared nullable like the other String columns.
     */
    public static final QueryAttribute<To_doEntity, String> STORE_ID = new AttributeBuilder<To_doEntity, String>("storeId", String.class).setProperty(new Property<To_doEntity, String>() {
        @Override
        public String get(To_doEntity entity) {
            return entity.storeId;
        }

        @Override
        public void set(To_doEntity entity, String storeId) {
            entity.storeId = storeId;
        }
    }).setPropertyName("getStoreId").setPropertyState(new Property<To_doEntity, PropertyState>() {
        @Override
        public PropertyState get(To_doEntity entity) {
            return entity.$storeId_state;
        }

        @Override
        public void set(To_doEntity entity, PropertyState state) {
            entity.$storeId_state = state;
        }
    }).setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Plain nullable, non-unique String column with no key role. Every String attribute below
     * follows this same pattern, each with its own value field and its own state field.
     */
    public static final QueryAttribute<To_doEntity, String> STORE_NAME = new AttributeBuilder<To_doEntity, String>("storeName", String.class).setProperty(new Property<To_doEntity, String>() {
        @Override
        public String get(To_doEntity entity) {
            return entity.storeName;
        }

        @Override
        public void set(To_doEntity entity, String storeName) {
            entity.storeName = storeName;
        }
    }).setPropertyName("getStoreName").setPropertyState(new Property<To_doEntity, PropertyState>() {
        @Override
        public PropertyState get(To_doEntity entity) {
            return entity.$storeName_state;
        }

        @Override
        public void set(To_doEntity entity, PropertyState state) {
            entity.$storeName_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Registered with double.class rather than Double.class and marked non-nullable, because the
     * backing field is a primitive and cannot hold null.
     */
    public static final QueryAttribute<To_doEntity, Double> LATITUDE = new AttributeBuilder<To_doEntity, Double>("latitude", double.class).setProperty(new DoubleProperty<To_doEntity>() {
        @Override
        public Double get(To_doEntity entity) {
            return entity.latitude;
        }

        // The boxed setter unboxes into the primitive field, so passing null here throws
        // NullPointerException. getDouble and setDouble below give the proxy a path that avoids
        // boxing altogether.
        @Override
        public void set(To_doEntity entity, Double latitude) {
            entity.latitude = latitude;
        }

        @Override
        public double getDouble(To_doEntity entity) {
            return entity.latitude;
        }

        @Override
        public void setDouble(To_doEntity entity, double latitude) {
            entity.latitude = latitude;
        }
    }).setPropertyName("getLatitude").setPropertyState(new Property<To_doEntity, PropertyState>() {
        @Override
        public PropertyState get(To_doEntity entity) {
            return entity.$latitude_state;
        }

        @Override
        public void set(To_doEntity entity, PropertyState state) {
            entity.$latitude_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * Same primitive, non-nullable pattern as LATITUDE, backed by the longitude field and its own
     * state slot.
     */
    public static final QueryAttribute<To_doEntity, Double> LONGITUDE = new AttributeBuilder<To_doEntity, Double>("longitude", double.class).setProperty(new DoubleProperty<To_doEntity>() {
        @Override
        public Double get(To_doEntity entity) {
            return entity.longitude;
        }

        @Override
        public void set(To_doEntity entity, Double longitude) {
            entity.longitude = longitude;
        }

        @Override
        public double getDouble(To_doEntity entity) {
            return entity.longitude;
        }

        @Override
        public void setDouble(To_doEntity entity, double longitude) {
            entity.longitude = longitude;
        }
    }).setPropertyName("getLongitude").setPropertyState(new Property<To_doEntity, PropertyState>() {
        @Override
        public PropertyState get(To_doEntity entity) {
            return entity.$longitude_state;
        }

        @Override
        public void set(To_doEntity entity, PropertyState state) {
            entity.$longitude_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * Float variant of the primitive pattern. FloatProperty adds getFloat and setFloat, and the
     * column is non-nullable for the same reason as the two coordinates.
     */
    public static final QueryAttribute<To_doEntity, Float> ACCURACY = new AttributeBuilder<To_doEntity, Float>("accuracy", float.class).setProperty(new FloatProperty<To_doEntity>() {
        @Override
        public Float get(To_doEntity entity) {
            return entity.accuracy;
        }

        // A null Float unboxes into the float field and throws NullPointerException, just as with
        // the double attributes.
        @Override
        public void set(To_doEntity entity, Float accuracy) {
            entity.accuracy = accuracy;
        }

        @Override
        public float getFloat(To_doEntity entity) {
            return entity.accuracy;
        }

        @Override
        public void setFloat(To_doEntity entity, float accuracy) {
            entity.accuracy = accuracy;
        }
    }).setPropertyName("getAccuracy").setPropertyState(new Property<To_doEntity, PropertyState>() {
        @Override
        public PropertyState get(To_doEntity entity) {
            return entity.$accuracy_state;
        }

        @Override
        public void set(To_doEntity entity, PropertyState state) {
            entity.$accuracy_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * Same shape as STORE_NAME: a nullable, non-unique String. UPDATION_AGENT_ID, LANDMARK,
     * STORE_TYPE, MOBILE_NO and OWNER_NAME below repeat it, differing only in name, field and
     * state slot.
     */
    public static final QueryAttribute<To_doEntity, String> ADDITION_AGENT_ID = new AttributeBuilder<To_doEntity, String>("additionAgentId", String.class).setProperty(new Property<To_doEntity, String>() {
        @Override
        public String get(To_doEntity entity) {
            return entity.additionAgentId;
        }

        @Override
        public void set(To_doEntity entity, String additionAgentId) {
            entity.additionAgentId = additionAgentId;
        }
    }).setPropertyName("getAdditionAgentId").setPropertyState(new Property<To_doEntity, PropertyState>() {
        @Override
        public PropertyState get(To_doEntity entity) {
            return entity.$additionAgentId_state;
        }

        @Override
        public void set(To_doEntity entity, PropertyState state) {
            entity.$additionAgentId_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    public static final QueryAttribute<To_doEntity, String> UPDATION_AGENT_ID = new AttributeBuilder<To_doEntity, String>("updationAgentId", String.class).setProperty(new Property<To_doEntity, String>() {
        @Override
        public String get(To_doEntity entity) {
            return entity.updationAgentId;
        }

        @Override
        public void set(To_doEntity entity, String updationAgentId) {
            entity.updationAgentId = updationAgentId;
        }
    }).setPropertyName("getUpdationAgentId").setPropertyState(new Property<To_doEntity, PropertyState>() {
        @Override
        public PropertyState get(To_doEntity entity) {
            return entity.$updationAgentId_state;
        }

        @Override
        public void set(To_doEntity entity, PropertyState state) {
            entity.$updationAgentId_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    public static final QueryAttribute<To_doEntity, String> LANDMARK = new AttributeBuilder<To_doEntity, String>("landmark", String.class).setProperty(new Property<To_doEntity, String>() {
        @Override
        public String get(To_doEntity entity) {
            return entity.landmark;
        }

        @Override
        public void set(To_doEntity entity, String landmark) {
            entity.landmark = landmark;
        }
    }).setPropertyName("getLandmark").setPropertyState(new Property<To_doEntity, PropertyState>() {
        @Override
        public PropertyState get(To_doEntity entity) {
            return entity.$landmark_state;
        }

        @Override
        public void set(To_doEntity entity, PropertyState state) {
            entity.$landmark_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    public static final QueryAttribute<To_doEntity, String> STORE_TYPE = new AttributeBuilder<To_doEntity, String>("storeType", String.class).setProperty(new Property<To_doEntity, String>() {
        @Override
        public String get(To_doEntity entity) {
            return entity.storeType;
        }

        @Override
        public void set(To_doEntity entity, String storeType) {
            entity.storeType = storeType;
        }
    }).setPropertyName("getStoreType").setPropertyState(new Property<To_doEntity, PropertyState>() {
        @Override
        public PropertyState get(To_doEntity entity) {
            return entity.$storeType_state;
        }

        @Override
        public void set(To_doEntity entity, PropertyState state) {
            entity.$storeType_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    public static final QueryAttribute<To_doEntity, String> MOBILE_NO = new AttributeBuilder<To_doEntity, String>("mobileNo", String.class).setProperty(new Property<To_doEntity, String>() {
        @Override
        public String get(To_doEntity entity) {
            return entity.mobileNo;
        }

        @Override
        public void set(To_doEntity entity, String mobileNo) {
            entity.mobileNo = mobileNo;
        }
    }).setPropertyName("getMobileNo").setPropertyState(new Property<To_doEntity, PropertyState>() {
        @Override
        public PropertyState get(To_doEntity entity) {
            return entity.$mobileNo_state;
        }

        @Override
        public void set(To_doEntity entity, PropertyState state) {
            entity.$mobileNo_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    public static final QueryAttribute<To_doEntity, String> OWNER_NAME = new AttributeBuilder<To_doEntity, String>("ownerName", String.class).setProperty(new Property<To_doEntity, String>() {
        @Override
        public String get(To_doEntity entity) {
            return entity.ownerName;
        }

        @Override
        public void set(To_doEntity entity, String ownerName) {
            entity.ownerName = ownerName;
        }
    }).setPropertyName("getOwnerName").setPropertyState(new Property<To_doEntity, PropertyState>() {
        @Override
        public PropertyState get(To_doEntity entity) {
            return entity.$ownerName_state;
        }

        @Override
        public void set(To_doEntity entity, PropertyState state) {
            entity.$ownerName_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Boolean variant stored as a primitive boolean and marked non-nullable. A fresh entity
     * therefore reads false until setCompleteFlag is called.
     */
    public static final QueryAttribute<To_doEntity, Boolean> COMPLETE_FLAG = new AttributeBuilder<To_doEntity, Boolean>("completeFlag", boolean.class).setProperty(new BooleanProperty<To_doEntity>() {
        @Override
        public Boolean get(To_doEntity entity) {
            return entity.completeFlag;
        }

        // Unboxing a null Boolean into completeFlag throws NullPointerException, so only true or
        // false can pass through this path.
        @Override
        public void set(To_doEntity entity, Boolean completeFlag) {
            entity.completeFlag = completeFlag;
        }

        @Override
        public boolean getBoolean(To_doEntity entity) {
            return entity.completeFlag;
        }

        @Override
        public void setBoolean(To_doEntity entity, boolean completeFlag) {
            entity.completeFlag = completeFlag;
        }
    }).setPropertyName("getCompleteFlag").setPropertyState(new Property<To_doEntity, PropertyState>() {
        @Override
        public PropertyState get(To_doEntity entity) {
            return entity.$completeFlag_state;
        }

        @Override
        public void set(To_doEntity entity, PropertyState state) {
            entity.$completeFlag_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * $TYPE must stay below all twelve attributes. Static fields initialise in textual order, so
     * moving it above them would pass null to addAttribute. The type is named To_do, is cacheable
     * and mutable, is not read-only and is not a view.
     */
    public static final Type<To_doEntity> $TYPE = new TypeBuilder<To_doEntity>(To_doEntity.class, "To_do").setBaseType(To_do.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<To_doEntity>() {
        @Override
        public To_doEntity get() {
            // Factory the library calls when it needs a new, empty instance. Each value field then
            // starts at its Java default: null for Strings, 0.0 for the doubles, 0.0f for accuracy
            // and false for completeFlag.
            return new To_doEntity();
        }
    }).setProxyProvider(new Function<To_doEntity, EntityProxy<To_doEntity>>() {
        @Override
        public EntityProxy<To_doEntity> apply(To_doEntity entity) {
            // Hands back the instance's own proxy, so library code reaches values through the same
            // path as the public getters and setters.
            return entity.$proxy;
        }
    }).addAttribute(MOBILE_NO).addAttribute(LANDMARK).addAttribute(UPDATION_AGENT_ID).addAttribute(COMPLETE_FLAG).addAttribute(STORE_NAME).addAttribute(ADDITION_AGENT_ID).addAttribute(OWNER_NAME).addAttribute(LONGITUDE).addAttribute(STORE_TYPE).addAttribute(STORE_ID).addAttribute(LATITUDE).addAttribute(ACCURACY).build();

    /**
     * Every getter reads through $proxy rather than the field. The proxy decides how the value is
     * obtained and then returns what STORE_ID's Property reads from storeId.
     */
    @Override
    public String getStoreId() {
        return $proxy.get(STORE_ID);
    }

    /**
     * Setters route through $proxy as well, which records the change in $storeId_state. Assigning
     * the field directly would bypass that record, so changes must go through these methods or the
     * attribute accessors.
     */
    public void setStoreId(String storeId) {
        $proxy.set(STORE_ID, storeId);
    }

    @Override
    public String getStoreName() {
        return $proxy.get(STORE_NAME);
    }

    public void setStoreName(String storeName) {
        $proxy.set(STORE_NAME, storeName);
    }

    @Override
    public double getLatitude() {
        // The proxy returns a boxed Double that is unboxed here. For an entity straight from the
        // factory, this yields 0.0.
        return $proxy.get(LATITUDE);
    }

    /**
     * The primitive argument is boxed for $proxy.set, so this setter can never pass null into
     * LATITUDE's setter.
     */
    public void setLatitude(double latitude) {
        $proxy.set(LATITUDE, latitude);
    }

    @Override
    public double getLongitude() {
        return $proxy.get(LONGITUDE);
    }

    public void setLongitude(double longitude) {
        $proxy.set(LONGITUDE, longitude);
    }

    @Override
    public float getAccuracy() {
        return $proxy.get(ACCURACY);
    }

    public void setAccuracy(float accuracy) {
        // Boxed to Float on the way into the proxy, which then writes it back to the primitive
        // field through ACCURACY's Property.
        $proxy.set(ACCURACY, accuracy);
    }

    @Override
    public String getAdditionAgentId() {
        return $proxy.get(ADDITION_AGENT_ID);
    }

    public void setAdditionAgentId(String additionAgentId) {
        $proxy.set(ADDITION_AGENT_ID, additionAgentId);
    }

    @Override
    public String getUpdationAgentId() {
        return $proxy.get(UPDATION_AGENT_ID);
    }

    public void setUpdationAgentId(String updationAgentId) {
        $proxy.set(UPDATION_AGENT_ID, updationAgentId);
    }

    @Override
    public String getLandmark() {
        return $proxy.get(LANDMARK);
    }

    public void setLandmark(String landmark) {
        $proxy.set(LANDMARK, landmark);
    }

    @Override
    public String getStoreType() {
        return $proxy.get(STORE_TYPE);
    }

    public void setStoreType(String storeType) {
        $proxy.set(STORE_TYPE, storeType);
    }

    @Override
    public String getMobileNo() {
        return $proxy.get(MOBILE_NO);
    }

    public void setMobileNo(String mobileNo) {
        $proxy.set(MOBILE_NO, mobileNo);
    }

    @Override
    public String getOwnerName() {
        return $proxy.get(OWNER_NAME);
    }

    public void setOwnerName(String ownerName) {
        $proxy.set(OWNER_NAME, ownerName);
    }

    @Override
    public boolean getCompleteFlag() {
        // Unboxes the proxy's Boolean. A new entity yields false here because the field starts at
        // its default.
        return $proxy.get(COMPLETE_FLAG);
    }

    public void setCompleteFlag(boolean completeFlag) {
        $proxy.set(COMPLETE_FLAG, completeFlag);
    }

    /**
     * Backing values, reached by the library only through the attribute Property objects. Reads
     * and writes from the public API all pass through $proxy first.
     */
    private String storeId;
    private String storeName;
    private double latitude;
    private double longitude;
    private float accuracy;
    private String additionAgentId;
    private String updationAgentId;
    private String landmark;
    private String storeType;
    private String mobileNo;
    private String ownerName;
    private boolean completeFlag;
    /**
     * Per-value state slots, one per attribute, read and written only by each attribute's state
     * accessor. They are null until the proxy first assigns them.
     */
    private PropertyState $storeId_state;
    private PropertyState $storeName_state;
    private PropertyState $latitude_state;
    private PropertyState $longitude_state;
    private PropertyState $accuracy_state;
    private PropertyState $additionAgentId_state;
    private PropertyState $updationAgentId_state;
    private PropertyState $landmark_state;
    private PropertyState $storeType_state;
    private PropertyState $mobileNo_state;
    private PropertyState $ownerName_state;
    private PropertyState $completeFlag_state;
    /**
     * Built in each instance's field initialiser from this entity and $TYPE, which is already set
     * because static fields initialise before any instance exists. Final ties one proxy to one
     * entity for its whole life, and transient keeps it out of Java serialisation.
     */
    private final transient EntityProxy<To_doEntity> $proxy = new EntityProxy<To_doEntity>(this, $TYPE);

    @Override
    public boolean equals(Object o) {
        // Two entities are equal only when both are To_doEntity and their proxies compare equal.
        // What the comparison checks is left entirely to EntityProxy.
        return o instanceof To_doEntity && ((To_doEntity) o).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        // Delegates to the same proxy as equals, so equal entities report the same hash code.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // The text comes from the proxy instead of from listing the fields here.
        return $proxy.toString();
    }
}
