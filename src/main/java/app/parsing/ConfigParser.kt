/*
 * Turns streamed bytes into objects of a target class by reading annotated fields reflectively,
 * and also adapts one held object to many unrelated jobs: keyboard control, URL parameters, crypto
 * providers, event logging, crash handling and pointer tracking. Everything hangs off the single
 * `delegate` field: each constructor decides what it holds, and each method casts it to the type
 * that method needs. For parsing, `parse` collects the bytes into a DataNode and wraps it in a new
 * ConfigParser whose delegate is a CanvasState. `instantiate` and `bindFields` then build the
 * target instance and fill its fields from that reader, recursing for nested dictionaries and
 * elements. Failures on `required` annotations become ParseException; optional ones are printed
 * and skipped, and the field keeps its default.
 */
package app.parsing

import a11y.NodeInfoWrapper
import a11y.NodeProviderBridge
import analyticsconnector.OriginEventLogger
import analyticsevents.BreadcrumbHandler
import analyticsevents.EventReceiver
import android.app.Activity
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import asyncsupport.AppDispatchers
import asyncsupport.PayloadReader
import breadcrumbs.AppExceptionLogger
import breadcrumbs.BreadcrumbSource
import bytesutil.ImmutableBytes
import callbacks.ScheduleCallback
import collectionfactory.CollectionFactory
import com.google.android.gms.internal.atv_ads_framework.n0_2
import com.sky.sport.group.MainActivity
import com.urbanairship.UALog
import common.NamedValues
import common.ParseContext
import configannotations.ArrayField
import configannotations.Dictionary
import configannotations.Property
import configannotations.QuasiArray
import configannotations.QuasiMap
import connections.IdleConnectionPool
import crashreports.BreadcrumbRecorder
import crashreports.CrashReportController
import crashreports.FatalCrashTask
import crashreports.TaskAwaiter
import datanodes.DataNode
import definitionmodel.ModuleDefinition
import definitions.DefinitionRegistry
import descriptors.TypeDescriptor
import enginecrypto.EnginePolicy
import enginecrypto.EngineWrapper
import flows.MutableStateStream
import flows.StateStream
import helpers.ResultChecks
import hostscopes.HostScope
import jsonmodel.JsonParseException
import keyaccess.KeyAccessToken
import keyboard.ModernKeyboardController
import kotlinx.coroutines.withContext
import layoutcoords.PositionMapper
import longmaps.LongKeyMap
import mapfactory.MapFactory
import nodereader.CanvasState
import nodeutil.NodeUtils
import org.json.JSONException
import org.json.JSONObject
import paramdecoding.ParameterDecoding
import parseerrors.ParseException
import perfmetrics.FrameMetricsRecorder
import pointer.PointerChangeRecord
import pointer.PointerEventBatch
import pointer.PointerHistoryEntry
import pointer.PointerSample
import providers.LazyProvider
import remoteconfig.ConfigPayload
import remoteconfig.PayloadLogMessages
import remotefetch.RemoteClient
import requests.BackgroundRequestBlock
import requests.RequestSpec
import requests.RequestTarget
import responses.FetchResponse
import schemacache.CacheKey
import sessions.SessionEvent
import settings.SettingsProvider
import streamparsing.StreamParser
import streamsource.StreamSource
import stringvalues.ParameterSet
import taskscheduling.TaskScheduler
import transformers.SessionEventTransformer
import transport.EventPriority
import transport.EventTransportFactory
import transport.PayloadEncoding
import transport.TransportEvent
import transportruntime.RuntimeTransportFactory
import typeadapters.TypeAdapters
import urlparams.ParameterValuesBuilder
import urlparams.ParametersApi
import urlparams.UrlCodec
import valuekeys.TypedKeys
import valuemapping.ValueSetter
import valuetypes.ValueType
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.crypto.NoSuchPaddingException

/**
 * Each interface method works only on an instance whose delegate has the type that method casts
 * to. Calling it on an instance built for another purpose ends in a cast exception, or in a null
 * failure where the cast is to a non-null type.
 */
open class ConfigParser : EnginePolicy, StreamSource, ParametersApi, StreamParser, BreadcrumbSource, EventReceiver,
    AppExceptionLogger, ValueSetter {
    /**
     * The single backing object for every method. It is exposed as a plain Java field and replaced
     * by `setDelegate`, so one instance can change role after construction.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Stores any object unchanged. The pre-API-30 branch of the View constructor uses this to wrap
     * the view.
     */
    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    constructor(encodedParametersBuilder: ParameterValuesBuilder) {
        delegate = encodedParametersBuilder
    }

    /**
     * Rejects null at construction, because `parse` later casts the delegate to `Class` to choose
     * what to instantiate.
     */
    constructor(clazz: Class<*>?) {
        if (clazz == null) {
            throw IllegalArgumentException("clazz == null")
        }
        delegate = clazz
    }

    /**
     * Wraps the tree in the CanvasState reader that `bindFields`, `quasiArray` and `quasiMap` cast
     * the delegate to.
     */
    constructor(root: DataNode) {
        delegate = CanvasState(root)
    }

    /**
     * On API 30 and above the delegate is a ModernKeyboardController with its view set. Below that
     * it is a nested ConfigParser that holds the view as its own delegate.
     */
    constructor(view: View) {
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = ModernKeyboardController(view)
            controller.view = view
            delegate = controller
        } else {
            delegate = ConfigParser(view as Any?)
        }
    }

    /**
     * The number selects the delegate, and with it the methods that work. For example, 3 serves
     * `addDefinition`, 5 gives the pointer history used by `produce`, 13 gives the concurrent map
     * read by `getCached` (initial capacity 16), and 22 gives the ParseContext that `putString`
     * writes. Any code not listed, for example 7, falls through to a FrameMetricsRecorder, which
     * `stopTracking` expects.
     */
    constructor(variant: Int) {
        when (variant) {
            3 -> delegate = DefinitionRegistry()
            5 -> delegate = LongKeyMap(null)
            13 -> delegate = ConcurrentHashMap<Any?, Any?>(16)
            19 -> {
                val unit = TimeUnit.MINUTES
                delegate = IdleConnectionPool(TaskScheduler.SHARED, unit)
            }
            22 -> delegate = ParseContext(3)
            27 -> delegate = NodeProviderBridge(this)
            29 -> delegate = LinkedHashSet<Any?>()
            else -> delegate = FrameMetricsRecorder()
        }
    }

    /**
     * Leaves delegate null. Methods that cast with a nullable type return early; all the others
     * fail.
     */
    constructor()

    /**
     * A null delegate makes this a silent no-op. The flags value 0 asks for no special hide
     * behaviour.
     */
    fun hideKeyboard() {
        val v = delegate as View? ?: return
        val imm = v.context.getSystemService("input_method") as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * Chooses which view should get the keyboard. A text editor (or a view in edit mode) takes
     * focus itself; any other view defers to whatever already holds focus in its hierarchy, and
     * the content root is the last fallback.
     */
    fun focusAndShowKeyboard() {
        val view = delegate as View? ?: return
        var target: View?
        if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
            target = view.rootView.findFocus()
        } else {
            view.requestFocus()
            target = view
        }
        if (target == null) {
            target = view.rootView.findViewById<View>(android.R.id.content)
        }
        // the keyboard can only be requested once the view holds window focus
        if (target != null && target.hasWindowFocus()) {
            // The show request is posted to the target's message queue rather than run inline.
            target.post(ViewTask(target, 1))
        }
    }

    /**
     * Always reports the action as not handled.
     */
    fun onCommand(virtualViewId: Int, action: Int, touchDevice: Bundle?): Boolean = false

    fun onNotify(
        virtualViewId: Int,
        originalState: NodeInfoWrapper?,
        oldState: String?,
        intent: Bundle?
    ) {
    }

    /**
     * Always returns null, so no virtual view is ever resolved here.
     */
    fun findHolder(virtualViewId: Int): NodeInfoWrapper? {
        return null
    }

    fun lookupFragment(virtualViewId: Int): NodeInfoWrapper? {
        return null
    }

    /**
     * A null value is ignored rather than stored, so an existing entry under that key is kept. The
     * key is typed as STRING before insertion into the ParseContext from variant 22.
     */
    fun putString(key: String, value: String?) {
        if (value != null) {
            val config = delegate as ParseContext
            config.put(TypedKeys.of(ValueType.STRING, key), value)
        }
    }

    /**
     * The registration result goes through ResultChecks.check, so a rejected definition is
     * reported there and not ignored. Requires the variant-3 registry.
     */
    fun addDefinition(definition: ModuleDefinition) {
        ResultChecks.check((delegate as DefinitionRegistry).register(definition))
    }

    /**
     * Weak references are compared by identity, so only this exact activity's entry is removed,
     * and only the first match.
     */
    fun stopTracking(activity: Activity) {
        val recorder = delegate as FrameMetricsRecorder
        @Suppress("UNCHECKED_CAST")
        val activities = recorder.activities as ArrayList<Any?>
        val iterator = activities.iterator()
        while (iterator.hasNext()) {
            val reference = iterator.next() as WeakReference<*>
            if (reference.get() === activity) {
                // Leaving the loop straight after removing from the list avoids advancing an
                // iterator whose list was changed under it.
                activities.remove(reference)
                break
            }
        }
        // The listener is detached from the window even when no matching reference was found.
        activity.window.removeOnFrameMetricsAvailableListener(recorder.listener as FrameMetricsListener)
    }

    /**
     * The whole stream is held in memory before parsing. Any failure to parse the bytes surfaces
     * as a ParseException with a fixed message, and the original exception is not attached.
     */
    @Throws(ParseException::class, IOException::class)
    override fun parse(inputStream: InputStream): Any? {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var read: Int
        // `also` captures the count before the -1 test, and only that many bytes are copied
        // because the last chunk is usually partial. For example, a 2500-byte stream gives writes
        // of 1024, 1024 and 452.
        while (inputStream.read(buffer).also { read = it } != -1) {
            byteArrayOutputStream.write(buffer, 0, read)
        }

        val bytes = byteArrayOutputStream.toByteArray()
        if (bytes == null) {
            throw ParseException("Source byte array is null")
        }
        val root = try {
            NodeUtils.parseBytes(bytes) as DataNode
        } catch (e: Exception) {
            throw ParseException("Source byte array parsing exception")
        }

        // A second instance is needed because this one's delegate is the target Class, while field
        // binding reads from a CanvasState delegate. ParseContext(1) starts a root context.
        return ConfigParser(root).instantiate(
            delegate as Class<*>,
            ParseContext(1)
        )
    }

    /**
     * Needs a no-arg constructor, private or not, since it is made accessible first. Any failure,
     * including an exception thrown inside the constructor, becomes a ParseException naming the
     * class. Fields are bound only after construction succeeds.
     */
    @Throws(ParseException::class)
    fun instantiate(sessionEventParser: Class<*>, context: ParseContext): Any? {
        var ctor: Constructor<*>
        val instance = try {
            ctor = sessionEventParser.getDeclaredConstructor()
            if (!ctor.isAccessible) {
                ctor.isAccessible = true
            }
            ctor.newInstance()
        } catch (e: Exception) {
            throw ParseException("Can't instantiate type - " + sessionEventParser.name)
        }
        bindFields(sessionEventParser, instance, context)
        return instance
    }

    /**
     * Walks the given class and then each superclass until `superclass` returns null, so inherited
     * annotated fields are filled as well, subclass fields first. Every annotation on a field is
     * handled on its own; annotations of other types are ignored.
     */
    @Throws(ParseException::class)
    fun bindFields(sessionEventParser: Class<*>, instance: Any?, context: ParseContext) {
        var current: Class<*>? = sessionEventParser

        do {
            for (field in current!!.declaredFields) {
                for (annotation in field.annotations) {
                    // The reader is this instance's CanvasState. Nested dictionaries below reuse
                    // it with a longer context instead of a new parser.
                    val reader = delegate as CanvasState
                    // The field type chooses the reader call, tried in this order: String, then
                    // boolean, int, float and double (primitive or boxed), then any type
                    // TypeAdapters supports, then Any, and anything else counts as unsupported.
                    if (annotation is Property) {

                        // Made accessible before any write so private fields can be set.
                        field.isAccessible = true
                        val cls = field.type
                        if (cls == String::class.java) {
                            try {
                                field.set(
                                    instance,
                                    reader.getString(annotation.name, ParseContext.forProperty(annotation, context))
                                )
                            } catch (e: ParseException) {
                                // A required property turns a read failure into a ParseException
                                // carrying the context. An optional one is printed and the field
                                // keeps its constructed value. Reflection errors in the two
                                // catches below are swallowed whether or not the property is
                                // required.
                                if (annotation.required) {
                                    throw ParseException("[Property] at $context for $annotation " + e.message, e)
                                }
                                println("Can't process property\n at $context\n for ${annotation.name}")
                            } catch (e: IllegalArgumentException) {
                                // reflection failures leave the field untouched
                            } catch (e: IllegalAccessException) {
                            }
                        } else if (cls == Boolean::class.javaPrimitiveType || cls == Boolean::class.javaObjectType) {
                            try {
                                field.setBoolean(
                                    instance,
                                    reader.getBoolean(
                                        annotation.name,
                                        ParseContext.forProperty(annotation, context),
                                        annotation.stringCompatibility
                                    )
                                )
                            } catch (e: ParseException) {
                                if (annotation.required) {
                                    throw ParseException("[Property] at $context for $annotation " + e.message, e)
                                }
                                println("Can't process property\n at $context\n for ${annotation.name}")
                            } catch (e: IllegalArgumentException) {
                            } catch (e: IllegalAccessException) {
                            }
                        } else if (cls == Int::class.javaPrimitiveType || cls == Int::class.javaObjectType) {
                            try {
                                field.setInt(
                                    instance,
                                    reader.getInt(
                                        annotation.name,
                                        ParseContext.forProperty(annotation, context),
                                        annotation.stringCompatibility
                                    )
                                )
                            } catch (e: ParseException) {
                                if (annotation.required) {
                                    throw ParseException("[Property] at $context for $annotation " + e.message, e)
                                }
                                println("Can't process property\n at $context\n for ${annotation.name}")
                            } catch (e: IllegalArgumentException) {
                            } catch (e: IllegalAccessException) {
                            }
                        } else if (cls == Float::class.javaPrimitiveType || cls == Float::class.javaObjectType) {
                            try {
                                field.setFloat(
                                    instance,
                                    reader.getFloat(
                                        annotation.name,
                                        ParseContext.forProperty(annotation, context),
                                        annotation.stringCompatibility
                                    )
                                )
                            } catch (e: ParseException) {
                                if (annotation.required) {
                                    throw ParseException("[Property] at $context for $annotation " + e.message, e)
                                }
                                println("Can't process property\n at $context\n for ${annotation.name}")
                            } catch (e: IllegalArgumentException) {
                            } catch (e: IllegalAccessException) {
                            }
                        } else if (cls == Double::class.javaPrimitiveType || cls == Double::class.javaObjectType) {
                            try {
                                field.setDouble(
                                    instance,
                                    reader.getDouble(
                                        annotation.name,
                                        ParseContext.forProperty(annotation, context),
                                        annotation.stringCompatibility
                                    )
                                )
                            } catch (e: ParseException) {
                                if (annotation.required) {
                                    throw ParseException("[Property] at $context for $annotation " + e.message, e)
                                }
                                println("Can't process property\n at $context\n for ${annotation.name}")
                            } catch (e: IllegalArgumentException) {
                            } catch (e: IllegalAccessException) {
                            }
                        } else if (TypeAdapters.supports(cls)) {
                            try {
                                val rawValue = reader.getValue(annotation.name, ParseContext.forProperty(annotation, context))
                                field.set(instance, TypeAdapters.convert(cls, rawValue))
                            } catch (e: Exception) {
                                if (annotation.required) {
                                    throw ParseException(
                                        "[Property TypeAdapter failed] at $context for $annotation " + e.message,
                                        e
                                    )
                                }
                                println("Can't process property with TypeAdapters\n at $context\n for ${annotation.name}")
                            }
                        } else if (cls == Any::class.java) {
                            // A field declared as Any receives the reader's raw value with no
                            // conversion.
                            try {
                                field.set(
                                    instance,
                                    reader.getValue(annotation.name, ParseContext.forProperty(annotation, context))
                                )
                            } catch (e: ParseException) {
                                if (annotation.required) {
                                    throw ParseException("[Property] $context $annotation " + e.message, e)
                                }
                                println("Can't process property: ${annotation.name}")
                            } catch (e: IllegalArgumentException) {
                            } catch (e: IllegalAccessException) {
                            }
                        } else {
                            // No read is attempted for an unsupported field type; the only outcome
                            // is an exception if required, or a printed message.
                            if (annotation.required) {
                                throw ParseException("[Property] at $context for $annotation - unsupported type")
                            } else {
                                println("Can't process property (unsupported type): ${annotation.name}")
                            }
                        }
                    } else if (annotation is Dictionary) {
                        // Stays null on any failure below, which is what stops the recursive bind
                        // further down.
                        var dictionaryInstance: Any? = null
                        try {
                            // A blank path resolves the name against the current context;
                            // otherwise the lookup goes through context.child(path).
                            val dictionaryContext =
                                if (NodeUtils.isBlankPath(annotation.path)) context else context.child(
                                    annotation.path
                                )

                            // The result is not kept. The call checks that the dictionary exists
                            // before the field's type is constructed, and a missing one jumps to
                            // the first catch.
                            reader.getDictionary(annotation.name, dictionaryContext)

                            // The field's declared type must have a no-arg constructor. Its
                            // failures land in the generic catch with their own message.
                            val c = field.type.getDeclaredConstructor()
                            if (!c.isAccessible) {
                                c.isAccessible = true
                            }
                            dictionaryInstance = c.newInstance()
                            field.isAccessible = true
                            field.set(instance, dictionaryInstance)
                        } catch (e: ParseException) {
                            if (annotation.required) {
                                throw ParseException(
                                    "[Dictionary Missing] at $context for $annotation " + e.message,
                                    e
                                )
                            } else {
                                println("[Dictionary Missing]\n at $context\n for $annotation " + e.message)
                            }
                        } catch (e: Exception) {
                            if (annotation.required) {
                                throw ParseException(
                                    "Can't process dictionary at ${annotation.name}, info: " + e.message,
                                    e
                                )
                            } else {
                                println("Can't process dictionary\n at $context\n for ${annotation.name}, info: " + e.message)
                            }
                        }

                        // The nested context grows by path (when given) and then name. For
                        // example, path "a" and name "b" give context.child("a").child("b"), so
                        // errors inside report that full location.
                        if (dictionaryInstance != null) {
                            try {
                                bindFields(
                                    field.type,
                                    dictionaryInstance,
                                    if (NodeUtils.isBlankPath(annotation.path)) context.child(annotation.name) else context.child(
                                        annotation.path
                                    ).child(annotation.name)
                                )
                            } catch (e: ParseException) {
                                if (annotation.required) {
                                    throw ParseException(
                                        "[Dictionary Parsing Error] at $context for $annotation " + e.message,
                                        e
                                    )
                                } else {
                                    println("[Dictionary Parsing Error]\n at $context\n for $annotation " + e.message)
                                }
                            }
                        }
                    } else if (annotation is ArrayField) {
                        // Made accessible before the lookups so the final `field.set` can write
                        // private fields.
                        field.isAccessible = true
                        val arrayDict =
                            if (NodeUtils.isBlankPath(annotation.path)) context else context.child(
                                annotation.path
                            )
                        // Checks only that the array is there. When it is optional and missing,
                        // execution still reaches the next block, where the same lookup fails
                        // again and is reported there.
                        try {
                            reader.getArray(annotation.name, arrayDict)
                        } catch (e: ParseException) {
                            if (annotation.required) {
                                throw ParseException(
                                    "[Array Missing] at $context for $annotation ${e.message}",
                                    e
                                )
                            } else {
                                println("[Array Missing]\n at $context\n for $annotation ${e.message}")
                            }
                        }
                        try {
                            @Suppress("UNCHECKED_CAST")
                            val array = CollectionFactory.forField(field) as MutableCollection<Any?>
                            val parsed = reader.getArray(annotation.name, arrayDict)
                            val elementClass = annotation.clazz.java
                            var i = 0
                            while (i < parsed.size()) {
                                // Three cases per element. A concrete class with the dictionary
                                // flag needs a DataNode, which gets a fresh parser and root
                                // context. A concrete class without the flag goes through
                                // TypeAdapters, and a null result counts as a failure. Any keeps
                                // the raw value.
                                if (annotation.dictionary && elementClass != Any::class.java) {
                                    val dictElement = parsed.get(i)
                                    if (dictElement is DataNode) {
                                        array.add(
                                            ConfigParser(dictElement).instantiate(
                                                elementClass,
                                                ParseContext(1)
                                            )
                                        )
                                    } else {
                                        if (annotation.strict)
                                            throw ParseException("Array element #$i at $context for label ${annotation.name} is not a dictionary!")
                                        // Non-strict skipping makes the result shorter than the
                                        // source. For example, [1, "x", 3] read as Int gives [1,
                                        // 3] if "x" converts to null.
                                        println("[Skipping non-strict Array Element #$i (not a dictionary)]\n at $context\n for $annotation")
                                    }
                                } else if (elementClass != Any::class.java) {
                                    val cast = TypeAdapters.convert(elementClass, parsed.get(i).value())
                                    if (cast != null) {
                                        array.add(cast)
                                    } else {
                                        if (annotation.strict)
                                            throw ParseException("[Array Parse Error - can't cast element #$i] at $context for $annotation")
                                        println("[Skipping non-strict Array Element #$i (can't cast)]\n at $context\n for $annotation")
                                    }
                                } else {
                                    array.add(parsed.get(i).value())
                                }
                                i++
                            }
                            field.set(instance, array)
                        } catch (e: ParseException) {
                            if (annotation.required) {
                                throw ParseException("[Array Parse Error] at $context for $annotation ${e.message}", e)
                            }
                            println("[Array Parse Error]\n at $context\n for $annotation ${e.message}")
                        } catch (e: Exception) {
                            if (annotation.required) {
                                throw ParseException(
                                    "Can't process array: ${annotation.name} ; info: ${e.message}", e)
                            } else {
                                println("Can't process array\n for ${annotation.name} ; info: ${e.message}")
                            }
                        }
                    } else if (annotation is QuasiArray) {
                        this.quasiArray(field, annotation, instance, context)
                    }
                    else if (annotation is QuasiMap) {
                        this.quasiMap(field, annotation, instance, context)
                    }
                }
            }
            current = current.superclass
        } while (current != null)
    }

    /**
     * Reads a dictionary, drops its keys and collects its values into the field's collection, in
     * the order its key set iterates. Element handling mirrors the ArrayField branch of
     * `bindFields`.
     */
    @Throws(ParseException::class)
    fun quasiArray(field: Field, annotation: QuasiArray, instance: Any?, context: ParseContext) {
        val sessionEventParser = delegate as CanvasState

        field.apply { isAccessible = true }

        val _in = if (NodeUtils.isBlankPath(annotation.path)) context else context.child(annotation.path)

        try {
            // Presence check only. For an optional dictionary the failure is printed and the next
            // block tries again.
            sessionEventParser.getDictionary(annotation.name, _in)
        } catch (e: ParseException) {
            if (annotation.required) {
                throw ParseException("[QuasiArray Missing] $context $annotation ${e.message}", e)
            } else {
                println("[QuasiArray Missing] $context $annotation ${e.message}")
            }
        }

        try {
            @Suppress("UNCHECKED_CAST")
            val array = CollectionFactory.forField(field) as MutableCollection<Any?>

            val parsed = sessionEventParser.getDictionary(annotation.name, _in)

            for (k in parsed.children.keys) {
                val key = k as String
                val element = parsed.get(key)
                // A strict element failure is rethrown out of this loop, so the whole field is
                // left unassigned. Whether the caller then sees an exception depends on `required`
                // in the outer catches.
                try {
                    val elementClass = annotation.clazz.java

                    if (annotation.dictionary && elementClass != Any::class.java) {
                        if (element is DataNode) {
                            // Each nested dictionary is parsed by its own ConfigParser from a root
                            // context, so its error messages do not carry the outer location.
                            array.add(ConfigParser(element).instantiate(elementClass, ParseContext(1)))
                            continue
                        }
                        if (annotation.strict) {
                            throw ParseException("QuasiArray element '$key' is not a dictionary! at $context for $annotation")
                        }
                        println("[Skipping non-strict QuasiArray Element '$key' (not a dictionary)]\n at $context\n for $annotation")
                        continue
                    }
                    if (elementClass != Any::class.java) {
                        val cast = TypeAdapters.convert(elementClass, element.value())
                        if (cast != null) {
                            array.add(cast)
                            continue
                        }
                        if (annotation.strict)
                            throw ParseException("[QuasiArray Parse Error - can't cast element '$key'] at $context for $annotation")

                        println("[Skipping non-strict QuasiArray Element '$key' (can't cast)]\n at $context\n for $annotation")

                        continue
                    }
                    array.add(element.value())
                } catch (e: Exception) {
                    // non-strict fields skip elements that fail
                    if (annotation.strict) {
                        throw e
                    }
                    println("[Skipping non-strict QuasiArray Element]\n at $context\n for $annotation ${e.message}")
                }
            }

            // Assigned only once every key has been processed.
            field[instance] = array

        } catch (e: ParseException) {
            if (annotation.required) {
                throw ParseException("[QuasiArray Parse Error] $context $annotation ${e.message}", e)
            }
            println("[QuasiArray Parse Error]\n at $context\n for $annotation ${e.message}")
        } catch (e: Exception) {
            if (annotation.required) {
                throw ParseException("Can't process QuasiArray: ${annotation.name} ; info: ${e.message}", e)
            }
            println("Can't process QuasiArray: ${annotation.name} ; info: ${e.message}")
        }
    }

    /**
     * Same flow as `quasiArray`, but each converted value is stored under its original string key.
     * Keys come from a key set, so no key is written twice.
     */
    @Throws(ParseException::class)
    fun quasiMap(field: Field, annotation: QuasiMap, instance: Any?, context: ParseContext) {
        val sessionEventParser = delegate as CanvasState
        field.apply { isAccessible = true }

        val _in = if (NodeUtils.isBlankPath(annotation.path)) context else context.child(annotation.path)

        try {
            sessionEventParser.getDictionary(annotation.name, _in)
        } catch (e: ParseException) {
            if (annotation.required) {
                throw ParseException("[QuasiMap Missing] at $context for $annotation ${e.message}", e)
            } else {
                println("[QuasiMap Missing]\n at $context\n for $annotation ${e.message}")
            }
        }

        try {
            @Suppress("UNCHECKED_CAST")
            val map = MapFactory.forField(field) as MutableMap<Any?, Any?>
            val parsed = sessionEventParser.getDictionary(annotation.name, _in)
            for (k in parsed.children.keys) {
                val key = k as String
                val element = parsed.get(key)
                try {
                    val elementClass = annotation.clazz.java
                    if (annotation.dictionary && elementClass != Any::class.java) {
                        if (element is DataNode) {
                            // A nested DataNode becomes a fresh instance of the element class
                            // built from a root context.
                            map[key] = ConfigParser(element).instantiate(elementClass, ParseContext(1))
                            continue
                        }
                        if (annotation.strict)
                            throw ParseException("QuasiMap element '$key' is not a dictionary!")

                        println("[Skipping non-strict QuasiMap Element (not a dictionary)]\n at $context\n for $annotation")
                        continue
                    }
                    if (elementClass != Any::class.java) {
                        val cast = TypeAdapters.convert(elementClass, element.value())
                        if (cast != null) {
                            map[key] = cast
                            continue
                        }
                        if (annotation.strict)
                            throw ParseException("[QuasiMap Parse Error - can't cast value] at $context for $annotation")
                        println("[Skipping non-strict QuasiMap Element (can't cast)]\n at $context\n for $annotation")
                        continue
                    }
                    map[key] = element.value()
                } catch (e: Exception) {
                    // non-strict fields skip entries that fail
                    if (annotation.strict) {
                        throw e
                    }
                    println("[Skipping non-strict QuasiMap Element]\n at $context\n for $annotation ${e.message}")
                }
            }
            // Assigned only after the loop, so a strict failure leaves the field's previous map in
            // place.
            field[instance] = map
        } catch (e: ParseException) {
            if (annotation.required) {
                throw ParseException("[QuasiMap Parse Error] at $context for $annotation ${e.message}", e)
            }
            println("[QuasiMap Parse Error]\n at $context\n for $annotation ${e.message}")
        } catch (e: Exception) {
            if (annotation.required) {
                throw ParseException("Can't process QuasiMap for ${annotation.name} ; info: ${e.message}", e)
            } else {
                println("Can't process QuasiMap for ${annotation.name} ; info: ${e.message}")
            }
        }
    }

    /**
     * The last argument makes resolveAttribute follow references to the final resource. A
     * resourceId of 0 means no resource, so the activity's theme is left as it is. Requires a
     * MainActivity delegate.
     */
    fun applyTheme(theme: Resources.Theme, typedValue: TypedValue) {
        if (theme.resolveAttribute(com.sky.sport.group.R.attr.postSplashScreenTheme, typedValue, true)) {
            val resourceId = typedValue.resourceId
            if (resourceId != 0) {
                (delegate as MainActivity).setTheme(resourceId)
            }
        }
    }

    /**
     * All the resolve calls share one TypedValue, and each overwrites what the previous one wrote.
     * `applyTheme` then resolves its own attribute into it, so only that final value decides the
     * theme.
     */
    fun performColdStart() {
        val typedValue = TypedValue()
        val theme = (delegate as MainActivity).theme
        theme.resolveAttribute(com.sky.sport.group.R.attr.windowSplashScreenBackground, typedValue, true)
        if (theme.resolveAttribute(com.sky.sport.group.R.attr.windowSplashScreenAnimatedIcon, typedValue, true)) {
            theme.getDrawable(typedValue.resourceId)
        }
        theme.resolveAttribute(com.sky.sport.group.R.attr.splashScreenIconSize, typedValue, true)
        applyTheme(theme, typedValue)
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun queryWithProviders(query: String): Any? {
        var firstException: Exception? = null
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val providers = ArrayList<Provider>()
        for (i in 0 until 2) {
            // Security.getProvider returns null for a provider that is not installed, so only
            // installed ones are tried. For example, when only the second is present the list has
            // one entry.
            val provider = Security.getProvider(providerNames[i])
            if (provider != null) {
                providers.add(provider)
            }
        }

        for (provider in providers) {
            val engine = delegate as EngineWrapper
            try {
                return engine.getInstance(query, provider)
            } catch (e: Exception) {
                // Failures are not rethrown here; the loop moves on to the next provider.
                if (firstException == null) firstException = e
            }
        }

        return (delegate as EngineWrapper).getInstance(query, null)
    }

    override fun entries(): Set<*> {
        // Decodes the whole builder into a ParameterSet before taking its entries.
        return (ParameterDecoding.decode(delegate as ParameterValuesBuilder) as ParameterSet).entries()
    }

    override fun stream(): StateStream {
        // Gives callers the mutable stream typed as the read-only StateStream.
        return delegate as MutableStateStream
    }

    override fun getAll(name: String): List<String>? {
        // Names are stored encoded (appendAll encodes them with the same flag), so the lookup name
        // must be encoded the same way to match. Each returned value is then decoded with plus
        // signs read as spaces.
        val encodedName = UrlCodec.encodeComponent(name, false)
        val values = (delegate as ParameterValuesBuilder).getAll(encodedName)
        return values?.map { UrlCodec.decodeComponent(it, plusIsSpace = true) }
    }

    override fun onAttach(scope: HostScope) {}

    /**
     * After this call the delegate is the recorder, and every method that casts to another type
     * fails on this instance.
     */
    override fun setDelegate(recorder: BreadcrumbRecorder) {
        this.delegate = recorder
    }

    override fun onDetach(scope: HostScope) {}

    override fun appendAll(name: String, values: Iterable<String>) {
        // Names and values are encoded with different flags, matching the separate decoding of
        // names in `names()` and of values in `getAll`.
        val encodedName = UrlCodec.encodeComponent(name, false)
        val encodedValues = values.map { UrlCodec.encodeComponent(it, true) }
        (delegate as ParameterValuesBuilder).appendAll(encodedName, encodedValues)
    }

    /**
     * Forwards the bundle unchanged under fixed origin and event-name strings.
     */
    override fun logAppExceptionEvent(bundle: Bundle) {
        (delegate as OriginEventLogger).logEvent("clx", "_ae", bundle)
    }

    /**
     * Turns a string into its position in the names list plus the field's offset, writes that
     * number through the accessor, then maps the returned number back. For example, with names
     * ["a","b","c"] and offset 10, "b" is written as 11, and a returned 11 gives "b". A string not
     * in the list is written as offset - 1. A null result from trySet returns null.
     */
    override fun setValue(target: Any?, newValue: Any?): Any? {
        val s = newValue as String
        val namedValues = delegate as NamedValues
        val accessor = namedValues.field.accessor
        @Suppress("UNCHECKED_CAST")
        val names = namedValues.names as List<Any?>
        val indexOf = names.indexOf(s)
        val offsetField = namedValues.field
        val number = accessor.trySet(target, indexOf + offsetField.offset) as Int?
        return if (number != null) names[number - offsetField.offset] as String else null
    }

    override fun sendEvent(eventName: String, eventParams: Bundle) {
        // A null delegate skips the event. The delegate is cast again to BreadcrumbRecorder below,
        // so it must be both types.
        val callback = delegate as BreadcrumbHandler?
        val successCallback = callback
        if (successCallback != null) {
            try {
                val json = buildEventJson(
                    eventName = eventName,
                    eventParams = eventParams
                )
                (successCallback as BreadcrumbRecorder).record("\$A\$:$json")
            } catch (e: JSONException) {
                // events that cannot be serialized are dropped
            }
        }
    }

    /**
     * Suspends the caller while the request block runs on the background dispatcher, then returns
     * that block's result.
     */
    suspend fun executeInBackground(request: RequestSpec, target: RequestTarget): Any? {
        return withContext(AppDispatchers.background, BackgroundRequestBlock(this, request, target, null))
    }

    override fun names(): Set<String> {
        // Stored keys are encoded, so each is decoded before returning. Converting to a set means
        // keys that decode to the same text appear only once.
        @Suppress("UNCHECKED_CAST")
        val keys = ((delegate as ParameterValuesBuilder).values as Map<*, *>).keys as Iterable<String>
        return keys.map { UrlCodec.decodeComponent(it) }.toSet()
    }

    /**
     * Two-level lookup, first by descriptor and then by key in that descriptor's map. A descriptor
     * with no map returns null. Requires the variant-13 concurrent map.
     */
    fun getCached(descriptor: TypeDescriptor, key: CacheKey): Any? {
        @Suppress("UNCHECKED_CAST")
        val map = (delegate as ConcurrentHashMap<Any?, Any?>)[descriptor] as Map<Any?, Any?>?
        return map?.get(key)
    }

    /**
     * A null response, a null body and unparseable JSON all yield a new empty ConfigPayload; only
     * the parse failure is logged.
     */
    suspend fun fetchPayload(query: String): ConfigPayload {
        val response = (delegate as RemoteClient).fetch(query) as FetchResponse?
        if (response != null) {
            val json = response.body()
            if (json != null) {
                val payload: ConfigPayload = try {
                    PayloadReader.read(json)
                } catch (e: JsonParseException) {
                    UALog.e(e, PayloadLogMessages.parseFailure)
                    ConfigPayload()
                }
                return payload
            }
        }
        return ConfigPayload()
    }

    /**
     * The containsKey check is needed because Bundle.getBoolean returns false for a missing key.
     * Null means unset, false means explicitly disabled.
     */
    fun getSessionsEnabled(): Boolean? {
        val bundle = delegate as Bundle
        return if (bundle.containsKey("firebase_sessions_enabled")) bundle.getBoolean("firebase_sessions_enabled") else null
    }

    fun logSessionEvent(sessionEvent: SessionEvent) {
        // The factory is fetched through the lazy provider on each call.
        val factory = (delegate as LazyProvider).get() as EventTransportFactory
        val encoding = PayloadEncoding("json")
        // The transformer receives this instance and converts the event for the JSON encoding
        // named just above.
        val transformer = SessionEventTransformer(this, 1)
        (factory as RuntimeTransportFactory).getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .schedule(TransportEvent(sessionEvent, EventPriority.DEFAULT, null), ScheduleCallback(28))
    }

    /**
     * Locking on the controller handles crashes from several threads one at a time. The fatal
     * report is submitted with the crash time to the controller's worker, and this thread waits
     * for it to finish before returning.
     */
    fun handleUncaughtException(settingsProvider: SettingsProvider, thread: Thread, e: Throwable) {
        val controller = delegate as CrashReportController
        synchronized(controller) {
            Objects.toString(e)
            thread.name
            val currentTimeMillis = System.currentTimeMillis()
            val task = controller.backgroundWorker.executor.submit(
                FatalCrashTask(controller, currentTimeMillis, e, thread, settingsProvider)
            )
            try {
                // The wait keeps this thread here until the report task completes or the wait
                // fails.
                TaskAwaiter.await(task)
            } catch (ignored: Exception) {
                // a failed wait does not stop crash handling
            }
        }
    }

    /**
     * Builds one change record per sample, pairing its current state with the last state stored
     * for the same pointer id in the variant-5 map, and then updates that history.
     */
    fun produce(event: n0_2, positionMapper: PositionMapper): PointerEventBatch {
        // Sized to the number of samples, since each sample adds at most one entry.
        val changes = LongKeyMap((event.D() as ArrayList<*>).size)
        val list = event.D() as ArrayList<*>
        val size = list.size
        for (i in 0 until size) {
            val sample = list[i] as PointerSample
            val id = sample.id()
            val previousPointers = delegate as LongKeyMap
            val previous = previousPointers.get(id) as PointerHistoryEntry?
            val previousDown: Boolean
            val previousUptime: Long
            val previousPosition: Long
            // A pointer with no history is treated as just appearing: its previous time and
            // position equal its current ones, and previousDown is false.
            if (previous == null) {
                previousUptime = sample.uptime()
                previousPosition = sample.position()
                previousDown = false
            } else {
                previousUptime = previous.uptime()
                previousDown = previous.isDown()
                // History keeps screen coordinates, so the previous position is mapped back into
                // local coordinates to match the sample's own position.
                previousPosition = positionMapper.screenToLocal(previous.positionOnScreen())
            }
            changes.put(
                sample.id(),
                PointerChangeRecord(
                    sample.id(), sample.uptime(), sample.position(), sample.isDown(), sample.pressure(),
                    previousUptime, previousPosition, previousDown, sample.type(), sample.historical(),
                    sample.scrollDelta(), sample.originalEventPosition()
                )
            )
            // Only pointers that are down stay in the history; a lifted pointer is removed, so its
            // next sample starts fresh. For example, id 3 down at time 100 and up at 116 gives a
            // record with previousUptime 100 and previousDown true, and then its entry is dropped.
            if (sample.isDown()) {
                previousPointers.put(
                    sample.id(),
                    PointerHistoryEntry(sample.uptime(), sample.positionOnScreen(), sample.isDown())
                )
            } else {
                previousPointers.remove(sample.id())
            }
        }
        return PointerEventBatch(changes, event)
    }

    companion object {
        @JvmStatic
        fun fromSecretBytes(bytes: ByteArray, access: KeyAccessToken?): ConfigParser {
            access?.let {
                return ConfigParser(ImmutableBytes.copyFrom(bytes))
            }
            throw NullPointerException("SecretKeyAccess required")
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun buildEventJson(eventName: String, eventParams: Bundle): String {
            val jsonObject = JSONObject()
            val paramsJson = JSONObject()

            for (key in eventParams.keySet()) {
                paramsJson.put(key, eventParams[key])
            }

            jsonObject.put("name", eventName)
            jsonObject.put("parameters", paramsJson)
            return jsonObject.toString()
        }
    }
}
