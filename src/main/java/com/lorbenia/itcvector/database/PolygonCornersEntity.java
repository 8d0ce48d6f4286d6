/*
 * Backs the PolygonCorners interface with a persistable point record: a generated int key,
 * latitude and longitude as doubles, and three nullable strings for the mapper id, polygon key and
 * polygon name. Static QueryAttribute constants each pair a field-accessing Property with a
 * PropertyState slot, and $TYPE collects all six together with a factory and a proxy lookup. Every
 * public accessor routes through the per-instance EntityProxy instead of the fields, so the proxy
 * can keep each field's state in step with reads and writes.
 */
package com.lorbenia.itcvector.database;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.DoubleProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class PolygonCornersEntity implements PolygonCorners, Persistable {

    /**
     * Generated key: no setter exists, so callers never choose it; the store is what fills it
     * through this property, and until then the field holds 0.
     */
    public static final QueryAttribute<PolygonCornersEntity, Integer> ID =
        new AttributeBuilder<PolygonCornersEntity, Integer>("id", int.class)
            .setProperty(new IntProperty<PolygonCornersEntity>() {
                @Override
                public Integer get(PolygonCornersEntity object) {
                    return object.id;
                }

                @Override
                public void set(PolygonCornersEntity object, Integer value) {
                    object.id = value;
                }

                // Primitive int accessors spare the proxy a boxing step; the Integer set unboxes,
                // so a null value would throw.
                @Override
                public int getInt(PolygonCornersEntity object) {
                    return object.id;
                }

                @Override
                public void setInt(PolygonCornersEntity object, int value) {
                    object.id = value;
                }
            })
            .setPropertyName("getId")
            .setPropertyState(new Property<PolygonCornersEntity, PropertyState>() {
                // State slot for id; this Property only swaps the slot value, while the proxy
                // decides what it should be.
                @Override
                public PropertyState get(PolygonCornersEntity object) {
                    return object.$id_state;
                }

                @Override
                public void set(PolygonCornersEntity object, PropertyState value) {
                    object.$id_state = value;
                }
            }).setKey(true)
            .setGenerated(true)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false).build();

    /**
     * Built for double.class and non-null, so latitude is a primitive with no missing value: a
     * corner whose latitude was never set reads as 0.0, and no check keeps it within plus or minus
     * 90.
     */
    public static final QueryAttribute<PolygonCornersEntity, Double> LATITUDE =
        new AttributeBuilder<PolygonCornersEntity, Double>("latitude", double.class)
            .setProperty(new DoubleProperty<PolygonCornersEntity>() {
                @Override
                public Double get(PolygonCornersEntity object) {
                    return object.latitude;
                }

                @Override
                public void set(PolygonCornersEntity object, Double value) {
                    object.latitude = value;
                }

                // Primitive double path; get and set above box and unbox the same field, so set
                // with null throws.
                @Override
                public double getDouble(PolygonCornersEntity object) {
                    return object.latitude;
                }

                @Override
                public void setDouble(PolygonCornersEntity object, double value) {
                    object.latitude = value;
                }
            })
            .setPropertyName("getLatitude")
            .setPropertyState(new Property<PolygonCornersEntity, PropertyState>() {
                @Override
                public PropertyState get(PolygonCornersEntity object) {
                    return object.$latitude_state;
                }

                @Override
                public void set(PolygonCornersEntity object, PropertyState value) {
                    object.$latitude_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false).build();

    /**
     * Same shape as LATITUDE: a non-null double that defaults to 0.0. No range check is made, so
     * values outside plus or minus 180 are stored as given.
     */
    public static final QueryAttribute<PolygonCornersEntity, Double> LONGITUDE =
        new AttributeBuilder<PolygonCornersEntity, Double>("longitude", double.class)
            .setProperty(new DoubleProperty<PolygonCornersEntity>() {
                @Override
                public Double get(PolygonCornersEntity object) {
                    return object.longitude;
                }

                @Override
                public void set(PolygonCornersEntity object, Double value) {
                    object.longitude = value;
                }

                @Override
                public double getDouble(PolygonCornersEntity object) {
                    return object.longitude;
                }

                @Override
                public void setDouble(PolygonCornersEntity object, double value) {
                    object.longitude = value;
                }
            })
            .setPropertyName("getLongitude")
            .setPropertyState(new Property<PolygonCornersEntity, PropertyState>() {
                @Override
                public PropertyState get(PolygonCornersEntity object) {
                    return object.$longitude_state;
                }

                @Override
                public void set(PolygonCornersEntity object, PropertyState value) {
                    object.$longitude_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false).build();

    /**
     * Nullable string, neither key nor unique, so many rows can share one polygon key and a row
     * may have none.
     */
    public static final QueryAttribute<PolygonCornersEntity, String> POLYGON_KEY =
        new AttributeBuilder<PolygonCornersEntity, String>("polygonKey", String.class)
            .setProperty(new Property<PolygonCornersEntity, String>() {
                @Override
                public String get(PolygonCornersEntity object) {
                    return object.polygonKey;
                }

                @Override
                public void set(PolygonCornersEntity object, String value) {
                    object.polygonKey = value;
                }
            })
            .setPropertyName("getPolygonKey")
            .setPropertyState(new Property<PolygonCornersEntity, PropertyState>() {
                @Override
                public PropertyState get(PolygonCornersEntity object) {
                    return object.$polygonKey_state;
                }

                @Override
                public void set(PolygonCornersEntity object, PropertyState value) {
                    object.$polygonKey_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).build();

    /**
     * Polygon name is also non-unique and nullable, and independent of the key, so two keys may
     * carry the same name.
     */
    public static final QueryAttribute<PolygonCornersEntity, String> POLYGON_NAME =
        new AttributeBuilder<PolygonCornersEntity, String>("polygonName", String.class)
            .setProperty(new Property<PolygonCornersEntity, String>() {
                @Override
                public String get(PolygonCornersEntity object) {
                    return object.polygonName;
                }

                @Override
                public void set(PolygonCornersEntity object, String value) {
                    object.polygonName = value;
                }
            })
            .setPropertyName("getPolygonName")
            .setPropertyState(new Property<PolygonCornersEntity, PropertyState>() {
                @Override
                public PropertyState get(PolygonCornersEntity object) {
                    return object.$polygonName_state;
                }

                @Override
                public void set(PolygonCornersEntity object, PropertyState value) {
                    object.$polygonName_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).build();

    /**
     * Nullable, non-unique string tying a corner to a mapper id; nothing here checks that such a
     * mapper exists.
     */
    public static final QueryAttribute<PolygonCornersEntity, String> MAPPER_ID =
        new AttributeBuilder<PolygonCornersEntity, String>("mapperId", String.class)
            .setProperty(new Property<PolygonCornersEntity, String>() {
                @Override
                public String get(PolygonCornersEntity object) {
                    return object.mapperId;
                }

                @Override
                public void set(PolygonCornersEntity object, String value) {
                    object.mapperId = value;
                }
            })
            .setPropertyName("getMapperId")
            .setPropertyState(new Property<PolygonCornersEntity, PropertyState>() {
                @Override
                public PropertyState get(PolygonCornersEntity object) {
                    return object.$mapperId_state;
                }

                @Override
                public void set(PolygonCornersEntity object, PropertyState value) {
                    object.$mapperId_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false).build();

    /**
     * Has to follow all six attribute fields, since static fields initialise in text order and an
     * earlier $TYPE would add nulls.
     */
    public static final Type<PolygonCornersEntity> $TYPE =
        new TypeBuilder<>(PolygonCornersEntity.class, "PolygonCorners")
            .setBaseType(PolygonCorners.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<PolygonCornersEntity>() {
                // Factory for blank instances, used when requery has to create a corner before any
                // values are set.
                @Override
                public PolygonCornersEntity get() {
                    return new PolygonCornersEntity();
                }
            })
            .setProxyProvider(new Function<PolygonCornersEntity, EntityProxy<PolygonCornersEntity>>() {
                // Gives requery each instance's own proxy, the private $proxy field.
                @Override
                public EntityProxy<PolygonCornersEntity> apply(PolygonCornersEntity entity) {
                    return entity.$proxy;
                }
            })
            .addAttribute(MAPPER_ID)
            .addAttribute(POLYGON_KEY)
            .addAttribute(LONGITUDE)
            .addAttribute(POLYGON_NAME)
            .addAttribute(ID)
            .addAttribute(LATITUDE).build();

    /**
     * Per-field state slots, each read and written only by the matching static PropertyState
     * property.
     */
    private PropertyState $id_state;

    private PropertyState $latitude_state;

    private PropertyState $longitude_state;

    private PropertyState $mapperId_state;

    private PropertyState $polygonKey_state;

    private PropertyState $polygonName_state;

    /**
     * Raw values; the static properties read and write these directly, while the public methods go
     * through the proxy.
     */
    private int id;

    private double latitude;

    private double longitude;

    private String mapperId;

    private String polygonKey;

    private String polygonName;

    /**
     * Made per instance once $TYPE is already built, since all static fields initialise before a
     * constructor runs; transient keeps it out of Java serialisation.
     */
    private final transient EntityProxy<PolygonCornersEntity> $proxy =
        new EntityProxy<>(this, $TYPE);

    @Override
    public int getId() {
        // Read through the proxy; the boxed Integer it returns is unboxed to int, which cannot
        // fail because the field is primitive.
        return $proxy.get(ID);
    }

    @Override
    public double getLatitude() {
        return $proxy.get(LATITUDE);
    }

    public void setLatitude(double value) {
        // For example setLatitude(12.5) boxes 12.5, the proxy stores it through LATITUDE's
        // Property and updates $latitude_state, and getLatitude then returns 12.5.
        $proxy.set(LATITUDE, value);
    }

    @Override
    public double getLongitude() {
        return $proxy.get(LONGITUDE);
    }

    public void setLongitude(double value) {
        // Takes any double, NaN and infinities included, with no check.
        $proxy.set(LONGITUDE, value);
    }

    @Override
    public String getPolygonKey() {
        return $proxy.get(POLYGON_KEY);
    }

    public void setPolygonKey(String value) {
        // Null is accepted since POLYGON_KEY is nullable, and the same value on many rows is
        // allowed since it is not unique.
        $proxy.set(POLYGON_KEY, value);
    }

    @Override
    public String getPolygonName() {
        return $proxy.get(POLYGON_NAME);
    }

    public void setPolygonName(String value) {
        $proxy.set(POLYGON_NAME, value);
    }

    @Override
    public String getMapperId() {
        return $proxy.get(MAPPER_ID);
    }

    public void setMapperId(String value) {
        // Stores the mapper id as given, null included.
        $proxy.set(MAPPER_ID, value);
    }

    /**
     * Equal only to another PolygonCornersEntity whose proxy is equal, so comparison and hashing
     * follow the proxy's rules instead of object identity; null gives false through instanceof.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof PolygonCornersEntity &&
            ((PolygonCornersEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }
}
