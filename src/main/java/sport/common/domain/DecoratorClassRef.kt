package sport.common.domain

import com.sky.sport.common.domain.screen.Decorator
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer

class DecoratorClassRef() : KSerializer<Decorator> by PolymorphicSerializer(Decorator::class) {

        /** The serializer plugin builds it without arguments; kClass is always Decorator's class. */
        constructor(kClass: KClass<Decorator>) : this()

        companion object{
            /**
             * One shared instance wraps Decorator's class and is created with the companion.
             */
            val decoratorClass: DecoratorClassRef = DecoratorClassRef(Decorator::class)
        }

}
