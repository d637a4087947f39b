/*
 * Offers a Kotlin DSL for filling a StaticDeviceInfo message. A Dsl instance is made only through
 * _create around an existing builder. Every setter and both stores helpers write straight to that
 * builder, and _build turns its current state into the message. The stores list operations are
 * extension functions on the field's typed DslList, so they apply only to that list.
 */
package gateway.v1

public object StaticDeviceInfoKt {
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: StaticDeviceInfoOuterClass.StaticDeviceInfo.Builder
    ) {
        public companion object {
            /**
             * JvmSynthetic hides this factory from Java callers, and PublishedApi lets public
             * inline Kotlin code reach it despite its internal visibility.
             */
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: StaticDeviceInfoOuterClass.StaticDeviceInfo.Builder): gateway.v1.StaticDeviceInfoKt.Dsl =
                gateway.v1.StaticDeviceInfoKt.Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): StaticDeviceInfoOuterClass.StaticDeviceInfo = _builder.build()

        /**
         * An uninstantiable, behaviorless type to represent the field in
         * generics.
         */
        @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
        public class StoresProxy private constructor() : com.google.protobuf.kotlin.DslProxy()

        /**
         * Each read wraps the builder's current stores list in a fresh DslList. The StoresProxy
         * type argument is what ties the addAll and clear extensions below to this field.
         */
        public val stores: com.google.protobuf.kotlin.DslList<kotlin.String, StoresProxy>
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.getStoresList()
            )

        /**
         * @param values The stores to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addAllStores")
        public fun com.google.protobuf.kotlin.DslList<kotlin.String, StoresProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
            // Appends every element of values after the existing entries instead of replacing
            // them, so call clear first to replace the list.
            _builder.addAllStores(values)
        }

        /**
         * The JvmName keeps this clear and the addAll above from clashing on the JVM with
         * same-named DslList extensions for other fields, since erasure drops the proxy type.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("clearStores")
        public fun com.google.protobuf.kotlin.DslList<kotlin.String, StoresProxy>.clear() {
            _builder.clearStores()
        }

        public fun setId(value: kotlin.String) {
            _builder.setId(value)
        }

        public fun setName(value: kotlin.String) {
            _builder.setName(value)
        }

        public fun setBrand(value: kotlin.String) {
            _builder.setBrand(value)
        }

        public fun setDisplayId(value: kotlin.String) {
            _builder.setDisplayId(value)
        }

        public fun setLabel(value: kotlin.String) {
            _builder.setLabel(value)
        }

        public fun setTag(value: kotlin.String) {
            _builder.setTag(value)
        }

        public fun setCode(value: kotlin.String) {
            _builder.setCode(value)
        }

        public fun setTitle(value: kotlin.String) {
            _builder.setTitle(value)
        }

        public fun setTimestampMs(value: kotlin.Long) {
            _builder.setTimestampMs(value)
        }

        public fun setTotal(value: kotlin.Long) {
            _builder.setTotal(value)
        }

        public fun setCapacity(value: kotlin.Long) {
            _builder.setCapacity(value)
        }

        public fun setEnabled(value: kotlin.Boolean) {
            _builder.setEnabled(value)
        }

        public fun setActive(value: kotlin.Boolean) {
            _builder.setActive(value)
        }

        public fun setCount(value: kotlin.Int) {
            _builder.setCount(value)
        }

        public fun setSize(value: kotlin.Int) {
            _builder.setSize(value)
        }

        public fun setLevel(value: kotlin.Int) {
            _builder.setLevel(value)
        }

        public fun setRank(value: kotlin.Int) {
            _builder.setRank(value)
        }

        /**
         * Replaces the whole nested Android message on the builder with the given value.
         */
        public fun setAndroid(value: StaticDeviceInfoOuterClass.StaticDeviceInfo.Android) {
            _builder.setAndroid(value)
        }
    }
}
