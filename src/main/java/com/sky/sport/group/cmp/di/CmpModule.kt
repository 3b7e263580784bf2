package com.sky.sport.group.cmp.di

import android.content.Context
import android.content.SharedPreferences
import com.sky.sport.advertise.data.GoogleAds
import com.sky.sport.group.cmp.data.CmpManagerImpl
import com.sky.sport.group.cmp.domain.ConsentCoordinatorFactory
import com.sky.sport.group.trackers.TrackersImpl
import com.sky.sport.interfaces.cmp.CmpManager
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.notifications.NotificationsManager
import com.sky.sport.interfaces.trackers.Trackers
import com.sky.sport.notificationsui.mocks.FakeNotificationsManager
import com.sky.sport.notificationsui.tracker.AirshipAnalyticsTracker
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import java.util.Locale

/**
 * Consent and the trackers it switches: the crash reporter, the ad tracker and the push analytics
 * tracker, each keeping its on/off flag in the app's default preferences, which also hold the
 * consent string and the granted vendors. The push SDK is not served, so the notifications
 * manager is the app's own no-op one.
 */
val cmpModule = module {
    single<NotificationsManager> { FakeNotificationsManager() }
    single { GoogleAds(androidContext().defaultPreferences()) }
    single { AirshipAnalyticsTracker(androidContext().defaultPreferences(), get()) }
    single<Trackers> { TrackersImpl(listOf(get<CrashReporter>(), get<GoogleAds>(), get<AirshipAnalyticsTracker>())) }
    single { ConsentCoordinatorFactory() }
    single { CmpManagerImpl(get(), get(), androidContext().defaultPreferences(), Locale.getDefault(), get()) } bind CmpManager::class
}

private fun Context.defaultPreferences(): SharedPreferences =
    getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE)
