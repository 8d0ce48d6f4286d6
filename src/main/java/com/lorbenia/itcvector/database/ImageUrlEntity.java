/*
 * Maps image URL records (generated id, image URL, store id) onto requery entity metadata. Each
 * static attribute pairs a column with two Property objects: one reaches the private field
 * directly, and the other holds that field's PropertyState. $TYPE bundles the three attributes
 * with a factory and a proxy provider. Public getters and setters, equality, hashing and text form
 * all go through the per-instance EntityProxy, which uses those attribute objects to reach the
 * fields.
 */
package com.lorbenia.itcvector.database;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * Implements ImageUrl for reads and adds setters for the two text columns; the id has none.
 */
public class ImageUrlEntity implements ImageUrl, Persistable {

    /**
     * Database-generated key, non-nullable as a primitive int; only the library writes it, through
     * set or setInt, and set unboxes, so a null Integer would throw NullPointerException.
     */
    public static final QueryAttribute<ImageUrlEntity, Integer> ID =
            new AttributeBuilder<ImageUrlEntity, Integer>("id", int.class)
                    .setProperty(new IntProperty<ImageUrlEntity>() {
                        @Override
                        public Integer get(ImageUrlEntity entity) {
                            return entity.id;
                        }

                        @Override
                        public void set(ImageUrlEntity entity, Integer value) {
                            entity.id = value;
                        }

                        @Override
                        public int getInt(ImageUrlEntity entity) {
                            return entity.id;
                        }

                        @Override
                        public void setInt(ImageUrlEntity entity, int value) {
                            entity.id = value;
                        }
                    })
                    .setPropertyName("getId")
                    .setPropertyState(new Property<ImageUrlEntity, PropertyState>() {
                        // State slot for id, where the proxy records its load or change status.
                        @Override
                        public PropertyState get(ImageUrlEntity entity) {
                            return entity.$id_state;
                        }

                        @Override
                        public void set(ImageUrlEntity entity, PropertyState value) {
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
     * Nullable text column; the URL is stored as given, with no format check here.
     */
    public static final QueryAttribute<ImageUrlEntity, String> IMAGE_URL =
            new AttributeBuilder<ImageUrlEntity, String>("imageUrl", String.class)
                    .setProperty(new Property<ImageUrlEntity, String>() {
                        @Override
                        public String get(ImageUrlEntity entity) {
                            return entity.imageUrl;
                        }

                        @Override
                        public void set(ImageUrlEntity entity, String value) {
                            entity.imageUrl = value;
                        }
                    })
                    .setPropertyName("getImageUrl")
                    .setPropertyState(new Property<ImageUrlEntity, PropertyState>() {
                        @Override
                        public PropertyState get(ImageUrlEntity entity) {
                            return entity.$imageUrl_state;
                        }

                        @Override
                        public void set(ImageUrlEntity entity, PropertyState value) {
                            entity.$imageUrl_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .build();

    /**
     * Store id kept as a nullable String; nothing here links it to another entity.
     */
    public static final QueryAttribute<ImageUrlEntity, String> STORE_ID =
            new AttributeBuilder<ImageUrlEntity, String>("storeId", String.class)
                    .setProperty(new Property<ImageUrlEntity, String>() {
                        @Override
                        public String get(ImageUrlEntity entity) {
                            return entity.storeId;
                        }

                        @Override
                        public void set(ImageUrlEntity entity, String value) {
                            entity.storeId = value;
                        }
                    })
                    .setPropertyName("getStoreId")
                    .setPropertyState(new Property<ImageUrlEntity, PropertyState>() {
                        @Override
                        public PropertyState get(ImageUrlEntity entity) {
                            return entity.$storeId_state;
                        }

                        @Override
                        public void set(ImageUrlEntity entity, PropertyState value) {
                            entity.$storeId_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .build();

    /**
     * Declared after the three attributes because static initializers run in textual order and
     * addAttribute needs them non-null; registered under "ImageUrl" as a cacheable, mutable,
     * state-tracked entity.
     */
    public static final Type<ImageUrlEntity> $TYPE =
            new TypeBuilder<ImageUrlEntity>(ImageUrlEntity.class, "ImageUrl")
                    .setBaseType(ImageUrl.class)
                    .setCacheable(true)
                    .setImmutable(false)
                    .setReadOnly(false)
                    .setStateless(false)
                    .setView(false)
                    .setFactory(new Supplier<ImageUrlEntity>() {
                        // Blank instance for the library to fill; its proxy is built by the field
                        // initializer.
                        @Override
                        public ImageUrlEntity get() {
                            return new ImageUrlEntity();
                        }
                    })
                    .setProxyProvider(new Function<ImageUrlEntity, EntityProxy<ImageUrlEntity>>() {
                        // Gives the library the private proxy of any instance.
                        @Override
                        public EntityProxy<ImageUrlEntity> apply(ImageUrlEntity entity) {
                            return entity.$proxy;
                        }
                    })
                    .addAttribute(STORE_ID)
                    .addAttribute(ID)
                    .addAttribute(IMAGE_URL)
                    .build();

    /**
     * Unboxes the Integer returned by the proxy.
     */
    @Override
    public int getId() {
        return this.$proxy.get(ID);
    }

    /**
     * Reads via the proxy so its state handling applies, not the field directly.
     */
    @Override
    public String getImageUrl() {
        return this.$proxy.get(IMAGE_URL);
    }

    /**
     * Writes through the proxy so the change is marked in $imageUrl_state; null is allowed.
     */
    public void setImageUrl(String imageUrl) {
        this.$proxy.set(IMAGE_URL, imageUrl);
    }

    @Override
    public String getStoreId() {
        return this.$proxy.get(STORE_ID);
    }

    /**
     * Same path as setImageUrl, recording the change in $storeId_state.
     */
    public void setStoreId(String storeId) {
        this.$proxy.set(STORE_ID, storeId);
    }

    /**
     * Per-instance proxy tied to this and the static $TYPE; transient keeps it out of Java
     * serialization.
     */
    private final transient EntityProxy<ImageUrlEntity> $proxy = new EntityProxy<ImageUrlEntity>(this, $TYPE);
    /**
     * Raw values, read and written only by the attribute Property objects; id is 0 until the
     * library assigns it.
     */
    private int id;
    private String imageUrl;
    private String storeId;
    /**
     * One state slot per value field, null until the proxy sets it.
     */
    private PropertyState $id_state;
    private PropertyState $imageUrl_state;
    private PropertyState $storeId_state;
    /**
     * Two entities are equal when their proxies are, and objects of other classes never are;
     * hashCode and toString below delegate the same way.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ImageUrlEntity && ((ImageUrlEntity) obj).$proxy.equals(this.$proxy);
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
