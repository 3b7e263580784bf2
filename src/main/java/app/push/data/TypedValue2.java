/*
 * Base for typed values: subclasses supply the value, its attribute name, JSON form, type name and
 * validity, while the type tag is fixed at construction.
 */
package app.push.data;

import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;

import kotlin.Pair;

public abstract class TypedValue2 {
    public final TypedValueType type;

    public TypedValue2(TypedValueType typedValueType) {
        this.type = typedValueType;
    }

    public abstract AttributeName getAttributeName();

    public abstract JsonValue getJsonValue();

    public abstract String getTypeName();

    public JsonMap toJson() {
        // Wraps getValue() with JsonValue.J and hands the pairs for type and value to dn.o_2.M,
        // returning its result.
        JsonValue value = JsonValue.J(getValue());
        return dn.o_2.M(new Pair[]{new Pair("type", this.type), new Pair("value", value)});
    }

    public abstract Object getValue();

    public abstract boolean isValid();
}
