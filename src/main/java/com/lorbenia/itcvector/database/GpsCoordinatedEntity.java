/*
 * Maps GPS fix records (id, latitude, longitude, accuracy, agent id, capture time, provider,
 * speed) onto requery entity metadata so the library can read, write and track each column of a
 * row. Each static QueryAttribute pairs a column with two Property objects: one reads and writes
 * the matching private field directly, and the other holds that field's PropertyState. $TYPE
 * gathers all eight attributes together with a factory and a proxy provider. Every public getter
 * and setter goes through the per-instance EntityProxy, which uses those attribute objects to
 * reach the fields, and equality, hashing and text form are delegated to the same proxy.
 */
package com.lorbenia.itcvector.database;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.FloatProperty;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * Implements GpsCoordinated for reads and adds setters for every column except id; Persistable
 * marks it as an entity the requery store accepts.
 */
public class GpsCoordinatedEntity implements GpsCoordinated, Persistable {

    /**
     * Key column whose value comes from the database on insert (setGenerated(true)); there is no
     * public setter, so only the library writes it through this property. As a primitive int it is
     * non-nullable, and the field holds the int default 0 until the library sets it.
     */
    public static final QueryAttribute<GpsCoordinatedEntity, Integer> ID =
            new AttributeBuilder<GpsCoordinatedEntity, Integer>("id", int.class)
                    .setProperty(new IntProperty<GpsCoordinatedEntity>() {
                        @Override
                        public Integer get(GpsCoordinatedEntity entity) {
                            return entity.id;
                        }

                        // Unboxes the incoming Integer, so a null value would throw
                        // NullPointerException; getInt and setInt below give the library a
                        // primitive path with no boxing.
                        @Override
                        public void set(GpsCoordinatedEntity entity, Integer value) {
                            entity.id = value;
                        }

                        @Override
                        public int getInt(GpsCoordinatedEntity entity) {
                            return entity.id;
                        }

                        @Override
                        public void setInt(GpsCoordinatedEntity entity, int value) {
                            entity.id = value;
                        }
                    })
                    .setPropertyName("getId")
                    .setPropertyState(new Property<GpsCoordinatedEntity, PropertyState>() {
                        // Per-attribute state slot where the proxy records whether id has been
                        // loaded or changed; each column has its own slot field below.
                        @Override
                        public PropertyState get(GpsCoordinatedEntity entity) {
                            return entity.$id_state;
                        }

                        @Override
                        public void set(GpsCoordinatedEntity entity, PropertyState value) {
                            entity.$id_state = value;
                        }
                    })
                    .setKey(true)
                    .setGenerated(true)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build();

    /**
     * Boxed Double column that accepts null, so a missing coordinate can be stored as null; a
     * plain Property is enough because the field is already a Double and needs no primitive path.
     */
    public static final QueryAttribute<GpsCoordinatedEntity, Double> LATITUDE =
            new AttributeBuilder<GpsCoordinatedEntity, Double>("latitude", Double.class)
                    .setProperty(new Property<GpsCoordinatedEntity, Double>() {
                        @Override
                        public Double get(GpsCoordinatedEntity entity) {
                            return entity.latitude;
                        }

                        @Override
                        public void set(GpsCoordinatedEntity entity, Double value) {
                            entity.latitude = value;
                        }
                    })
                    .setPropertyName("getLatitude")
                    .setPropertyState(new Property<GpsCoordinatedEntity, PropertyState>() {
                        @Override
                        public PropertyState get(GpsCoordinatedEntity entity) {
                            return entity.$latitude_state;
                        }

                        @Override
                        public void set(GpsCoordinatedEntity entity, PropertyState value) {
                            entity.$latitude_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .build();

    /**
     * Built the same way as LATITUDE but fully independent of it, so one coordinate may be null
     * while the other holds a value.
     */
    public static final QueryAttribute<GpsCoordinatedEntity, Double> LONGITUDE =
            new AttributeBuilder<GpsCoordinatedEntity, Double>("longitude", Double.class)
                    .setProperty(new Property<GpsCoordinatedEntity, Double>() {
                        @Override
                        public Double get(GpsCoordinatedEntity entity) {
                            return entity.longitude;
                        }

                        @Override
                        public void set(GpsCoordinatedEntity entity, Double value) {
                            entity.longitude = value;
                        }
                    })
                    .setPropertyName("getLongitude")
                    .setPropertyState(new Property<GpsCoordinatedEntity, PropertyState>() {
                        @Override
                        public PropertyState get(GpsCoordinatedEntity entity) {
                            return entity.$longitude_state;
                        }

                        @Override
                        public void set(GpsCoordinatedEntity entity, PropertyState value) {
                            entity.$longitude_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .build();

    /**
     * Declared with float.class and a FloatProperty because the field is a primitive float; the
     * column is non-nullable, so an accuracy that was never set reads as 0.0f rather than null.
     */
    public static final QueryAttribute<GpsCoordinatedEntity, Float> ACCURACY =
            new AttributeBuilder<GpsCoordinatedEntity, Float>("accuracy", float.class)
                    .setProperty(new FloatProperty<GpsCoordinatedEntity>() {
                        @Override
                        public Float get(GpsCoordinatedEntity entity) {
                            return entity.accuracy;
                        }

                        @Override
                        public void set(GpsCoordinatedEntity entity, Float value) {
                            // Unboxing here means a null Float throws NullPointerException instead
                            // of storing null.
                            entity.accuracy = value;
                        }

                        @Override
                        public float getFloat(GpsCoordinatedEntity entity) {
                            return entity.accuracy;
                        }

                        @Override
                        public void setFloat(GpsCoordinatedEntity entity, float value) {
                            entity.accuracy = value;
                        }
                    })
                    .setPropertyName("getAccuracy")
                    .setPropertyState(new Property<GpsCoordinatedEntity, PropertyState>() {
                        @Override
                        public PropertyState get(GpsCoordinatedEntity entity) {
                            return entity.$accuracy_state;
                        }

                        @Override
                        public void set(GpsCoordinatedEntity entity, PropertyState value) {
                            entity.$accuracy_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build();

    /**
     * Nullable text column stored as given; no format is checked here.
     */
    public static final QueryAttribute<GpsCoordinatedEntity, String> AGENT_ID =
            new AttributeBuilder<GpsCoordinatedEntity, String>("agentId", String.class)
                    .setProperty(new Property<GpsCoordinatedEntity, String>() {
                        @Override
                        public String get(GpsCoordinatedEntity entity) {
                            return entity.agentId;
                        }

                        @Override
                        public void set(GpsCoordinatedEntity entity, String value) {
                            entity.agentId = value;
                        }
                    })
                    .setPropertyName("getAgentId")
                    .setPropertyState(new Property<GpsCoordinatedEntity, PropertyState>() {
                        @Override
                        public PropertyState get(GpsCoordinatedEntity entity) {
                            return entity.$agentId_state;
                        }

                        @Override
                        public void set(GpsCoordinatedEntity entity, PropertyState value) {
                            entity.$agentId_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .build();

    /**
     * Capture time is kept as plain text, with no parsing here; the property name "getcaptureTime"
     * keeps the same lower-case c as the accessor methods below.
     */
    public static final QueryAttribute<GpsCoordinatedEntity, String> CAPTURE_TIME =
            new AttributeBuilder<GpsCoordinatedEntity, String>("captureTime", String.class)
                    .setProperty(new Property<GpsCoordinatedEntity, String>() {
                        @Override
                        public String get(GpsCoordinatedEntity entity) {
                            return entity.captureTime;
                        }

                        @Override
                        public void set(GpsCoordinatedEntity entity, String value) {
                            entity.captureTime = value;
                        }
                    })
                    .setPropertyName("getcaptureTime")
                    .setPropertyState(new Property<GpsCoordinatedEntity, PropertyState>() {
                        @Override
                        public PropertyState get(GpsCoordinatedEntity entity) {
                            return entity.$captureTime_state;
                        }

                        @Override
                        public void set(GpsCoordinatedEntity entity, PropertyState value) {
                            entity.$captureTime_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .build();

    /**
     * Nullable text column; like the other strings it is read and written unchanged.
     */
    public static final QueryAttribute<GpsCoordinatedEntity, String> PROVIDER =
            new AttributeBuilder<GpsCoordinatedEntity, String>("provider", String.class)
                    .setProperty(new Property<GpsCoordinatedEntity, String>() {
                        @Override
                        public String get(GpsCoordinatedEntity entity) {
                            return entity.provider;
                        }

                        @Override
                        public void set(GpsCoordinatedEntity entity, String value) {
                            entity.provider = value;
                        }
                    })
                    .setPropertyName("getProvider")
                    .setPropertyState(new Property<GpsCoordinatedEntity, PropertyState>() {
                        @Override
                        public PropertyState get(GpsCoordinatedEntity entity) {
                            return entity.$provider_state;
                        }

                        @Override
                        public void set(GpsCoordinatedEntity entity, PropertyState value) {
                            entity.$provider_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .build();

    /**
     * Same primitive float layout as ACCURACY: non-nullable, 0.0f by default, and FloatProperty's
     * getFloat and setFloat let the library skip boxing.
     */
    public static final QueryAttribute<GpsCoordinatedEntity, Float> SPEED =
            new AttributeBuilder<GpsCoordinatedEntity, Float>("speed", float.class)
                    .setProperty(new FloatProperty<GpsCoordinatedEntity>() {
                        @Override
                        public Float get(GpsCoordinatedEntity entity) {
                            return entity.speed;
                        }

                        @Override
                        public void set(GpsCoordinatedEntity entity, Float value) {
                            entity.speed = value;
                        }

                        @Override
                        public float getFloat(GpsCoordinatedEntity entity) {
                            return entity.speed;
                        }

                        @Override
                        public void setFloat(GpsCoordinatedEntity entity, float value) {
                            entity.speed = value;
                        }
                    })
                    .setPropertyName("getSpeed")
                    .setPropertyState(new Property<GpsCoordinatedEntity, PropertyState>() {
                        @Override
                        public PropertyState get(GpsCoordinatedEntity entity) {
                            return entity.$speed_state;
                        }

                        @Override
                        public void set(GpsCoordinatedEntity entity, PropertyState value) {
                            entity.$speed_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build();

    /**
     * Must stay below all eight attribute constants: Java runs static initializers in textual
     * order, so if it were declared earlier it would pass null to addAttribute. The flags register
     * a cacheable, mutable, writable entity with tracked attribute state, under the name
     * "GpsCoordinated" and with GpsCoordinated as its base type.
     */
    public static final Type<GpsCoordinatedEntity> $TYPE =
            new TypeBuilder<GpsCoordinatedEntity>(GpsCoordinatedEntity.class, "GpsCoordinated")
                    .setBaseType(GpsCoordinated.class)
                    .setCacheable(true)
                    .setImmutable(false)
                    .setReadOnly(false)
                    .setStateless(false)
                    .setView(false)
                    .setFactory(new Supplier<GpsCoordinatedEntity>() {
                        // Factory the library calls when it needs a blank instance, for example to
                        // fill from a result row; the constructor also builds that instance's
                        // proxy.
                        @Override
                        public GpsCoordinatedEntity get() {
                            return new GpsCoordinatedEntity();
                        }
                    })
                    .setProxyProvider(new Function<GpsCoordinatedEntity, EntityProxy<GpsCoordinatedEntity>>() {
                        // Hands the library the private proxy of any instance so it can get and
                        // set attributes without the public accessors.
                        @Override
                        public EntityProxy<GpsCoordinatedEntity> apply(GpsCoordinatedEntity entity) {
                            return entity.$proxy;
                        }
                    })
                    .addAttribute(SPEED)
                    .addAttribute(AGENT_ID)
                    .addAttribute(LONGITUDE)
                    .addAttribute(PROVIDER)
                    .addAttribute(ID)
                    .addAttribute(CAPTURE_TIME)
                    .addAttribute(LATITUDE)
                    .addAttribute(ACCURACY)
                    .build();

    /**
     * Reads through the proxy rather than the field so its state handling applies; the Integer it
     * returns is unboxed to int.
     */
    @Override
    public int getId() {
        return this.$proxy.get(ID);
    }

    @Override
    public Double getLatitude() {
        return this.$proxy.get(LATITUDE);
    }

    /**
     * Writes through the proxy so it can mark latitude as changed in $latitude_state; null is
     * allowed since the column is nullable.
     */
    public void setLatitude(Double latitude) {
        this.$proxy.set(LATITUDE, latitude);
    }

    @Override
    public Double getLongitude() {
        return this.$proxy.get(LONGITUDE);
    }

    /**
     * Independent of setLatitude; setting one coordinate leaves the other untouched.
     */
    public void setLongitude(Double longitude) {
        this.$proxy.set(LONGITUDE, longitude);
    }

    /**
     * Unboxes the Float returned by the proxy; getSpeed works the same way.
     */
    @Override
    public float getAccuracy() {
        return this.$proxy.get(ACCURACY);
    }

    /**
     * The float is boxed for proxy.set, so it can never pass null into the non-nullable column.
     */
    public void setAccuracy(float accuracy) {
        this.$proxy.set(ACCURACY, accuracy);
    }

    @Override
    public String getAgentId() {
        return this.$proxy.get(AGENT_ID);
    }

    /**
     * Passes the string through unchanged; null is accepted because AGENT_ID is nullable.
     */
    public void setAgentId(String agentId) {
        this.$proxy.set(AGENT_ID, agentId);
    }

    /**
     * Overrides the interface method with the same lower-case spelling, so the two must be renamed
     * together.
     */
    @Override
    public String getcaptureTime() {
        return this.$proxy.get(CAPTURE_TIME);
    }

    /**
     * Setter spelled to match the getter; passing null clears the capture time.
     */
    public void setcaptureTime(String captureTime) {
        this.$proxy.set(CAPTURE_TIME, captureTime);
    }

    @Override
    public String getProvider() {
        return this.$proxy.get(PROVIDER);
    }

    public void setProvider(String provider) {
        this.$proxy.set(PROVIDER, provider);
    }

    @Override
    public float getSpeed() {
        return this.$proxy.get(SPEED);
    }

    /**
     * Mirrors setAccuracy: the float is boxed for the proxy and cannot be null.
     */
    public void setSpeed(float speed) {
        this.$proxy.set(SPEED, speed);
    }

    /**
     * One proxy per instance, built in the field initializer from this and the shared $TYPE, which
     * is already set because static initialization completes before instances are made. transient
     * keeps the proxy out of Java serialization, and final means it is never replaced.
     */
    private final transient EntityProxy<GpsCoordinatedEntity> $proxy = new EntityProxy<GpsCoordinatedEntity>(this, $TYPE);

    /**
     * Raw column values, touched only by the Property objects in the attribute constants; id,
     * accuracy and speed start at their primitive defaults of 0 and 0.0f.
     */
    private int id;
    private Double latitude;
    private Double longitude;
    private float accuracy;
    private String agentId;
    private String captureTime;
    private String provider;
    private float speed;

    /**
     * State slots paired one-to-one with the value fields above; each starts null until the proxy
     * assigns a state.
     */
    private PropertyState $id_state;
    private PropertyState $latitude_state;
    private PropertyState $longitude_state;
    private PropertyState $accuracy_state;
    private PropertyState $agentId_state;
    private PropertyState $captureTime_state;
    private PropertyState $provider_state;
    private PropertyState $speed_state;
    /**
     * Equality is whatever the two proxies report, and any object that is not a
     * GpsCoordinatedEntity is unequal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof GpsCoordinatedEntity && ((GpsCoordinatedEntity) obj).$proxy.equals(this.$proxy);
    }

    /**
     * Delegates to the proxy like equals, so the two stay consistent.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Text form comes from the proxy.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }

}
