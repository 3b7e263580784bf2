package app.screen3;

import androidx.compose.runtime.Composer;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import org.koin.compose.KoinApplicationKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/** Koin injection with an explicit composer: the composition's Koin scope, and an instance from it. */
public final class Injection {
    private Injection() {
    }

    /**
     * Opens the injection's replaceable group (the caller ends it) and returns the composition's
     * current Koin scope.
     */
    public static Scope scope(Composer composer, int groupKey, Composer scopeComposer, int scopeKey, boolean unused) {
        composer.startReplaceableGroup(groupKey);
        return KoinApplicationKt.currentKoinScope(scopeComposer, 0);
    }

    /** The instance of [type] (under [qualifier], made with [parameters]) that [scope] resolves. */
    public static Object get(Class<?> type, Scope scope, Qualifier qualifier, Function0 parameters, Composer composer) {
        return scope.get(JvmClassMappingKt.getKotlinClass(type), qualifier, parameters);
    }
}
