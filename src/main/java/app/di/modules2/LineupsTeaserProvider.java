/*
 * Answers every preferences load, whatever the key, with an immediate Success holding an
 * EmptyLineups whose delay is two seconds in whole milliseconds (2000) and whose content carries a
 * fixed kick-off message.
 */
package app.di.modules2;

import app.preferences.data.EmptyLineups;
import app.preferences.data.EmptyLineupsContent;
import app.preferences.data.Icon;
import app.preferences.data.PreferencesLoader;
import kotlin.coroutines.Continuation;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;
import sport.common.result.Success;
import time.Durations;

public final class LineupsTeaserProvider implements PreferencesLoader {
    @Override // app.preferences.data.PreferencesLoader
    public final Object load(String str, Continuation continuation) {
        return new Success(new EmptyLineups(Durations.inWholeMilliseconds(DurationKt.toDuration(2, DurationUnit.SECONDS)), new EmptyLineupsContent("Lineups will appear close to kick-off", new Icon("", ""), "")));
    }
}
