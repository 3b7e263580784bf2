package com.sky.sport.group.cmp.di

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import app.auth.AuthSessionTokenProvider
import com.sky.sport.analyticsui.presentation.AdobeAnalyticsImpl
import com.sky.sport.analyticsui.presentation.AdobeAnalyticsTracker
import com.sky.sport.analyticsui.presentation.FirebaseAnalyticsImpl
import com.sky.sport.analyticsui.presentation.FirebaseAnalyticsTracker
import com.sky.sport.di.adobeAnalyticsApiKey
import com.sky.sport.di.applicationVersionCode
import com.sky.sport.di.applicationVersionName
import com.sky.sport.di.territoryHeader
import com.sky.sport.advertise.data.GoogleAds
import com.sky.sport.group.cmp.data.CmpManagerImpl
import com.sky.sport.group.cmp.domain.ConsentCoordinatorFactory
import com.sky.sport.group.trackers.TrackersImpl
import com.sky.sport.interfaces.cmp.CmpManager
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.interfaces.notifications.NotificationsManager
import com.sky.sport.interfaces.trackers.Trackers
import com.sky.sport.interfaces.notifications.InAppNotificationMessage
import com.sky.sport.notifications.NotificationsManagerImpl
import com.sky.sport.notificationsui.inAppNotification.InAppNotificationMessageImpl
import com.sky.sport.notificationsui.tracker.AirshipAnalyticsTracker
import com.sky.sport.version.domain.AppVersion
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import java.util.Locale

/**
 * Consent and the trackers it switches: the crash reporter, the ad tracker, the push analytics
 * tracker, the Adobe analytics tracker and the Firebase analytics tracker (page views), each keeping its on/off flag in the app's default
 * preferences, which also hold the consent string and the granted vendors. The notifications manager is the app's own
 * over the push SDK (its stand-in; the start takes it off with the config's airship part), with the in-app message listener.
 */
val cmpModule = module {
    single<InAppNotificationMessage> { InAppNotificationMessageImpl(get(), get()) }
    single<NotificationsManager> { NotificationsManagerImpl(androidContext(), androidContext().defaultPreferences(), get()) }
    single { GoogleAds(androidContext().defaultPreferences()) }
    single { AirshipAnalyticsTracker(androidContext().defaultPreferences(), get()) }
    // The Adobe SDK is started with app.di.ModuleBlock(0)'s launch environment id (ModuleBlock is out),
    // in debug mode when the app is debuggable; the tracker reads the login through the AuthSession.
    single(adobeAnalyticsApiKey) { "YOUR_LAUNCH_ENVIRONMENT_ID" }
    single {
        val context = androidContext()
        AdobeAnalyticsImpl(context, context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0, get(adobeAnalyticsApiKey))
    }
    single { AppVersion(get(applicationVersionName), get(applicationVersionCode), androidContext()) }
    single<AuthTokenProvider> { AuthSessionTokenProvider(get()) }
    single { AdobeAnalyticsTracker(androidContext().defaultPreferences(), get(territoryHeader), get(), get(), get(), get()) }
    single { FirebaseAnalyticsTracker(FirebaseAnalyticsImpl()) }
    single<Trackers> {
        TrackersImpl(listOf(get<CrashReporter>(), get<GoogleAds>(), get<AirshipAnalyticsTracker>(), get<AdobeAnalyticsTracker>(), get<FirebaseAnalyticsTracker>()))
    }
    single { ConsentCoordinatorFactory() }
    single { CmpManagerImpl(get(), get(), androidContext().defaultPreferences(), Locale.getDefault(), get()) } bind CmpManager::class
}

private fun Context.defaultPreferences(): SharedPreferences =
    getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE)
