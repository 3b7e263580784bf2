package jsonelements

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonElement

/** kotlinx's JSON element under the name app/setup/LambdaDispatcher(4) gives it. */
typealias JsonTreeValue = JsonElement

/**
 * A descriptor read from [supplier] on first use (kotlinx's internal `defer`, as the JSON element
 * descriptor of app/setup/LambdaDispatcher(3) builds its elements): the supplier gives a serializer
 * or a descriptor.
 */
@OptIn(ExperimentalSerializationApi::class)
class ElementSupplier(private val supplier: () -> Any) : SerialDescriptor {
    private val original: SerialDescriptor by lazy {
        val supplied = supplier()
        (supplied as? KSerializer<*>)?.descriptor ?: supplied as SerialDescriptor
    }

    override val serialName: String get() = original.serialName
    override val kind get() = original.kind
    override val elementsCount: Int get() = original.elementsCount
    override fun getElementName(index: Int): String = original.getElementName(index)
    override fun getElementIndex(name: String): Int = original.getElementIndex(name)
    override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)
    override fun getElementDescriptor(index: Int): SerialDescriptor = original.getElementDescriptor(index)
    override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)
}
