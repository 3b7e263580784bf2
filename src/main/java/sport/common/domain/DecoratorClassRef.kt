package sport.common.domain

import com.sky.sport.common.domain.screen.Decorator
import kotlin.reflect.KClass

class DecoratorClassRef(kClass: KClass<Decorator>) : Kn.l<Decorator>(kClass) {

        companion object{
            /**
             * One shared instance wraps Decorator's class and is created with the companion.
             */
            val decoratorClass: DecoratorClassRef = DecoratorClassRef(Decorator::class)
        }

}
