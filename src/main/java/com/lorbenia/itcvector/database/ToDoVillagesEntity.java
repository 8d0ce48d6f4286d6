package com.lorbenia.itcvector.database;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.DoubleProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class ToDoVillagesEntity implements ToDoVillages, Persistable {
    /**
     * Key attribute marked generated, so no public setter exists for id. Within this class the
     * field changes only through this attribute's Property.
     */
    public static final QueryAttribute<ToDoVillagesEntity, Integer> ID =
        new AttributeBuilder<ToDoVillagesEntity, Integer>("id", int.class)
            .setProperty(new IntProperty<ToDoVillagesEntity>() {
                // Boxed get and set for generic access; set unboxes, so a null Integer would throw
                // before reaching the field.
                @Override
                public Integer get(ToDoVillagesEntity instance) {
                    return instance.id;
                }
                @Override
                public void set(ToDoVillagesEntity instance, Integer value) {
                    instance.id = value;
                }
                // Primitive pair over the same field, used when the caller can avoid boxing.
                @Override
                public int getInt(ToDoVillagesEntity instance) {
                    return instance.id;
                }
                @Override
                public void setInt(ToDoVillagesEntity instance, int value) {
                    instance.id = value;
                }
            })
            .setPropertyName("getId")
            .setPropertyState(new Property<ToDoVillagesEntity, PropertyState>() {
                // State slot the proxy uses to track whether id has been loaded or changed.
                @Override
                public PropertyState get(ToDoVillagesEntity instance) {
                    return instance.$id_state;
                }
                @Override
                public void set(ToDoVillagesEntity instance, PropertyState value) {
                    instance.$id_state = value;
                }
            })
            .setKey(true)
            .setGenerated(true)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    /**
     * The only nullable column here, and the only attribute with a plain Property instead of a
     * primitive variant, because a String field can hold null directly.
     */
    public static final QueryAttribute<ToDoVillagesEntity, String> VILLAGE_NAME =
        new AttributeBuilder<ToDoVillagesEntity, String>("villageName", String.class)
            .setProperty(new Property<ToDoVillagesEntity, String>() {
                @Override
                public String get(ToDoVillagesEntity instance) {
                    return instance.villageName;
                }
                @Override
                public void set(ToDoVillagesEntity instance, String value) {
                    instance.villageName = value;
                }
            })
            .setPropertyName("getVillageName")
            .setPropertyState(new Property<ToDoVillagesEntity, PropertyState>() {
                @Override
                public PropertyState get(ToDoVillagesEntity instance) {
                    return instance.$villageName_state;
                }
                @Override
                public void set(ToDoVillagesEntity instance, PropertyState value) {
                    instance.$villageName_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * Uses DoubleProperty so the value can be read and written as a primitive double.
     * setNullable(false) matches a field that cannot be null.
     */
    public static final QueryAttribute<ToDoVillagesEntity, Double> LATITUDE =
        new AttributeBuilder<ToDoVillagesEntity, Double>("latitude", double.class)
            .setProperty(new DoubleProperty<ToDoVillagesEntity>() {
                @Override
                public Double get(ToDoVillagesEntity instance) {
                    return instance.latitude;
                }
                // Unboxes the Double argument, so a null value would throw NullPointerException
                // here.
                @Override
                public void set(ToDoVillagesEntity instance, Double value) {
                    instance.latitude = value;
                }
                @Override
                public double getDouble(ToDoVillagesEntity instance) {
                    return instance.latitude;
                }
                @Override
                public void setDouble(ToDoVillagesEntity instance, double value) {
                    instance.latitude = value;
                }
            })
            .setPropertyName("getLatitude")
            .setPropertyState(new Property<ToDoVillagesEntity, PropertyState>() {
                @Override
                public PropertyState get(ToDoVillagesEntity instance) {
                    return instance.$latitude_state;
                }
                @Override
                public void set(ToDoVillagesEntity instance, PropertyState value) {
                    instance.$latitude_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    /**
     * Mirrors LATITUDE for the longitude field and its own state slot.
     */
    public static final QueryAttribute<ToDoVillagesEntity, Double> LONGITUDE =
        new AttributeBuilder<ToDoVillagesEntity, Double>("longitude", double.class)
            .setProperty(new DoubleProperty<ToDoVillagesEntity>() {
                @Override
                public Double get(ToDoVillagesEntity instance) {
                    return instance.longitude;
                }
                @Override
                public void set(ToDoVillagesEntity instance, Double value) {
                    instance.longitude = value;
                }
                @Override
                public double getDouble(ToDoVillagesEntity instance) {
                    return instance.longitude;
                }
                @Override
                public void setDouble(ToDoVillagesEntity instance, double value) {
                    instance.longitude = value;
                }
            })
            .setPropertyName("getLongitude")
            .setPropertyState(new Property<ToDoVillagesEntity, PropertyState>() {
                @Override
                public PropertyState get(ToDoVillagesEntity instance) {
                    return instance.$longitude_state;
                }
                @Override
                public void set(ToDoVillagesEntity instance, PropertyState value) {
                    instance.$longitude_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    /**
     * Uses BooleanProperty for the primitive flag. Like the numeric columns it is non-nullable,
     * and a fresh field starts as false by Java default.
     */
    public static final QueryAttribute<ToDoVillagesEntity, Boolean> COMPLETE_FLAG =
        new AttributeBuilder<ToDoVillagesEntity, Boolean>("completeFlag", boolean.class)
            .setProperty(new BooleanProperty<ToDoVillagesEntity>() {
                @Override
                public Boolean get(ToDoVillagesEntity instance) {
                    return instance.completeFlag;
                }
                // Unboxes the Boolean argument, so a null value would throw before the field
                // changes.
                @Override
                public void set(ToDoVillagesEntity instance, Boolean value) {
                    instance.completeFlag = value;
                }
                @Override
                public boolean getBoolean(ToDoVillagesEntity instance) {
                    return instance.completeFlag;
                }
                @Override
                public void setBoolean(ToDoVillagesEntity instance, boolean value) {
                    instance.completeFlag = value;
                }
            })
            .setPropertyName("getCompleteFlag")
            .setPropertyState(new Property<ToDoVillagesEntity, PropertyState>() {
                @Override
                public PropertyState get(ToDoVillagesEntity instance) {
                    return instance.$completeFlag_state;
                }
                @Override
                public void set(ToDoVillagesEntity instance, PropertyState value) {
                    instance.$completeFlag_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    public static final Type<ToDoVillagesEntity> $TYPE =
        new TypeBuilder<>(ToDoVillagesEntity.class, "ToDoVillages")
            .setBaseType(ToDoVillages.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<ToDoVillagesEntity>() {
                // Factory the library calls for a new instance; each call yields a separate object
                // with its own proxy.
                @Override
                public ToDoVillagesEntity get() {
                    return new ToDoVillagesEntity();
                }
            })
            .setProxyProvider(new Function<ToDoVillagesEntity, EntityProxy<ToDoVillagesEntity>>() {
                // Returns the instance's own proxy, so library access and the public accessors
                // share one state.
                @Override
                public EntityProxy<ToDoVillagesEntity> apply(ToDoVillagesEntity instance) {
                    return instance.$proxy;
                }
            })
            .addAttribute(COMPLETE_FLAG)
            .addAttribute(LONGITUDE)
            .addAttribute(VILLAGE_NAME)
            .addAttribute(ID)
            .addAttribute(LATITUDE)
            .build();

    /**
     * One PropertyState slot per attribute, written only through the setPropertyState accessors.
     */
    private PropertyState $id_state;
    private PropertyState $villageName_state;
    private PropertyState $latitude_state;
    private PropertyState $longitude_state;
    private PropertyState $completeFlag_state;
    /**
     * Backing fields. In this class they are read and written only by the attribute Property
     * accessors, while the public methods go through the proxy.
     */
    private int id;
    private String villageName;
    private double latitude;
    private double longitude;
    private boolean completeFlag;
    /**
     * Created per instance once $TYPE is already set, because static initialisation finishes
     * first. transient keeps it out of Java serialization.
     */
    private final transient EntityProxy<ToDoVillagesEntity> $proxy = new EntityProxy<>(this, $TYPE);

    @Override
    public int getId() {
        // Reads the key via the proxy and unboxes the Integer result to int.
        return $proxy.get(ID);
    }

    @Override
    public String getVillageName() {
        // May return null, since VILLAGE_NAME is the nullable attribute.
        return $proxy.get(VILLAGE_NAME);
    }

    public void setVillageName(String villageName) {
        // Stores through VILLAGE_NAME's Property via the proxy, so the change is recorded in that
        // attribute's state; null is accepted.
        $proxy.set(VILLAGE_NAME, villageName);
    }

    @Override
    public double getLatitude() {
        return $proxy.get(LATITUDE);
    }

    public void setLatitude(double latitude) {
        // The primitive is boxed for the proxy, which then writes the field through LATITUDE's
        // Property and records the change.
        $proxy.set(LATITUDE, latitude);
    }

    @Override
    public double getLongitude() {
        return $proxy.get(LONGITUDE);
    }

    public void setLongitude(double longitude) {
        // Same route as setLatitude, using the LONGITUDE attribute.
        $proxy.set(LONGITUDE, longitude);
    }

    @Override
    public boolean getCompleteFlag() {
        // Unboxes the Boolean the proxy returns for COMPLETE_FLAG.
        return $proxy.get(COMPLETE_FLAG);
    }

    public void setCompleteFlag(boolean completeFlag) {
        // Routes through the proxy like the other setters so the flag's state reflects the change.
        $proxy.set(COMPLETE_FLAG, completeFlag);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ToDoVillagesEntity && ((ToDoVillagesEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        // Taken from the same proxy as equals, so equal entities share a hash code.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // The text comes from the proxy.
        return $proxy.toString();
    }
}
