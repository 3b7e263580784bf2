package com.sky.sport.di

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

// Koin qualifiers of the app graph: each names one definition among several of the same type
// (build constants, headers, cache paths, clients, serializer modules, refresh periods).

// Build and device constants
val adobeAnalyticsApiKey: Qualifier = named("adobeAnalyticsApiKey")
val adobeEnabled: Qualifier = named("adobeEnabled")
val applicationId: Qualifier = named("applicationId")
val applicationSDKVersion: Qualifier = named("applicationSDKVersion")
val applicationVersionCode: Qualifier = named("applicationVersionCode")
val applicationVersionName: Qualifier = named("applicationVersionName")
val deviceModel: Qualifier = named("deviceModel")
val deviceOS: Qualifier = named("deviceOS")
val isDebug: Qualifier = named("isDebug")
val isNonMinifiedRelease: Qualifier = named("isNonMinifiedRelease")
val underTest: Qualifier = named("underTest")

// Network: base URL, headers, cache paths, interceptors, clients
val baseUrl: Qualifier = named("baseUrl")
val territoryHeader: Qualifier = named("territoryHeader")
val commonHeaders: Qualifier = named("commonHeaders")
val cachePath: Qualifier = named("cachePath")
val httpCachePaths: Qualifier = named("httpCachePaths")
val ktorInterceptors: Qualifier = named("ktorInterceptors")
val ktorClientNoCache: Qualifier = named("ktorClientNoCache")
val ktorClientNoCacheOkhttpUserAgent: Qualifier = named("ktorClientNoCacheOkhttpUserAgent")
val requestClientNoCache: Qualifier = named("requestClientNoCache")
val requestClientNoCacheOkhttpUserAgent: Qualifier = named("requestClientNoCacheOkhttpUserAgent")

// Serializer modules merged into the app Json
val navigationUiSerializers: Qualifier = named("navigationUiSerializers")
val commonUiSerializers: Qualifier = named("commonUiSerializers")
val screenUiSerializers: Qualifier = named("screenUiSerializers")
val loginSerializers: Qualifier = named("loginSerializers")
val timelineSerializers: Qualifier = named("timelineSerializers")
val streamSelectorSerializers: Qualifier = named("streamSelectorSerializers")
val deepLinkSerializers: Qualifier = named("deepLinkSerializers")
val lineupsSerializer: Qualifier = named("lineupsSerializer")

// Refresh periods (milliseconds)
val streamSelectorRefreshPeriod: Qualifier = named("streamSelectorRefreshPeriod")
val timelineRefreshPeriod: Qualifier = named("timelineRefreshPeriod")

// Preferences and consent
val loginSharedPreferences: Qualifier = named("loginSharedPreferences")
val cmpCookie: Qualifier = named("cmpCookie")
val explicitPrefsScope: Qualifier = named("explicitPrefsScope")
