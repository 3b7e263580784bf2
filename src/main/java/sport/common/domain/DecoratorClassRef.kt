package sport.common.domain

import com.sky.sport.common.domain.screen.Decorator
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

private val decorators = SealedClassSerializer("com.sky.sport.common.domain.screen.Decorator", Decorator::class,
    arrayOf(Decorator.Tag::class, Decorator.Timestamp::class, Decorator.Unknown::class),
    arrayOf(Decorator.Tag.serializer(), Decorator.Timestamp.serializer(), Decorator.Unknown.serializer()))

/**
 * Decorator's subtypes by their "type" names. A sealed serializer, not one looked up in the Json's
 * module: Tag's own `type` property repeats the discriminator, which a module registration refuses.
 */
class DecoratorClassRef() : KSerializer<Decorator> by decorators {

        /** Through the decoder, so that Json reads the "type" discriminator of the sealed serializer. */
        override fun deserialize(decoder: Decoder): Decorator = decoder.decodeSerializableValue(decorators)

        override fun serialize(encoder: Encoder, value: Decorator) = encoder.encodeSerializableValue(decorators, value)


        /** The serializer plugin builds it without arguments; kClass is always Decorator's class. */
        constructor(kClass: KClass<Decorator>) : this()

        companion object{
            /**
             * One shared instance wraps Decorator's class and is created with the companion.
             */
            val decoratorClass: DecoratorClassRef = DecoratorClassRef(Decorator::class)
        }

}
