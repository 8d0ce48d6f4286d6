/*
 * Maps a store record (id, name, coordinates, accuracy, two agent ids, landmark, type, mobile
 * number, owner, survey time and a sync flag) onto the requery persistence library and implements
 * StoreDetails over it. Each static QueryAttribute pairs a column name and Java type with two
 * accessor objects, one that reads and writes the backing field and one that reads and writes that
 * field's PropertyState slot. $TYPE gathers the thirteen attributes together with a factory and a
 * proxy lookup, and every instance builds its EntityProxy from $TYPE. The public getters and
 * setters call the proxy, which reaches the fields through the attribute accessors.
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

public class StoreDetailsEntity implements StoreDetails, Persistable {

    /**
     * The only attribute marked as a key. Its Property reads and writes storeId directly, which is
     * the route the proxy takes to the field. Not generated, so the value is whatever a caller
     * sets. It is recorded as nullable exactly as written here.
     */
    public static final QueryAttribute<StoreDetailsEntity, String> STORE_ID = new AttributeBuilder<StoreDetailsEntity, String>("storeId", String.class)
            .setProperty(new Property<StoreDetailsEntity, String>() {

                // Accessors like this one change the field and nothing else. Code that calls set
                // here directly, instead of going through the proxy, leaves storeIdState
                // untouched.
                @Override
                public String get(StoreDetailsEntity entity) {
                    return entity.storeId;
                }

                @Override
                public void set(StoreDetailsEntity entity, String value) {
                    entity.storeId = value;
                }
            })
            .setPropertyName("getStoreId")
            .setPropertyState(new Property<StoreDetailsEntity, PropertyState>() {

                // State accessor: the proxy keeps storeId's PropertyState in its own field on the
                // entity, one slot per attribute, read and written only through objects like this.
                @Override
                public PropertyState get(StoreDetailsEntity entity) {
                    return entity.storeIdState;
                }

                @Override
                public void set(StoreDetailsEntity entity, PropertyState value) {
                    entity.storeIdState = value;
                }
            })
            .setKey(true)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).build();
    /**
     * Same shape as STORE_ID but without setKey, so it is an ordinary nullable string column. The
     * other string attributes below repeat this pattern and differ only in name, field and state
     * slot.
     */
    public static final QueryAttribute<StoreDetailsEntity, String> STORE_NAME = new AttributeBuilder<StoreDetailsEntity, String>("storeName", String.class)
            .setProperty(new Property<StoreDetailsEntity, String>() {

                @Override
                public String get(StoreDetailsEntity entity) {
                    return entity.storeName;
                }

                @Override
                public void set(StoreDetailsEntity entity, String value) {
                    entity.storeName = value;
                }
            })
            .setPropertyName("getStoreName")
            .setPropertyState(new Property<StoreDetailsEntity, PropertyState>() {

                @Override
                public PropertyState get(StoreDetailsEntity entity) {
                    return entity.storeNameState;
                }

                @Override
                public void set(StoreDetailsEntity entity, PropertyState value) {
                    entity.storeNameState = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).build();
    /**
     * Declared with primitive double.class and nullable false, which matches a primitive field
     * that cannot hold null. DoubleProperty adds getDouble and setDouble so the value can move
     * without a Double object.
     */
    public static final QueryAttribute<StoreDetailsEntity, Double> LATITUDE = new AttributeBuilder<StoreDetailsEntity, Double>("latitude", double.class)
            .setProperty(new DoubleProperty<StoreDetailsEntity>() {

                @Override
                public Double get(StoreDetailsEntity entity) {
                    return entity.latitude;
                }

                @Override
                public void set(StoreDetailsEntity entity, Double value) {
                    // Assigning a Double to the primitive field unboxes it, so a null value here
                    // throws NullPointerException rather than storing null.
                    entity.latitude = value;
                }

                @Override
                public double getDouble(StoreDetailsEntity entity) {
                    // Unboxed path: for example, setDouble(entity, 51.5) followed by
                    // getDouble(entity) returns 51.5 with no boxing on either side.
                    return entity.latitude;
                }

                @Override
                public void setDouble(StoreDetailsEntity entity, double value) {
                    entity.latitude = value;
                }
            })
            .setPropertyName("getLatitude")
            .setPropertyState(new Property<StoreDetailsEntity, PropertyState>() {

                @Override
                public PropertyState get(StoreDetailsEntity entity) {
                    return entity.latitudeState;
                }

                @Override
                public void set(StoreDetailsEntity entity, PropertyState value) {
                    entity.latitudeState = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false).build();
    /**
     * Same primitive double pattern as LATITUDE, bound to the longitude field and its own state
     * slot.
     */
    public static final QueryAttribute<StoreDetailsEntity, Double> LONGITUDE = new AttributeBuilder<StoreDetailsEntity, Double>("longitude", double.class)
            .setProperty(new DoubleProperty<StoreDetailsEntity>() {

                @Override
                public Double get(StoreDetailsEntity entity) {
                    return entity.longitude;
                }

                @Override
                public void set(StoreDetailsEntity entity, Double value) {
                    entity.longitude = value;
                }

                @Override
                public double getDouble(StoreDetailsEntity entity) {
                    return entity.longitude;
                }

                @Override
                public void setDouble(StoreDetailsEntity entity, double value) {
                    entity.longitude = value;
                }
            })
            .setPropertyName("getLongitude")
            .setPropertyState(new Property<StoreDetailsEntity, PropertyState>() {

                @Override
                public PropertyState get(StoreDetailsEntity entity) {
                    return entity.longitudeState;
                }

                @Override
                public void set(StoreDetailsEntity entity, PropertyState value) {
                    entity.longitudeState = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false).build();
    /**
     * Float counterpart of the coordinate attributes: float.class with a FloatProperty that offers
     * getFloat and setFloat. It is not nullable because the field is a primitive float.
     */
    public static final QueryAttribute<StoreDetailsEntity, Float> ACCURACY = new AttributeBuilder<StoreDetailsEntity, Float>("accuracy", float.class)
            .setProperty(new FloatProperty<StoreDetailsEntity>() {

                @Override
                public Float get(StoreDetailsEntity entity) {
                    return entity.accuracy;
                }

                @Override
                public void set(StoreDetailsEntity entity, Float value) {
                    // As with latitude, a null Float unboxes here and throws NullPointerException.
                    entity.accuracy = value;
                }

                @Override
                public float getFloat(StoreDetailsEntity entity) {
                    return entity.accuracy;
                }

                @Override
                public void setFloat(StoreDetailsEntity entity, float value) {
                    entity.accuracy = value;
                }
            })
            .setPropertyName("getAccuracy")
            .setPropertyState(new Property<StoreDetailsEntity, PropertyState>() {

                @Override
                public PropertyState get(StoreDetailsEntity entity) {
                    return entity.accuracyState;
                }

                @Override
                public void set(StoreDetailsEntity entity, PropertyState value) {
                    entity.accuracyState = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false).build();
    /**
     * Nullable string with no key or uniqueness, so several stores may hold the same value.
     */
    public static final QueryAttribute<StoreDetailsEntity, String> ADDITION_AGENT_ID = new AttributeBuilder<StoreDetailsEntity, String>("additionAgentId", String.class)
            .setProperty(new Property<StoreDetailsEntity, String>() {

                @Override
                public String get(StoreDetailsEntity entity) {
                    return entity.additionAgentId;
                }

                @Override
                public void set(StoreDetailsEntity entity, String value) {
                    entity.additionAgentId = value;
                }
            })
            .setPropertyName("getAdditionAgentId")
            .setPropertyState(new Property<StoreDetailsEntity, PropertyState>() {

                @Override
                public PropertyState get(StoreDetailsEntity entity) {
                    return entity.additionAgentIdState;
                }

                @Override
                public void set(StoreDetailsEntity entity, PropertyState value) {
                    entity.additionAgentIdState = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).build();
    /**
     * Same nullable, non-unique string pattern as ADDITION_AGENT_ID, bound to its own field and
     * state slot.
     */
    public static final QueryAttribute<StoreDetailsEntity, String> UPDATION_AGENT_ID = new AttributeBuilder<StoreDetailsEntity, String>("updationAgentId", String.class)
            .setProperty(new Property<StoreDetailsEntity, String>() {

                @Override
                public String get(StoreDetailsEntity entity) {
                    return entity.updationAgentId;
                }

                @Override
                public void set(StoreDetailsEntity entity, String value) {
                    entity.updationAgentId = value;
                }
            })
            .setPropertyName("getUpdationAgentId")
            .setPropertyState(new Property<StoreDetailsEntity, PropertyState>() {

                @Override
                public PropertyState get(StoreDetailsEntity entity) {
                    return entity.updationAgentIdState;
                }

                @Override
                public void set(StoreDetailsEntity entity, PropertyState value) {
                    entity.updationAgentIdState = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).build();
    public static final QueryAttribute<StoreDetailsEntity, String> LANDMARK = new AttributeBuilder<StoreDetailsEntity, String>("landmark", String.class)
            .setProperty(new Property<StoreDetailsEntity, String>() {

                @Override
                public String get(StoreDetailsEntity entity) {
                    return entity.landmark;
                }

                @Override
                public void set(StoreDetailsEntity entity, String value) {
                    entity.landmark = value;
                }
            })
            .setPropertyName("getLandmark")
            .setPropertyState(new Property<StoreDetailsEntity, PropertyState>() {

                @Override
                public PropertyState get(StoreDetailsEntity entity) {
                    return entity.landmarkState;
                }

                @Override
                public void set(StoreDetailsEntity entity, PropertyState value) {
                    entity.landmarkState = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).build();
    public static final QueryAttribute<StoreDetailsEntity, String> STORE_TYPE = new AttributeBuilder<StoreDetailsEntity, String>("storeType", String.class)
            .setProperty(new Property<StoreDetailsEntity, String>() {

                @Override
                public String get(StoreDetailsEntity entity) {
                    return entity.storeType;
                }

                @Override
                public void set(StoreDetailsEntity entity, String value) {
                    entity.storeType = value;
                }
            })
            .setPropertyName("getStoreType")
            .setPropertyState(new Property<StoreDetailsEntity, PropertyState>() {

                @Override
                public PropertyState get(StoreDetailsEntity entity) {
                    return entity.storeTypeState;
                }

                @Override
                public void set(StoreDetailsEntity entity, PropertyState value) {
                    entity.storeTypeState = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).build();
    /**
     * Stored as a plain String. No format or length check is applied anywhere in this class.
     */
    public static final QueryAttribute<StoreDetailsEntity, String> MOBILE_NO = new AttributeBuilder<StoreDetailsEntity, String>("mobileNo", String.class)
            .setProperty(new Property<StoreDetailsEntity, String>() {

                @Override
                public String get(StoreDetailsEntity entity) {
                    return entity.mobileNo;
                }

                @Override
                public void set(StoreDetailsEntity entity, String value) {
                    entity.mobileNo = value;
                }
            })
            .setPropertyName("getMobileNo")
            .setPropertyState(new Property<StoreDetailsEntity, PropertyState>() {

                @Override
                public PropertyState get(StoreDetailsEntity entity) {
                    return entity.mobileNoState;
                }

                @Override
                public void set(StoreDetailsEntity entity, PropertyState value) {
                    entity.mobileNoState = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).build();
    public static final QueryAttribute<StoreDetailsEntity, String> OWNER_NAME = new AttributeBuilder<StoreDetailsEntity, String>("ownerName", String.class)
            .setProperty(new Property<StoreDetailsEntity, String>() {

                @Override
                public String get(StoreDetailsEntity entity) {
                    return entity.ownerName;
                }

                @Override
                public void set(StoreDetailsEntity entity, String value) {
                    entity.ownerName = value;
                }
            })
            .setPropertyName("getOwnerName")
            .setPropertyState(new Property<StoreDetailsEntity, PropertyState>() {

                @Override
                public PropertyState get(StoreDetailsEntity entity) {
                    return entity.ownerNameState;
                }

                @Override
                public void set(StoreDetailsEntity entity, PropertyState value) {
                    entity.ownerNameState = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).build();
    /**
     * Kept as a String, not a date type, so whatever text callers store is what gets persisted. No
     * parsing or validation happens here.
     */
    public static final QueryAttribute<StoreDetailsEntity, String> SURVEY_TIME = new AttributeBuilder<StoreDetailsEntity, String>("surveyTime", String.class)
            .setProperty(new Property<StoreDetailsEntity, String>() {

                @Override
                public String get(StoreDetailsEntity entity) {
                    return entity.surveyTime;
                }

                @Override
                public void set(StoreDetailsEntity entity, String value) {
                    entity.surveyTime = value;
                }
            })
            .setPropertyName("getSurveyTime")
            .setPropertyState(new Property<StoreDetailsEntity, PropertyState>() {

                @Override
                public PropertyState get(StoreDetailsEntity entity) {
                    return entity.surveyTimeState;
                }

                @Override
                public void set(StoreDetailsEntity entity, PropertyState value) {
                    entity.surveyTimeState = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).build();
    /**
     * Boolean counterpart of the primitive attributes: boolean.class, non-nullable, with
     * getBoolean and setBoolean for unboxed access. The boxed set throws NullPointerException on
     * null, like the other primitive properties.
     */
    public static final QueryAttribute<StoreDetailsEntity, Boolean> SYNC_STATUS = new AttributeBuilder<StoreDetailsEntity, Boolean>("syncStatus", boolean.class)
            .setProperty(new BooleanProperty<StoreDetailsEntity>() {

                @Override
                public Boolean get(StoreDetailsEntity entity) {
                    return entity.syncStatus;
                }

                @Override
                public void set(StoreDetailsEntity entity, Boolean value) {
                    entity.syncStatus = value;
                }

                @Override
                public boolean getBoolean(StoreDetailsEntity entity) {
                    return entity.syncStatus;
                }

                @Override
                public void setBoolean(StoreDetailsEntity entity, boolean value) {
                    entity.syncStatus = value;
                }
            })
            .setPropertyName("getSyncStatus")
            .setPropertyState(new Property<StoreDetailsEntity, PropertyState>() {

                @Override
                public PropertyState get(StoreDetailsEntity entity) {
                    return entity.syncStatusState;
                }

                @Override
                public void set(StoreDetailsEntity entity, PropertyState value) {
                    entity.syncStatusState = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false).build();
    /**
     * Describes the entity as a whole: named "StoreDetails", based on the StoreDetails interface,
     * cacheable, mutable, not read-only, stateful and not a view. Java runs static initializers in
     * textual order, so this declaration must stay below all the attributes. If it were moved
     * above them, addAttribute would receive null. Adding a column means declaring an attribute, a
     * value field and a state field, then adding the attribute here.
     */
    public static final Type<StoreDetailsEntity> $TYPE = new TypeBuilder<>(StoreDetailsEntity.class, "StoreDetails")
            .setBaseType(StoreDetails.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<StoreDetailsEntity>() {

                @Override
                public StoreDetailsEntity get() {
                    // Supplies new instances through the public no-arg constructor, so each one
                    // arrives with its own fresh proxy.
                    return new StoreDetailsEntity();
                }
            })
            .setProxyProvider(new Function<StoreDetailsEntity, EntityProxy<StoreDetailsEntity>>() {

                @Override
                public EntityProxy<StoreDetailsEntity> apply(StoreDetailsEntity entity) {
                    // Hands back the instance's own proxy, so library code and the getters and
                    // setters below share one proxy, and therefore one set of state slots, per
                    // entity.
                    return entity.proxy;
                }
            })
            .addAttribute(UPDATION_AGENT_ID)
            .addAttribute(ADDITION_AGENT_ID)
            .addAttribute(LONGITUDE)
            .addAttribute(ACCURACY)
            .addAttribute(MOBILE_NO)
            .addAttribute(SYNC_STATUS)
            .addAttribute(LANDMARK)
            .addAttribute(STORE_NAME)
            .addAttribute(OWNER_NAME)
            .addAttribute(STORE_TYPE)
            .addAttribute(STORE_ID)
            .addAttribute(SURVEY_TIME)
            .addAttribute(LATITUDE)
            .build();
    /**
     * One PropertyState slot per attribute. Each starts null and changes only through the matching
     * state accessor above.
     */
    private PropertyState accuracyState;
    private PropertyState additionAgentIdState;
    private PropertyState landmarkState;
    private PropertyState latitudeState;
    private PropertyState longitudeState;
    private PropertyState mobileNoState;
    private PropertyState ownerNameState;
    private PropertyState storeIdState;
    private PropertyState storeNameState;
    private PropertyState storeTypeState;
    private PropertyState surveyTimeState;
    private PropertyState syncStatusState;
    private PropertyState updationAgentIdState;
    /**
     * Value fields before any set: primitives hold Java defaults (0.0f accuracy, 0.0 coordinates,
     * false syncStatus) and strings hold null. A fresh entity therefore already reports a false
     * sync status and zero coordinates.
     */
    private float accuracy;
    private String additionAgentId;
    private String landmark;
    private double latitude;
    private double longitude;
    private String mobileNo;
    private String ownerName;
    private String storeId;
    private String storeName;
    private String storeType;
    private String surveyTime;
    private boolean syncStatus;
    private String updationAgentId;
    /**
     * Built in a field initializer from this and the static $TYPE, so it exists before the
     * constructor body runs, and $TYPE is already built by then. Final gives each entity exactly
     * one proxy for its life. Transient keeps it out of Java serialization.
     */
    private final transient EntityProxy<StoreDetailsEntity> proxy = new EntityProxy<>(this, $TYPE);

    /**
     * Empty because the proxy and all field defaults are set by initializers.
     */
    public StoreDetailsEntity() {}

    @Override
    public String getStoreId() {
        // Reads through the proxy rather than the field, so any handling the proxy applies with
        // storeIdState is kept. Every other getter follows the same route.
        return proxy.get(STORE_ID);
    }

    public void setStoreId(String value) {
        // Writes through the proxy, which stores the value via STORE_ID's Property and has access
        // to storeIdState. Assigning storeId directly would bypass that state slot.
        proxy.set(STORE_ID, value);
    }

    @Override
    public String getStoreName() {
        return proxy.get(STORE_NAME);
    }

    public void setStoreName(String value) {
        proxy.set(STORE_NAME, value);
    }

    @Override
    public double getLatitude() {
        // The proxy returns a boxed Double, and doubleValue unboxes it back to the primitive that
        // the interface method returns.
        return proxy.get(LATITUDE).doubleValue();
    }

    public void setLatitude(double value) {
        // The primitive autoboxes to Double to match the attribute's declared value type.
        proxy.set(LATITUDE, value);
    }

    @Override
    public double getLongitude() {
        // Same unboxing path as getLatitude, using the LONGITUDE attribute.
        return proxy.get(LONGITUDE).doubleValue();
    }

    public void setLongitude(double value) {
        proxy.set(LONGITUDE, value);
    }

    @Override
    public float getAccuracy() {
        // Unboxes the Float from the proxy with floatValue.
        return proxy.get(ACCURACY).floatValue();
    }

    public void setAccuracy(float value) {
        // The float autoboxes to Float for the proxy call.
        proxy.set(ACCURACY, value);
    }

    @Override
    public String getAdditionAgentId() {
        return proxy.get(ADDITION_AGENT_ID);
    }

    public void setAdditionAgentId(String value) {
        proxy.set(ADDITION_AGENT_ID, value);
    }

    @Override
    public String getUpdationAgentId() {
        return proxy.get(UPDATION_AGENT_ID);
    }

    public void setUpdationAgentId(String value) {
        proxy.set(UPDATION_AGENT_ID, value);
    }

    @Override
    public String getLandmark() {
        return proxy.get(LANDMARK);
    }

    public void setLandmark(String value) {
        proxy.set(LANDMARK, value);
    }

    @Override
    public String getStoreType() {
        return proxy.get(STORE_TYPE);
    }

    public void setStoreType(String value) {
        proxy.set(STORE_TYPE, value);
    }

    @Override
    public String getMobileNo() {
        return proxy.get(MOBILE_NO);
    }

    public void setMobileNo(String value) {
        proxy.set(MOBILE_NO, value);
    }

    @Override
    public String getOwnerName() {
        return proxy.get(OWNER_NAME);
    }

    public void setOwnerName(String value) {
        proxy.set(OWNER_NAME, value);
    }

    @Override
    public String getSurveyTime() {
        return proxy.get(SURVEY_TIME);
    }

    public void setSurveyTime(String value) {
        proxy.set(SURVEY_TIME, value);
    }

    @Override
    public boolean getSyncStatus() {
        // booleanValue unboxes the proxy's Boolean into the primitive the interface returns.
        return proxy.get(SYNC_STATUS).booleanValue();
    }

    public void setSyncStatus(boolean value) {
        // Boolean.valueOf boxes explicitly. The result is the same as the autoboxing the other
        // primitive setters rely on.
        proxy.set(SYNC_STATUS, Boolean.valueOf(value));
    }

    @Override
    public boolean equals(Object object) {
        // Equality is decided entirely by the two proxies. Null, or an object of any other class,
        // including another StoreDetails implementation, gives false because the instanceof test
        // fails first.
        return object instanceof StoreDetailsEntity && ((StoreDetailsEntity) object).proxy.equals(proxy);
    }

    @Override
    public int hashCode() {
        // Delegates to the proxy, so equal entities, as judged by equals above, get the hash their
        // proxies give.
        return proxy.hashCode();
    }

    @Override
    public String toString() {
        // Text comes from the proxy, so it changes only if the proxy's own toString changes.
        return proxy.toString();
    }
}
