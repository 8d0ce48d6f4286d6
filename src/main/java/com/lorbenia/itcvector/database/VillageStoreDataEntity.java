/*
 * Maps one row of the "VillageStoreData" entity type to and from a plain Java object through the
 * requery persistence library. Each static QueryAttribute ties a column name and Java type to a
 * pair of direct accessors: one for a private value field and one for its PropertyState field. The
 * $TYPE descriptor collects all nineteen attributes and supplies a factory and a proxy lookup.
 * Every public getter and setter goes through the per-instance EntityProxy, which reads and writes
 * the fields through those accessors. Equality, hashing and string form are all taken from the
 * proxy.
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

/**
 * MappedClass: VillageStoreData
 */
public class VillageStoreDataEntity implements VillageStoreData, Persistable {
    /**
     * The key attribute of the type. setGenerated(false) means the value is not produced on
     * insert, so a caller has to set storeId before the entity is stored. It is marked nullable
     * and not unique like the other String columns, even though it serves as the key.
     */
    public static final QueryAttribute<VillageStoreDataEntity, String> STORE_ID = new AttributeBuilder<VillageStoreDataEntity, String>("storeId", String.class)
            .setProperty(new Property<VillageStoreDataEntity, String>() {
                // Reads and writes the raw field directly, not through the proxy, so calling it
                // changes only the field and records no state change by itself.
                @Override
                public String get(VillageStoreDataEntity source) {
                    return source.storeId;
                }
                @Override
                public void set(VillageStoreDataEntity source, String value) {
                    source.storeId = value;
                }
            }).setPropertyName("getStoreId").setPropertyState(new Property<VillageStoreDataEntity, PropertyState>() {
                // Gives the proxy access to storeIdState, the slot where it keeps the load or
                // change state of storeId, separate from the value itself.
                @Override
                public PropertyState get(VillageStoreDataEntity source) {
                    return source.storeIdState;
                }
                @Override
                public void set(VillageStoreDataEntity source, PropertyState value) {
                    source.storeIdState = value;
                }
            }).setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
            .build();

    /**
     * Plain nullable String column with the same accessor pattern as STORE_ID but without setKey,
     * so it takes no part in identity.
     */
    public static final QueryAttribute<VillageStoreDataEntity, String> STORE_NAME = new AttributeBuilder<VillageStoreDataEntity, String>("storeName", String.class)
            .setProperty(new Property<VillageStoreDataEntity, String>() {
                @Override
                public String get(VillageStoreDataEntity source) {
                    return source.storeName;
                }
                @Override
                public void set(VillageStoreDataEntity source, String value) {
                    source.storeName = value;
                }
            }).setPropertyName("getStoreName").setPropertyState(new Property<VillageStoreDataEntity, PropertyState>() {
                @Override
                public PropertyState get(VillageStoreDataEntity source) {
                    return source.storeNameState;
                }
                @Override
                public void set(VillageStoreDataEntity source, PropertyState value) {
                    source.storeNameState = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
            .build();

    /**
     * Nullable String column; like every attribute here it is eager (setLazy(false)), so it is
     * read together with the rest of the row rather than on first access.
     */
    public static final QueryAttribute<VillageStoreDataEntity, String> STORE_LANDMARK = new AttributeBuilder<VillageStoreDataEntity, String>("storeLandmark", String.class)
            .setProperty(new Property<VillageStoreDataEntity, String>() {
                @Override
                public String get(VillageStoreDataEntity source) {
                    return source.storeLandmark;
                }
                @Override
                public void set(VillageStoreDataEntity source, String value) {
                    source.storeLandmark = value;
                }
            }).setPropertyName("getStoreLandmark").setPropertyState(new Property<VillageStoreDataEntity, PropertyState>() {
                @Override
                public PropertyState get(VillageStoreDataEntity source) {
                    return source.storeLandmarkState;
                }
                @Override
                public void set(VillageStoreDataEntity source, PropertyState value) {
                    source.storeLandmarkState = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
            .build();

    /**
     * Nullable String column stored as text. No format or length is checked anywhere in this
     * class, so any string, including empty, is accepted.
     */
    public static final QueryAttribute<VillageStoreDataEntity, String> MOBILE = new AttributeBuilder<VillageStoreDataEntity, String>("mobile", String.class)
            .setProperty(new Property<VillageStoreDataEntity, String>() {
                @Override
                public String get(VillageStoreDataEntity source) {
                    return source.mobile;
                }
                @Override
                public void set(VillageStoreDataEntity source, String value) {
                    source.mobile = value;
                }
            }).setPropertyName("getMobile").setPropertyState(new Property<VillageStoreDataEntity, PropertyState>() {
                @Override
                public PropertyState get(VillageStoreDataEntity source) {
                    return source.mobileState;
                }
                @Override
                public void set(VillageStoreDataEntity source, PropertyState value) {
                    source.mobileState = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
            .build();

    /**
     * Declared with boolean.class rather than Boolean.class and marked not nullable, matching the
     * primitive field; the BooleanProperty accessor lets the library read and write it without
     * boxing.
     */
    public static final QueryAttribute<VillageStoreDataEntity, Boolean> IS_OTP_SENT = new AttributeBuilder<VillageStoreDataEntity, Boolean>("isOtpSent", boolean.class)
            .setProperty(new BooleanProperty<VillageStoreDataEntity>() {
                // The boxed pair exists for generic callers. Passing a null Boolean to set unboxes
                // it into the primitive field and throws a NullPointerException, so a null can
                // never reach the column through this path.
                @Override
                public Boolean get(VillageStoreDataEntity source) {
                    return source.isOtpSent;
                }
                @Override
                public void set(VillageStoreDataEntity source, Boolean value) {
                    source.isOtpSent = value;
                }
                // Primitive path used when the caller knows the attribute is a boolean; it returns
                // the field as is, and false for a new instance since that is the field's default.
                @Override
                public boolean getBoolean(VillageStoreDataEntity source) {
                    return source.isOtpSent;
                }
                @Override
                public void setBoolean(VillageStoreDataEntity source, boolean value) {
                    source.isOtpSent = value;
                }
            }).setPropertyName("getIsOtpSent").setPropertyState(new Property<VillageStoreDataEntity, PropertyState>() {
                // State slot for isOtpSent; it starts as null on a new instance, like every state
                // field in this class.
                @Override
                public PropertyState get(VillageStoreDataEntity source) {
                    return source.isOtpSentState;
                }
                @Override
                public void set(VillageStoreDataEntity source, PropertyState value) {
                    source.isOtpSentState = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false)
            .build();

    /**
     * Same primitive, non-null boolean pattern as IS_OTP_SENT, backed by its own value field and
     * its own state field.
     */
    public static final QueryAttribute<VillageStoreDataEntity, Boolean> IS_OTP_VERIFIED = new AttributeBuilder<VillageStoreDataEntity, Boolean>("isOtpVerified", boolean.class)
            .setProperty(new BooleanProperty<VillageStoreDataEntity>() {
                @Override
                public Boolean get(VillageStoreDataEntity source) {
                    return source.isOtpVerified;
                }
                @Override
                public void set(VillageStoreDataEntity source, Boolean value) {
                    source.isOtpVerified = value;
                }
                @Override
                public boolean getBoolean(VillageStoreDataEntity source) {
                    return source.isOtpVerified;
                }
                @Override
                public void setBoolean(VillageStoreDataEntity source, boolean value) {
                    source.isOtpVerified = value;
                }
            }).setPropertyName("getIsOtpVerified").setPropertyState(new Property<VillageStoreDataEntity, PropertyState>() {
                @Override
                public PropertyState get(VillageStoreDataEntity source) {
                    return source.isOtpVerifiedState;
                }
                @Override
                public void set(VillageStoreDataEntity source, PropertyState value) {
                    source.isOtpVerifiedState = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false)
            .build();

    /**
     * Non-null double column. Because the field is primitive, an entity whose latitude was never
     * set still holds 0.0 rather than an absent value, and that 0.0 is what gets stored.
     */
    public static final QueryAttribute<VillageStoreDataEntity, Double> STORE_LATITUDE = new AttributeBuilder<VillageStoreDataEntity, Double>("storeLatitude", double.class)
            .setProperty(new DoubleProperty<VillageStoreDataEntity>() {
                @Override
                public Double get(VillageStoreDataEntity source) {
                    return source.storeLatitude;
                }
                @Override
                public void set(VillageStoreDataEntity source, Double value) {
                    // As with the boolean attributes, a null Double here fails on unboxing, so
                    // null cannot be stored through this setter.
                    source.storeLatitude = value;
                }
                // Unboxed read path; DoubleProperty lets the library move the value without
                // creating a Double object.
                @Override
                public double getDouble(VillageStoreDataEntity source) {
                    return source.storeLatitude;
                }
                @Override
                public void setDouble(VillageStoreDataEntity source, double value) {
                    source.storeLatitude = value;
                }
            }).setPropertyName("getStoreLatitude").setPropertyState(new Property<VillageStoreDataEntity, PropertyState>() {
                @Override
                public PropertyState get(VillageStoreDataEntity source) {
                    return source.storeLatitudeState;
                }
                @Override
                public void set(VillageStoreDataEntity source, PropertyState value) {
                    source.storeLatitudeState = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false)
            .build();

    /**
     * Paired with STORE_LATITUDE and built the same way: a primitive double, not nullable,
     * defaulting to 0.0.
     */
    public static final QueryAttribute<VillageStoreDataEntity, Double> STORE_LONGITUDE = new AttributeBuilder<VillageStoreDataEntity, Double>("storeLongitude", double.class)
            .setProperty(new DoubleProperty<VillageStoreDataEntity>() {
                @Override
                public Double get(VillageStoreDataEntity source) {
                    return source.storeLongitude;
                }
                @Override
                public void set(VillageStoreDataEntity source, Double value) {
                    source.storeLongitude = value;
                }
                @Override
                public double getDouble(VillageStoreDataEntity source) {
                    return source.storeLongitude;
                }
                @Override
                public void setDouble(VillageStoreDataEntity source, double value) {
                    source.storeLongitude = value;
                }
            }).setPropertyName("getStoreLongitude").setPropertyState(new Property<VillageStoreDataEntity, PropertyState>() {
                @Override
                public PropertyState get(VillageStoreDataEntity source) {
                    return source.storeLongitudeState;
                }
                @Override
                public void set(VillageStoreDataEntity source, PropertyState value) {
                    source.storeLongitudeState = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false)
            .build();

    /**
     * Stored as float, not double, so it keeps roughly seven significant digits; for example
     * 12.3456789f reads back as about 12.345679. Not nullable, and 0.0f until set.
     */
    public static final QueryAttribute<VillageStoreDataEntity, Float> STORE_ACCURACY = new AttributeBuilder<VillageStoreDataEntity, Float>("storeAccuracy", float.class)
            .setProperty(new FloatProperty<VillageStoreDataEntity>() {
                @Override
                public Float get(VillageStoreDataEntity source) {
                    return source.storeAccuracy;
                }
                @Override
                public void set(VillageStoreDataEntity source, Float value) {
                    source.storeAccuracy = value;
                }
                // Unboxed float read; the boxed get above returns the same value wrapped in a
                // Float.
                @Override
                public float getFloat(VillageStoreDataEntity source) {
                    return source.storeAccuracy;
                }
                @Override
                public void setFloat(VillageStoreDataEntity source, float value) {
                    source.storeAccuracy = value;
                }
            }).setPropertyName("getStoreAccuracy").setPropertyState(new Property<VillageStoreDataEntity, PropertyState>() {
                @Override
                public PropertyState get(VillageStoreDataEntity source) {
                    return source.storeAccuracyState;
                }
                @Override
                public void set(VillageStoreDataEntity source, PropertyState value) {
                    source.storeAccuracyState = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false)
            .build();

    /**
     * Nullable String column; the class places no restriction on which text values may appear.
     */
    public static final QueryAttribute<VillageStoreDataEntity, String> STORE_CONDITION = new AttributeBuilder<VillageStoreDataEntity, String>("storeCondition", String.class)
            .setProperty(new Property<VillageStoreDataEntity, String>() {
                @Override
                public String get(VillageStoreDataEntity source) {
                    return source.storeCondition;
                }
                @Override
                public void set(VillageStoreDataEntity source, String value) {
                    source.storeCondition = value;
                }
            }).setPropertyName("getStoreCondition").setPropertyState(new Property<VillageStoreDataEntity, PropertyState>() {
                @Override
                public PropertyState get(VillageStoreDataEntity source) {
                    return source.storeConditionState;
                }
                @Override
                public void set(VillageStoreDataEntity source, PropertyState value) {
                    source.storeConditionState = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
            .build();

    /**
     * Nullable String column built on the same plain Property pattern as STORE_NAME.
     */
    public static final QueryAttribute<VillageStoreDataEntity, String> STORE_TYPE = new AttributeBuilder<VillageStoreDataEntity, String>("storeType", String.class)
            .setProperty(new Property<VillageStoreDataEntity, String>() {
                @Override
                public String get(VillageStoreDataEntity source) {
                    return source.storeType;
                }
                @Override
                public void set(VillageStoreDataEntity source, String value) {
                    source.storeType = value;
                }
            }).setPropertyName("getStoreType").setPropertyState(new Property<VillageStoreDataEntity, PropertyState>() {
                @Override
                public PropertyState get(VillageStoreDataEntity source) {
                    return source.storeTypeState;
                }
                @Override
                public void set(VillageStoreDataEntity source, PropertyState value) {
                    source.storeTypeState = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
            .build();

    /**
     * Nullable String column; accessors and flags match STORE_TYPE.
     */
    public static final QueryAttribute<VillageStoreDataEntity, String> STORE_CATEGORY = new AttributeBuilder<VillageStoreDataEntity, String>("storeCategory", String.class)
            .setProperty(new Property<VillageStoreDataEntity, String>() {
                @Override
                public String get(VillageStoreDataEntity source) {
                    return source.storeCategory;
                }
                @Override
                public void set(VillageStoreDataEntity source, String value) {
                    source.storeCategory = value;
                }
            }).setPropertyName("getStoreCategory").setPropertyState(new Property<VillageStoreDataEntity, PropertyState>() {
                @Override
                public PropertyState get(VillageStoreDataEntity source) {
                    return source.storeCategoryState;
                }
                @Override
                public void set(VillageStoreDataEntity source, PropertyState value) {
                    source.storeCategoryState = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
            .build();

    /**
     * First of four primitive boolean columns built identically (IS_CIGARETTES, IS_BISCUITS,
     * IS_SNACKS, IS_ATTA). Each is non-null and false on a new instance, so an unset flag and an
     * explicit false are stored the same way.
     */
    public static final QueryAttribute<VillageStoreDataEntity, Boolean> IS_CIGARETTES = new AttributeBuilder<VillageStoreDataEntity, Boolean>("isCigarettes", boolean.class)
            .setProperty(new BooleanProperty<VillageStoreDataEntity>() {
                @Override
                public Boolean get(VillageStoreDataEntity source) {
                    return source.isCigarettes;
                }
                @Override
                public void set(VillageStoreDataEntity source, Boolean value) {
                    source.isCigarettes = value;
                }
                @Override
                public boolean getBoolean(VillageStoreDataEntity source) {
                    return source.isCigarettes;
                }
                @Override
                public void setBoolean(VillageStoreDataEntity source, boolean value) {
                    source.isCigarettes = value;
                }
            }).setPropertyName("getIsCigarettes").setPropertyState(new Property<VillageStoreDataEntity, PropertyState>() {
                @Override
                public PropertyState get(VillageStoreDataEntity source) {
                    return source.isCigarettesState;
                }
                @Override
                public void set(VillageStoreDataEntity source, PropertyState value) {
                    source.isCigarettesState = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false)
            .build();

    /**
     * Primitive, non-null boolean column, same structure as IS_CIGARETTES.
     */
    public static final QueryAttribute<VillageStoreDataEntity, Boolean> IS_BISCUITS = new AttributeBuilder<VillageStoreDataEntity, Boolean>("isBiscuits", boolean.class)
            .setProperty(new BooleanProperty<VillageStoreDataEntity>() {
                @Override
                public Boolean get(VillageStoreDataEntity source) {
                    return source.isBiscuits;
                }
                @Override
                public void set(VillageStoreDataEntity source, Boolean value) {
                    source.isBiscuits = value;
                }
                @Override
                public boolean getBoolean(VillageStoreDataEntity source) {
                    return source.isBiscuits;
                }
                @Override
                public void setBoolean(VillageStoreDataEntity source, boolean value) {
                    source.isBiscuits = value;
                }
            }).setPropertyName("getIsBiscuits").setPropertyState(new Property<VillageStoreDataEntity, PropertyState>() {
                @Override
                public PropertyState get(VillageStoreDataEntity source) {
                    return source.isBiscuitsState;
                }
                @Override
                public void set(VillageStoreDataEntity source, PropertyState value) {
                    source.isBiscuitsState = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false)
            .build();

    /**
     * Primitive, non-null boolean column, same structure as IS_CIGARETTES.
     */
    public static final QueryAttribute<VillageStoreDataEntity, Boolean> IS_SNACKS = new AttributeBuilder<VillageStoreDataEntity, Boolean>("isSnacks", boolean.class)
            .setProperty(new BooleanProperty<VillageStoreDataEntity>() {
                @Override
                public Boolean get(VillageStoreDataEntity source) {
                    return source.isSnacks;
                }
                @Override
                public void set(VillageStoreDataEntity source, Boolean value) {
                    source.isSnacks = value;
                }
                @Override
                public boolean getBoolean(VillageStoreDataEntity source) {
                    return source.isSnacks;
                }
                @Override
                public void setBoolean(VillageStoreDataEntity source, boolean value) {
                    source.isSnacks = value;
                }
            }).setPropertyName("getIsSnacks").setPropertyState(new Property<VillageStoreDataEntity, PropertyState>() {
                @Override
                public PropertyState get(VillageStoreDataEntity source) {
                    return source.isSnacksState;
                }
                @Override
                public void set(VillageStoreDataEntity source, PropertyState value) {
                    source.isSnacksState = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false)
            .build();

    /**
     * Primitive, non-null boolean column, same structure as IS_CIGARETTES.
     */
    public static final QueryAttribute<VillageStoreDataEntity, Boolean> IS_ATTA = new AttributeBuilder<VillageStoreDataEntity, Boolean>("isAtta", boolean.class)
            .setProperty(new BooleanProperty<VillageStoreDataEntity>() {
                @Override
                public Boolean get(VillageStoreDataEntity source) {
                    return source.isAtta;
                }
                @Override
                public void set(VillageStoreDataEntity source, Boolean value) {
                    source.isAtta = value;
                }
                @Override
                public boolean getBoolean(VillageStoreDataEntity source) {
                    return source.isAtta;
                }
                @Override
                public void setBoolean(VillageStoreDataEntity source, boolean value) {
                    source.isAtta = value;
                }
            }).setPropertyName("getIsAtta").setPropertyState(new Property<VillageStoreDataEntity, PropertyState>() {
                @Override
                public PropertyState get(VillageStoreDataEntity source) {
                    return source.isAttaState;
                }
                @Override
                public void set(VillageStoreDataEntity source, PropertyState value) {
                    source.isAttaState = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false)
            .build();

    /**
     * Nullable String column holding an identifier as plain text; it is not declared as a key or a
     * reference, so no link to any other type is enforced here.
     */
    public static final QueryAttribute<VillageStoreDataEntity, String> MAPPER_ID = new AttributeBuilder<VillageStoreDataEntity, String>("mapperId", String.class)
            .setProperty(new Property<VillageStoreDataEntity, String>() {
                @Override
                public String get(VillageStoreDataEntity source) {
                    return source.mapperId;
                }
                @Override
                public void set(VillageStoreDataEntity source, String value) {
                    source.mapperId = value;
                }
            }).setPropertyName("getMapperId").setPropertyState(new Property<VillageStoreDataEntity, PropertyState>() {
                @Override
                public PropertyState get(VillageStoreDataEntity source) {
                    return source.mapperIdState;
                }
                @Override
                public void set(VillageStoreDataEntity source, PropertyState value) {
                    source.mapperIdState = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
            .build();

    /**
     * Held as a String, not a date type, so the column keeps whatever text the caller supplies and
     * any ordering on it is by text, not by time.
     */
    public static final QueryAttribute<VillageStoreDataEntity, String> SURVEY_TIME = new AttributeBuilder<VillageStoreDataEntity, String>("surveyTime", String.class)
            .setProperty(new Property<VillageStoreDataEntity, String>() {
                @Override
                public String get(VillageStoreDataEntity source) {
                    return source.surveyTime;
                }
                @Override
                public void set(VillageStoreDataEntity source, String value) {
                    source.surveyTime = value;
                }
            }).setPropertyName("getSurveyTime").setPropertyState(new Property<VillageStoreDataEntity, PropertyState>() {
                @Override
                public PropertyState get(VillageStoreDataEntity source) {
                    return source.surveyTimeState;
                }
                @Override
                public void set(VillageStoreDataEntity source, PropertyState value) {
                    source.surveyTimeState = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
            .build();

    /**
     * Primitive, non-null boolean column; false on a new instance until setSyncStatus is called.
     */
    public static final QueryAttribute<VillageStoreDataEntity, Boolean> SYNC_STATUS = new AttributeBuilder<VillageStoreDataEntity, Boolean>("syncStatus", boolean.class)
            .setProperty(new BooleanProperty<VillageStoreDataEntity>() {
                @Override
                public Boolean get(VillageStoreDataEntity source) {
                    return source.syncStatus;
                }
                @Override
                public void set(VillageStoreDataEntity source, Boolean value) {
                    source.syncStatus = value;
                }
                @Override
                public boolean getBoolean(VillageStoreDataEntity source) {
                    return source.syncStatus;
                }
                @Override
                public void setBoolean(VillageStoreDataEntity source, boolean value) {
                    source.syncStatus = value;
                }
            }).setPropertyName("getSyncStatus").setPropertyState(new Property<VillageStoreDataEntity, PropertyState>() {
                @Override
                public PropertyState get(VillageStoreDataEntity source) {
                    return source.syncStatusState;
                }
                @Override
                public void set(VillageStoreDataEntity source, PropertyState value) {
                    source.syncStatusState = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false)
            .build();

    /**
     * Type descriptor that the library and the proxy use to find this entity's attributes. It is
     * declared after all the attribute constants on purpose: Java runs static initializers in
     * source order, so moving it above them would hand null attributes to addAttribute. Cacheable
     * and mutable: entities may be held in the entity cache and changed after loading.
     */
    public static final Type<VillageStoreDataEntity> $TYPE = new TypeBuilder<>(VillageStoreDataEntity.class, "VillageStoreData")
            .setBaseType(VillageStoreData.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<VillageStoreDataEntity>() {
                // Factory the library calls to create an empty instance before filling its fields
                // from a row; it relies on the implicit no-argument constructor.
                @Override
                public VillageStoreDataEntity get() {
                    return new VillageStoreDataEntity();
                }
            }).setProxyProvider(new Function<VillageStoreDataEntity, EntityProxy<VillageStoreDataEntity>>() {
                // Returns the instance's own proxy, so the library reaches the same proxy that the
                // getters and setters use rather than building a second one.
                @Override
                public EntityProxy<VillageStoreDataEntity> apply(VillageStoreDataEntity source) {
                    return source.proxy;
                }
            })
            .addAttribute(STORE_LANDMARK)
            .addAttribute(IS_OTP_VERIFIED)
            .addAttribute(IS_BISCUITS)
            .addAttribute(STORE_CATEGORY)
            .addAttribute(IS_CIGARETTES)
            .addAttribute(SYNC_STATUS)
            .addAttribute(MAPPER_ID)
            .addAttribute(STORE_NAME)
            .addAttribute(STORE_LATITUDE)
            .addAttribute(STORE_ACCURACY)
            .addAttribute(IS_ATTA)
            .addAttribute(IS_OTP_SENT)
            .addAttribute(STORE_TYPE)
            .addAttribute(STORE_ID)
            .addAttribute(SURVEY_TIME)
            .addAttribute(STORE_CONDITION)
            .addAttribute(IS_SNACKS)
            .addAttribute(STORE_LONGITUDE)
            .addAttribute(MOBILE)
            .build();

    /**
     * One proxy per instance, built during construction from this object and the shared $TYPE;
     * that works because $TYPE is already initialized when any instance is created. Transient, so
     * Java serialization leaves it out.
     */
    private final transient EntityProxy<VillageStoreDataEntity> proxy =
    new EntityProxy<>(this, $TYPE);
    /**
     * Backing field for STORE_ID; read and written only through the accessors inside the
     * attribute, which the proxy calls.
     */
    private String storeId;

    /**
     * Each value field has a matching PropertyState field that only the proxy uses, through the
     * attribute's state accessor; all of them start as null.
     */
    private PropertyState storeIdState;
    private String storeName;

    private PropertyState storeNameState;
    private String storeLandmark;

    private PropertyState storeLandmarkState;
    private String mobile;

    private PropertyState mobileState;
    /**
     * Primitive backing field, so it can never hold null; this is why its attribute is declared
     * not nullable.
     */
    private boolean isOtpSent;

    private PropertyState isOtpSentState;
    private boolean isOtpVerified;

    private PropertyState isOtpVerifiedState;
    /**
     * Primitive backing fields for the location and accuracy columns default to 0.0 and 0.0f.
     */
    private double storeLatitude;

    private PropertyState storeLatitudeState;
    private double storeLongitude;

    private PropertyState storeLongitudeState;
    private float storeAccuracy;

    private PropertyState storeAccuracyState;
    private String storeCondition;

    private PropertyState storeConditionState;
    private String storeType;

    private PropertyState storeTypeState;
    private String storeCategory;

    private PropertyState storeCategoryState;
    private boolean isCigarettes;

    private PropertyState isCigarettesState;
    private boolean isBiscuits;

    private PropertyState isBiscuitsState;
    private boolean isSnacks;

    private PropertyState isSnacksState;
    private boolean isAtta;

    private PropertyState isAttaState;
    private String mapperId;

    private PropertyState mapperIdState;
    private String surveyTime;

    private PropertyState surveyTimeState;
    /**
     * Primitive backing field for SYNC_STATUS, false by default.
     */
    private boolean syncStatus;

    /**
     * Last state slot; the type has one value field and one state field for each of the nineteen
     * attributes.
     */
    private PropertyState syncStatusState;

    /**
     * Reads through the proxy with the key attribute rather than the field, so that the proxy's
     * view of the value is the one returned.
     */
    @Override
    public String getStoreId() {
        return proxy.get(STORE_ID);
    }

    /**
     * Writes through the proxy, which stores the value through the attribute's accessor and can
     * track the change, rather than assigning the field directly.
     */
    public void setStoreId(String value) {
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
    public String getStoreLandmark() {
        return proxy.get(STORE_LANDMARK);
    }

    public void setStoreLandmark(String value) {
        proxy.set(STORE_LANDMARK, value);
    }

    @Override
    public String getMobile() {
        return proxy.get(MOBILE);
    }

    public void setMobile(String value) {
        proxy.set(MOBILE, value);
    }

    /**
     * The proxy returns a boxed Boolean that is unboxed here; since the backing field is
     * primitive, the accessor has a value to return even when the flag was never set.
     */
    @Override
    public boolean getIsOtpSent() {
        return proxy.get(IS_OTP_SENT);
    }

    /**
     * The primitive argument is boxed for proxy.set and unboxed again when the accessor writes it
     * into the field.
     */
    public void setIsOtpSent(boolean value) {
        proxy.set(IS_OTP_SENT, value);
    }

    @Override
    public boolean getIsOtpVerified() {
        return proxy.get(IS_OTP_VERIFIED);
    }

    public void setIsOtpVerified(boolean value) {
        proxy.set(IS_OTP_VERIFIED, value);
    }

    /**
     * Unboxes the Double from the proxy; a new entity returns 0.0.
     */
    @Override
    public double getStoreLatitude() {
        return proxy.get(STORE_LATITUDE);
    }

    public void setStoreLatitude(double value) {
        proxy.set(STORE_LATITUDE, value);
    }

    @Override
    public double getStoreLongitude() {
        return proxy.get(STORE_LONGITUDE);
    }

    public void setStoreLongitude(double value) {
        proxy.set(STORE_LONGITUDE, value);
    }

    /**
     * Unboxes the Float from the proxy; a new entity returns 0.0f.
     */
    @Override
    public float getStoreAccuracy() {
        return proxy.get(STORE_ACCURACY);
    }

    public void setStoreAccuracy(float value) {
        proxy.set(STORE_ACCURACY, value);
    }

    @Override
    public String getStoreCondition() {
        return proxy.get(STORE_CONDITION);
    }

    public void setStoreCondition(String value) {
        proxy.set(STORE_CONDITION, value);
    }

    @Override
    public String getStoreType() {
        return proxy.get(STORE_TYPE);
    }

    public void setStoreType(String value) {
        proxy.set(STORE_TYPE, value);
    }

    @Override
    public String getStoreCategory() {
        return proxy.get(STORE_CATEGORY);
    }

    public void setStoreCategory(String value) {
        proxy.set(STORE_CATEGORY, value);
    }

    /**
     * Same proxy read and unboxing as the other boolean getters.
     */
    @Override
    public boolean getIsCigarettes() {
        return proxy.get(IS_CIGARETTES);
    }

    public void setIsCigarettes(boolean value) {
        proxy.set(IS_CIGARETTES, value);
    }

    @Override
    public boolean getIsBiscuits() {
        return proxy.get(IS_BISCUITS);
    }

    public void setIsBiscuits(boolean value) {
        proxy.set(IS_BISCUITS, value);
    }

    @Override
    public boolean getIsSnacks() {
        return proxy.get(IS_SNACKS);
    }

    public void setIsSnacks(boolean value) {
        proxy.set(IS_SNACKS, value);
    }

    @Override
    public boolean getIsAtta() {
        return proxy.get(IS_ATTA);
    }

    public void setIsAtta(boolean value) {
        proxy.set(IS_ATTA, value);
    }

    @Override
    public String getMapperId() {
        return proxy.get(MAPPER_ID);
    }

    public void setMapperId(String value) {
        proxy.set(MAPPER_ID, value);
    }

    @Override
    public String getSurveyTime() {
        return proxy.get(SURVEY_TIME);
    }

    public void setSurveyTime(String value) {
        proxy.set(SURVEY_TIME, value);
    }

    /**
     * Returns false for any entity that has not had setSyncStatus(true) called or been loaded with
     * true.
     */
    @Override
    public boolean getSyncStatus() {
        return proxy.get(SYNC_STATUS);
    }

    /**
     * Goes through the proxy like every other setter in this class, so the change is made in the
     * same way as the others.
     */
    public void setSyncStatus(boolean value) {
        proxy.set(SYNC_STATUS, value);
    }

    /**
     * Two entities are equal only when both are of this exact class hierarchy and their proxies
     * compare equal; null or any other VillageStoreData implementation gives false.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof VillageStoreDataEntity && ((VillageStoreDataEntity) obj).proxy.equals(proxy);
    }

    /**
     * Taken from the proxy, the same object equals compares, so equal entities get equal hash
     * codes.
     */
    @Override
    public int hashCode() {
        return proxy.hashCode();
    }

    /**
     * Output comes entirely from the proxy; this class adds no formatting of its own.
     */
    @Override
    public String toString() {
        return proxy.toString();
    }
}
